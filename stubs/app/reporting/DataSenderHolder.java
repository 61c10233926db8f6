// Stand-in for the RTM holder of a DataSender that app.reporting.MetricaSender reads (SDK-internal; no registry serves it).
package app.reporting;

import com.yandex.metrica.rtm.client.DataSender;

public class DataSenderHolder {
    private final DataSender sender;

    public DataSenderHolder(DataSender sender) {
        this.sender = sender;
    }

    public DataSender getSender() {
        return sender;
    }
}
