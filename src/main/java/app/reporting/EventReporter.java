/*
 * Implements DataReporter by sending bundles to the metrica library's EventToReporterProxy. The
 * public constructor builds that proxy from app types through adapters, and the package-private
 * one takes a ready-made proxy.
 */
package app.reporting;

import android.content.Context;
import android.os.Bundle;

import com.yandex.metrica.rtm.service.EventToReporterProxy;

import java.util.concurrent.Executor;

public class EventReporter implements DataReporter {
    private final EventToReporterProxy eventProxy;

    public EventReporter(ReporterConfig config, Context context, Executor executor, EventSender eventSender) {
        this(
                new EventToReporterProxy(
                        new ReporterConfigAdapter(config),
                        context,
                        executor,
                        new EventSenderAdapter(eventSender)
                )
        );
    }

    EventReporter(EventToReporterProxy eventProxy) {
        this.eventProxy = eventProxy;
    }

    @Override
    public void reportData(Bundle bundle) {
        // Any Throwable from the proxy, Errors included, is caught and dropped, so reportData
        // never throws from this call.
        try {
            eventProxy.reportData(bundle);
        } catch (Throwable t) {
        }
    }
}
