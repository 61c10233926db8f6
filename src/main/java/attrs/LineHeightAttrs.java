package attrs;

import com.google.android.material.R;

/**
 * Styleable attributes of a text view and of a text appearance that carry the line height.
 */
public abstract class LineHeightAttrs {

    public static final int[] viewAttrs = R.styleable.MaterialTextView;

    /**
     * This is an index into viewAttrs and is valid only in a TypedArray obtained with viewAttrs.
     */
    public static final int viewLineHeight = R.styleable.MaterialTextView_android_lineHeight;

    public static final int viewLineHeightFallback = R.styleable.MaterialTextView_lineHeight;

    public static final int viewTextAppearance = R.styleable.MaterialTextView_android_textAppearance;

    public static final int[] appearanceAttrs = R.styleable.MaterialTextAppearance;

    /**
     * This is an index into appearanceAttrs and is valid only in a TypedArray obtained with
     * appearanceAttrs.
     */
    public static final int appearanceLineHeight = R.styleable.MaterialTextAppearance_android_lineHeight;

    public static final int appearanceLineHeightFallback = R.styleable.MaterialTextAppearance_lineHeight;
}
