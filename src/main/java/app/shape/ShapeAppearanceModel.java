/*
 * Describes a shape outline as one corner treatment and one corner size for each of the four
 * corners, plus four edge treatments, built on the Material shape classes. Models are made through
 * Builder: from defaults, from an existing model via toBuilder, or from theme styles and view
 * attributes. The static builderFrom methods resolve a style and an optional overlay, then read
 * per-corner families and sizes with fallbacks. The with and transform methods return new models
 * and leave the receiver's fields as they were. Treatment and size objects are shared by reference
 * between models and builders.
 */
package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import app.ids3.ShapeAppearanceAttrs;
import com.google.android.material.shape.*;

public class ShapeAppearanceModel {
    /**
     * A relative size of 0.5, resolved against whatever bounds are passed to getCornerSize. It is
     * one shared static instance, so every model using it holds the same object.
     */
    public static final CornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);
    /**
     * Twelve fields: a corner size, a corner treatment and an edge treatment for each corner
     * position. Within this class only the constructors assign them.
     */
    CornerSize bottomLeftCornerSize;
    CornerTreatment bottomLeftCorner;
    EdgeTreatment bottomLeftEdge;
    CornerSize bottomRightCornerSize;
    CornerTreatment bottomRightCorner;
    EdgeTreatment bottomRightEdge;
    CornerSize topLeftCornerSize;
    CornerTreatment topLeftCorner;
    EdgeTreatment topLeftEdge;
    CornerSize topRightCornerSize;
    CornerTreatment topRightCorner;
    EdgeTreatment topRightEdge;

    public EdgeTreatment getBottomRightEdge() {
        return this.bottomRightEdge;
    }

    public CornerTreatment getBottomLeftCorner() {
        return this.bottomLeftCorner;
    }

    public CornerSize getBottomLeftCornerSize() {
        return this.bottomLeftCornerSize;
    }

    public CornerTreatment getBottomRightCorner() {
        return this.bottomRightCorner;
    }

    public CornerSize getBottomRightCornerSize() {
        return this.bottomRightCornerSize;
    }

    public EdgeTreatment getBottomLeftEdge() {
        return this.bottomLeftEdge;
    }

    public EdgeTreatment getTopRightEdge() {
        return this.topRightEdge;
    }

    public EdgeTreatment getTopLeftEdge() {
        return this.topLeftEdge;
    }

    public CornerTreatment getTopLeftCorner() {
        return this.topLeftCorner;
    }

    public CornerSize getTopLeftCornerSize() {
        return this.topLeftCornerSize;
    }

    public CornerTreatment getTopRightCorner() {
        return this.topRightCorner;
    }

    public CornerSize getTopRightCornerSize() {
        return this.topRightCornerSize;
    }

    /**
     * Copies the builder's references. Later setter calls on the same builder replace the
     * builder's own fields and do not reach this model.
     */
    private ShapeAppearanceModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.topLeftEdge = builder.topLeftEdge;
        this.topRightEdge = builder.topRightEdge;
        this.bottomRightEdge = builder.bottomRightEdge;
        this.bottomLeftEdge = builder.bottomLeftEdge;
    }

    /**
     * Uses the same factory calls and zero absolute sizes as Builder(), so a new model and
     * newBuilder().build() start from the same defaults.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
        this.topRightCorner = TreatmentFactory.createDefaultCornerTreatment();
        this.bottomRightCorner = TreatmentFactory.createDefaultCornerTreatment();
        this.bottomLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topLeftEdge = TreatmentFactory.createDefaultEdgeTreatment();
        this.topRightEdge = TreatmentFactory.createDefaultEdgeTreatment();
        this.bottomRightEdge = TreatmentFactory.createDefaultEdgeTreatment();
        this.bottomLeftEdge = TreatmentFactory.createDefaultEdgeTreatment();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Uses an absolute default corner size of 0 for any corner the style leaves unsized.
     */
    public static Builder builderFromStyle(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        return builderFromStyleWithDefault(context, shapeAppearanceResId, shapeAppearanceOverlayResId, 0);
    }

    private static Builder builderFromStyleWithDefault(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, int defaultCornerSize) {
        return builderFromStyleOverlays(context, shapeAppearanceResId, shapeAppearanceOverlayResId, new AbsoluteCornerSize(defaultCornerSize));
    }

    /**
     * The overlay theme wraps the base one, so attributes it sets override the base style, and an
     * overlay id of 0 means none and is skipped. Corner families fall back to cornerFamily and
     * then to 0. Sizes fall back to cornerSize and then to the cornerSize argument. Example:
     * cornerSize 8dp with cornerSizeTopLeft 50% gives the top-left corner a relative size of 0.5
     * and the other corners 8dp in pixels. Edge treatments are not read and keep the Builder
     * defaults. The array is recycled in finally, after the builder exists, even if reading
     * throws.
     */
    private static Builder builderFromStyleOverlays(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, CornerSize cornerSize) {
        Context shapeAppearanceContext = new ContextThemeWrapper(context, shapeAppearanceResId);
        if (shapeAppearanceOverlayResId != 0) {
            shapeAppearanceContext = new ContextThemeWrapper(shapeAppearanceContext, shapeAppearanceOverlayResId);
        }
        TypedArray a = shapeAppearanceContext.obtainStyledAttributes(ShapeAppearanceAttrs.ShapeAppearance);
        try {
            int cornerFamily = a.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamily, 0);
            int cornerFamilyTopLeft = a.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int cornerFamilyTopRight = a.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int cornerFamilyBottomRight = a.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int cornerFamilyBottomLeft = a.getInt(ShapeAppearanceAttrs.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            CornerSize cornerSize2 = readCornerSize(a, ShapeAppearanceAttrs.ShapeAppearance_cornerSize, cornerSize);
            CornerSize cornerSizeTopLeft = readCornerSize(a, ShapeAppearanceAttrs.ShapeAppearance_cornerSizeTopLeft, cornerSize2);
            CornerSize cornerSizeTopRight = readCornerSize(a, ShapeAppearanceAttrs.ShapeAppearance_cornerSizeTopRight, cornerSize2);
            CornerSize cornerSizeBottomRight = readCornerSize(a, ShapeAppearanceAttrs.ShapeAppearance_cornerSizeBottomRight, cornerSize2);
            CornerSize cornerSizeBottomLeft = readCornerSize(a, ShapeAppearanceAttrs.ShapeAppearance_cornerSizeBottomLeft, cornerSize2);
            // Each setXCorner(int, CornerSize) call sets the treatment first and the size second,
            // so the size read here replaces any size the new treatment carries.
            Builder builder = new Builder()
                    .setTopLeftCorner(cornerFamilyTopLeft, cornerSizeTopLeft)
                    .setTopRightCorner(cornerFamilyTopRight, cornerSizeTopRight)
                    .setBottomRightCorner(cornerFamilyBottomRight, cornerSizeBottomRight)
                    .setBottomLeftCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
            return builder;
        } finally {
            a.recycle();
        }
    }

    public static Builder builderFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return builderFromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    public static Builder builderFromAttributesWithDefault(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
        return builderFromAttributesWithFallback(context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
    }

    /**
     * Only the two resource ids are read from the view's attributes, and a missing one reads as 0.
     * The array is recycled before the style is resolved. defaultCornerSize applies only to
     * corners the resolved style leaves unsized.
     */
    public static Builder builderFromAttributesWithFallback(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
        TypedArray a = context.obtainStyledAttributes(attrs, ShapeAppearanceAttrs.ShapeableView, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(ShapeAppearanceAttrs.ShapeableView_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(ShapeAppearanceAttrs.ShapeableView_shapeAppearanceOverlay, 0);
        a.recycle();
        return builderFromStyleOverlays(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * peekValue returns null for an unset attribute. Type 5 is TypedValue.TYPE_DIMENSION,
     * converted to whole pixels for the current display metrics. Type 6 is TYPE_FRACTION, read
     * against a base of 1, so "50%" becomes 0.5. Any other type, such as a plain float, falls back
     * to defaultValue.
     */
    private static CornerSize readCornerSize(TypedArray a, int attr, CornerSize defaultValue) {
        TypedValue value = a.peekValue(attr);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == 5) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        }
        if (value.type == 6) {
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        return defaultValue;
    }

    /**
     * True only when all three checks pass. Every edge treatment must be exactly the EdgeTreatment
     * class, so a subclass fails the getClass test. Every corner size must resolve to the same
     * float for these bounds, compared with ==, so mixed absolute and relative sizes pass if they
     * resolve alike. Every corner treatment must be a RoundedCornerTreatment or a subclass of it.
     */
    public boolean isRoundRect(RectF bounds) {
        boolean hasEdgeTreatments = (this.bottomLeftEdge.getClass().equals(EdgeTreatment.class)) && (this.topRightEdge.getClass().equals(EdgeTreatment.class)) && (this.topLeftEdge.getClass().equals(EdgeTreatment.class)) && (this.bottomRightEdge.getClass().equals(EdgeTreatment.class));
        float cornerSize = this.topLeftCornerSize.getCornerSize(bounds);
        boolean hasEqualCorners = this.topRightCornerSize.getCornerSize(bounds) == cornerSize && this.bottomLeftCornerSize.getCornerSize(bounds) == cornerSize && this.bottomRightCornerSize.getCornerSize(bounds) == cornerSize;
        boolean hasRoundCornerTreatments = (this.topRightCorner instanceof RoundedCornerTreatment) && (this.topLeftCorner instanceof RoundedCornerTreatment) && (this.bottomRightCorner instanceof RoundedCornerTreatment) && (this.bottomLeftCorner instanceof RoundedCornerTreatment);

        return hasEdgeTreatments && hasEqualCorners && hasRoundCornerTreatments;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Replaces all four sizes with absolute sizes of this value; treatments and edges carry over
     * unchanged.
     */
    public ShapeAppearanceModel withCornerSize(float cornerSize) {
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    /**
     * All four corners receive the same CornerSize object.
     */
    public ShapeAppearanceModel withCornerSizeFunction(CornerSize cornerSize) {
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    /**
     * Calls the mapper once per corner, in the order top left, top right, bottom left, bottom
     * right, each time with that corner's current size; treatments and edges are unchanged.
     */
    public ShapeAppearanceModel transformCornerSizes(CornerSizeMapper transformer) {
        return toBuilder()
                .setTopLeftCornerSize(transformer.map(getTopLeftCornerSize()))
                .setTopRightCornerSize(transformer.map(getTopRightCornerSize()))
                .setBottomLeftCornerSize(transformer.map(getBottomLeftCornerSize()))
                .setBottomRightCornerSize(transformer.map(getBottomRightCornerSize()))
                .build();
    }

    /**
     * Mutable counterpart of the model with the same twelve fields. Setters return this for
     * chaining, and build copies the current references into a new model.
     */
    public static final class Builder {
        private CornerSize bottomLeftCornerSize;
        private CornerTreatment bottomLeftCorner;
        private EdgeTreatment bottomLeftEdge;
        private CornerSize bottomRightCornerSize;
        private CornerTreatment bottomRightCorner;
        private EdgeTreatment bottomRightEdge;
        private CornerSize topLeftCornerSize;
        private CornerTreatment topLeftCorner;
        private EdgeTreatment topLeftEdge;
        private CornerSize topRightCornerSize;
        private CornerTreatment topRightCorner;
        private EdgeTreatment topRightEdge;

        /**
         * Same defaults as the model's public constructor: default treatments from
         * TreatmentFactory and absolute sizes of 0.
         */
        public Builder() {
            this.topLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
            this.topRightCorner = TreatmentFactory.createDefaultCornerTreatment();
            this.bottomRightCorner = TreatmentFactory.createDefaultCornerTreatment();
            this.bottomLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
            this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
            this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
            this.topLeftEdge = TreatmentFactory.createDefaultEdgeTreatment();
            this.topRightEdge = TreatmentFactory.createDefaultEdgeTreatment();
            this.bottomRightEdge = TreatmentFactory.createDefaultEdgeTreatment();
            this.bottomLeftEdge = TreatmentFactory.createDefaultEdgeTreatment();
        }

        /**
         * Returns -1 as a "no size" marker for treatments other than rounded and cut ones. A
         * rounded or cut treatment whose legacy value is exactly -1 is handled the same way by the
         * setters.
         */
        private static float getCornerRadius(CornerTreatment corner) {
            if (corner instanceof RoundedCornerTreatment) {
                return TreatmentFactory.legacySize(corner, "radius");
            }
            if (corner instanceof CutCornerTreatment) {
                return TreatmentFactory.legacySize(corner, "size");
            }
            return -1.0f;
        }

        public Builder setTopLeftCornerSize(float topLeftCornerSize) {
            this.topLeftCornerSize = new AbsoluteCornerSize(topLeftCornerSize);
            return this;
        }

        public Builder setTopLeftCornerSize(CornerSize topLeftCornerSize) {
            this.topLeftCornerSize = topLeftCornerSize;
            return this;
        }

        public Builder setTopRightCorner(int cornerFamily, CornerSize cornerSize) {
            return setTopRightCorner(TreatmentFactory.createCornerTreatment(cornerFamily)).setTopRightCornerSize(cornerSize);
        }

        /**
         * Setting a rounded or cut treatment also overwrites this corner's size with an absolute
         * size taken from the treatment, so a size set earlier is lost. Set the size after the
         * treatment to keep it. The other three corner-treatment setters behave the same way.
         */
        public Builder setTopRightCorner(CornerTreatment topRightCorner) {
            this.topRightCorner = topRightCorner;
            float radius = getCornerRadius(topRightCorner);
            if (radius != -1.0f) {
                setTopRightCornerSize(radius);
            }
            return this;
        }

        public Builder setTopRightCornerSize(float topRightCornerSize) {
            this.topRightCornerSize = new AbsoluteCornerSize(topRightCornerSize);
            return this;
        }

        public Builder setTopRightCornerSize(CornerSize topRightCornerSize) {
            this.topRightCornerSize = topRightCornerSize;
            return this;
        }

        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        /**
         * Wraps the value in a new AbsoluteCornerSize for each corner, giving four separate
         * objects.
         */
        public Builder setAllCornerSizes(float cornerSize) {
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        /**
         * Stores one CornerSize object on all four corners.
         */
        public Builder setAllCornerSizes(CornerSize cornerSize) {
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        public Builder setBottomLeftCorner(int cornerFamily, CornerSize cornerSize) {
            return setBottomLeftCorner(TreatmentFactory.createCornerTreatment(cornerFamily)).setBottomLeftCornerSize(cornerSize);
        }

        public Builder setBottomLeftCornerSize(float bottomLeftCornerSize) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(bottomLeftCornerSize);
            return this;
        }

        public Builder setBottomLeftCornerSize(CornerSize bottomLeftCornerSize) {
            this.bottomLeftCornerSize = bottomLeftCornerSize;
            return this;
        }

        public Builder setBottomRightCorner(int cornerFamily, CornerSize cornerSize) {
            return setBottomRightCorner(TreatmentFactory.createCornerTreatment(cornerFamily)).setBottomRightCornerSize(cornerSize);
        }

        public Builder setBottomRightCornerSize(float bottomRightCornerSize) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(bottomRightCornerSize);
            return this;
        }

        public Builder setBottomRightCornerSize(CornerSize bottomRightCornerSize) {
            this.bottomRightCornerSize = bottomRightCornerSize;
            return this;
        }

        public Builder setTopLeftCorner(int cornerFamily, CornerSize cornerSize) {
            return setTopLeftCorner(TreatmentFactory.createCornerTreatment(cornerFamily)).setTopLeftCornerSize(cornerSize);
        }

        public Builder setBottomLeftCorner(CornerTreatment bottomLeftCorner) {
            this.bottomLeftCorner = bottomLeftCorner;
            float radius = getCornerRadius(bottomLeftCorner);
            if (radius != -1.0f) {
                setBottomLeftCornerSize(radius);
            }
            return this;
        }

        public Builder setBottomRightCorner(CornerTreatment bottomRightCorner) {
            this.bottomRightCorner = bottomRightCorner;
            float radius = getCornerRadius(bottomRightCorner);
            if (radius != -1.0f) {
                setBottomRightCornerSize(radius);
            }
            return this;
        }

        /**
         * Copies references without calling getCornerRadius, so the source model's sizes are kept
         * even when its treatments carry a size of their own.
         */
        public Builder(ShapeAppearanceModel other) {
            topLeftCorner = other.topLeftCorner;
            topRightCorner = other.topRightCorner;
            bottomRightCorner = other.bottomRightCorner;
            bottomLeftCorner = other.bottomLeftCorner;
            topLeftCornerSize = other.topLeftCornerSize;
            topRightCornerSize = other.topRightCornerSize;
            bottomRightCornerSize = other.bottomRightCornerSize;
            bottomLeftCornerSize = other.bottomLeftCornerSize;
            topLeftEdge = other.topLeftEdge;
            topRightEdge = other.topRightEdge;
            bottomRightEdge = other.bottomRightEdge;
            bottomLeftEdge = other.bottomLeftEdge;
        }

        public Builder setTopLeftCorner(CornerTreatment topLeftCorner) {
            this.topLeftCorner = topLeftCorner;
            float radius = getCornerRadius(topLeftCorner);
            if (radius != -1.0f) {
                setTopLeftCornerSize(radius);
            }
            return this;
        }
    }

    /**
     * Used by transformCornerSizes, which stores whatever each call returns as that corner's new
     * size.
     */
    public interface CornerSizeMapper {
        CornerSize map(CornerSize cornerSize);
    }
}
