// Stand-in for the RTM exception reporter interface that app.reporting.ExceptionReporter implements (SDK-internal; no registry serves it).
package app.reporting;

public interface ExceptionSink {
    void reportException(String message, Throwable error);
}
