package styleids;

/** Default offsets of app.ui.FabMenu; nothing in the app sets other values. */
public abstract class DimensionDefaults {
    /**
     * Zero: no shift on either axis unless a value is set.
     */
    public static final int defaultOffsetX = 0;
    public static final int defaultOffsetY = 0;
}
