/*
 * Holds what every ad type shares: the activity, its application context, the debug and test
 * switches, the ad unit id and an optional logger. log writes "tag:message" to the logger only
 * when debug is on and a logger was given.
 */
package app.ads;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.logging.Logger;

public abstract class AdBase {

    protected final Context context;
    protected final AppCompatActivity activity;
    protected final boolean debug;
    protected final boolean test;
    protected final String adUnitId;
    protected final Logger logger;

    public AdBase(AppCompatActivity activity, boolean debug, boolean test, String adUnitId, Logger logger) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.debug = debug;
        this.test = test;
        this.adUnitId = adUnitId;
        this.logger = logger;
        log("AD", "new instance");
    }

    protected void log(final String tag, final String message) {
        if (debug && logger != null) {
            logger.log(String.format("%s:%s", tag, message));
        }
    }
}
