package callbacks;

/**
 * The host of the floating action button: pages ask it to hide the button or to show it again for
 * the current page.
 */
public interface FabCallbacks {
    /**
     * Brings the button back for the current page after hideFab.
     */
    void updateFab();

    void hideFab();
}
