package app.debug;

import app.logging.Logger;

/**
 * The logger the ad helpers write to when their debug flag is on.
 */
public abstract class DebugSettings {

    /**
     * Returns the shared Logger.getInstance() on every call and holds no state.
     */
    public static Logger isEnabled() {
        return Logger.getInstance();
    }
}
