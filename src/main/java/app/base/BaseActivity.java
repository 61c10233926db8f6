package app.base;

import app.core.LoggingActivity;
import app.log.Logger;

public abstract class BaseActivity extends LoggingActivity {

    /**
     * Supplies the shared logger singleton so every subclass logs through the same instance.
     */
    public BaseActivity() {
        super(Logger.getInstance());
    }

}
