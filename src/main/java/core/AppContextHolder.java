package core;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand.
 */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context so that no activity is held; the given context is kept
        // when that returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
