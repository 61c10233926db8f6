// Stand-in for AppMetrica RTM's data sender (no registry serves it); used by app.reporting.MetricaSender.
package com.yandex.metrica.rtm.client;

public class DataSender {

    public DataSender(Object senderContext, ReporterDescriptor descriptor) {
    }
}
