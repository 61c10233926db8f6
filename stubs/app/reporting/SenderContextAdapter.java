// Stand-in for the RTM adapter that hands a SenderContext to the RTM library (SDK-internal; no registry serves it).
package app.reporting;

public class SenderContextAdapter {
    private final SenderContext context;

    public SenderContextAdapter(SenderContext context) {
        this.context = context;
    }
}
