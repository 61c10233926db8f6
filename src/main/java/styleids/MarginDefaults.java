package styleids;

/** Default margin of app.ui.FabMenu. */
public abstract class MarginDefaults {
    /**
     * Zero: no extra margin around the menu by default.
     */
    public static final int defaultMargin = 0;
}
