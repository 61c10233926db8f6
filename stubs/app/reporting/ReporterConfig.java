// Stand-in for the RTM reporter configuration that app.reporting.EventReporter and ExceptionReporter take (SDK-internal; no registry serves it).
package app.reporting;

public interface ReporterConfig {
}
