package app.base;

import app.core.LoggingActivity;
import app.logging.Logger;

public abstract class BaseActivity extends LoggingActivity {

    /**
     * Supplies the shared logger singleton so every subclass logs through the same instance.
     */
    public BaseActivity() {
        super(Logger.getInstance());
    }

    /**
     * Closes the screen.
     */
    public void closeActivity() {
        finish();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        onResumeScreen();
    }

    /**
     * Called on every resume once the fragments have resumed too.
     */
    protected void onResumeScreen() {
    }

    /**
     * The default handling of Back: closes the screen. Back callbacks call this, so it must not
     * hand Back to the dispatcher again.
     */
    public void onBackRequested() {
        closeActivity();
    }

    /**
     * Goes to the parent screen when one is declared, else closes this one.
     */
    public void navigateUp() {
        if (!onSupportNavigateUp()) {
            closeActivity();
        }
    }
}
