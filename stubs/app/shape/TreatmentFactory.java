// Stand-in for Material's com.google.android.material.shape.MaterialShapeUtils treatment factories and the legacy
// corner size fields, which the served library keeps package-private; used by app.shape.ShapeAppearanceModel.
package app.shape;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

final class TreatmentFactory {

    private TreatmentFactory() {
    }

    static CornerTreatment createCornerTreatment(int cornerFamily) {
        return cornerFamily == CornerFamily.CUT ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    static CornerTreatment createDefaultCornerTreatment() {
        return new RoundedCornerTreatment();
    }

    static EdgeTreatment createDefaultEdgeTreatment() {
        return new EdgeTreatment();
    }

    /** Reads the package-private legacy size field ("radius" or "size") of a rounded or cut treatment. */
    static float legacySize(CornerTreatment corner, String fieldName) {
        try {
            java.lang.reflect.Field field = corner.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getFloat(corner);
        } catch (ReflectiveOperationException e) {
            return -1.0f;
        }
    }
}
