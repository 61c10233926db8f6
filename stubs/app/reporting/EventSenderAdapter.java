// Stand-in for the RTM adapter that hands an EventSender to the RTM library (SDK-internal; no registry serves it).
package app.reporting;

public class EventSenderAdapter {
    private final EventSender sender;

    public EventSenderAdapter(EventSender sender) {
        this.sender = sender;
    }
}
