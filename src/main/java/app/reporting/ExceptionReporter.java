/*
 * Implements ExceptionSink by passing the message and error to the library's ExceptionProcessor.
 * That processor is built from the app config through ReporterConfigAdapter, or supplied
 * ready-made to the package-private constructor.
 */
package app.reporting;

import android.content.Context;

import com.yandex.metrica.rtm.client.ExceptionProcessor;

public class ExceptionReporter implements ExceptionSink {
    private final ExceptionProcessor exceptionProcessor;

    public ExceptionReporter(ReporterConfig config, Context context) {
        this(
                new ExceptionProcessor(
                        context,
                        new ReporterConfigAdapter(config)
                )
        );
    }

    ExceptionReporter(ExceptionProcessor exceptionProcessor) {
        this.exceptionProcessor = exceptionProcessor;
    }

    @Override
    public void reportException(String message, Throwable error) {
        // Every Throwable from the processor is swallowed, so reporting never throws from this
        // call.
        try {
            exceptionProcessor.onException(message, error);
        } catch (Throwable t) {
        }
    }
}
