package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.logging.Logger;

/**
 * Base of a store kept in one named SharedPreferences file; preferences stays null until open.
 */
public abstract class PreferenceStore {

    protected SharedPreferences preferences;
    protected Logger logger;

    protected void open(Context context, Logger logger, String name) {
        this.logger = logger;
        // MODE_PRIVATE limits the file to this app; the same name always opens the same file.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
