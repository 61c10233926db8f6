// Stand-in for AppMetrica RTM's event proxy (no registry serves it); used by app.reporting.EventReporter.
// No RTM service exists here: data handed to it goes nowhere.
package com.yandex.metrica.rtm.service;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Executor;

public class EventToReporterProxy {

    public EventToReporterProxy(Object reporterConfig, Context context, Executor executor, Object eventSender) {
    }

    public void reportData(Bundle bundle) {
    }
}
