// Stand-in for the RTM sender context that app.reporting.MetricaSender takes (SDK-internal; no registry serves it).
package app.reporting;

public interface SenderContext {
}
