/*
 * Builds the library's DataSender from an app SenderContext and a reporter descriptor holding the
 * id and logging flag. It keeps the sender taken from DataSenderHolder.
 */
package app.reporting;

import com.yandex.metrica.rtm.client.DataSender;
import com.yandex.metrica.rtm.client.ReporterDescriptor;

public class MetricaSender implements AppSettings {
    private final DataSender sender;

    public MetricaSender(SenderContext context, String reporterId, boolean enableLogging) {
        this(new DataSenderHolder(new DataSender(new SenderContextAdapter(context),
                new ReporterDescriptor(reporterId, enableLogging))));
    }

    MetricaSender(DataSenderHolder holder) {
        this.sender = holder.getSender();
    }
}
