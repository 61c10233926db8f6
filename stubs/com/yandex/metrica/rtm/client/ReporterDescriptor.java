// Stand-in for AppMetrica RTM's reporter descriptor (no registry serves it); used by app.reporting.MetricaSender.
package com.yandex.metrica.rtm.client;

public class ReporterDescriptor {
    private final String reporterId;
    private final boolean enableLogging;

    public ReporterDescriptor(String reporterId, boolean enableLogging) {
        this.reporterId = reporterId;
        this.enableLogging = enableLogging;
    }
}
