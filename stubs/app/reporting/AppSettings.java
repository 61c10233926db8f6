// Stand-in for the RTM sender interface that app.reporting.MetricaSender implements (SDK-internal; no registry serves it).
package app.reporting;

public interface AppSettings {
}
