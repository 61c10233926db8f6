// Stand-in for AppMetrica RTM's exception processor (no registry serves it); used by app.reporting.ExceptionReporter.
// No RTM service exists here: exceptions handed to it go nowhere.
package com.yandex.metrica.rtm.client;

import android.content.Context;

public class ExceptionProcessor {

    public ExceptionProcessor(Context context, Object reporterConfig) {
    }

    public void onException(String message, Throwable error) {
    }
}
