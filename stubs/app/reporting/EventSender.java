// Stand-in for the RTM event sender that app.reporting.EventReporter takes (SDK-internal; no registry serves it).
package app.reporting;

public interface EventSender {
}
