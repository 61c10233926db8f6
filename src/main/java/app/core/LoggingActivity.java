/*
 * Writes one log line when the activity is created and one when it is destroyed, through the
 * logger its constructor receives.
 */
package app.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.logging.Logger;

/**
 * An AppCompatActivity that logs its creation and destruction through the given logger.
 */
public abstract class LoggingActivity extends AppCompatActivity {

    private final Logger logger;

    public LoggingActivity(Logger logger) {
        this.logger = logger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The runtime class name is used, not LoggingActivity, so each subclass logs under its own
        // name.
        logger.log(getClass().getSimpleName() + ".onCreate");
    }

    @Override
    protected void onDestroy() {
        logger.log(getClass().getSimpleName() + ".onDestroy");
        super.onDestroy();
    }
}
