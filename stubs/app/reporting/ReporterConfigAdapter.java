// Stand-in for the RTM adapter that hands a ReporterConfig to the RTM library (SDK-internal; no registry serves it).
package app.reporting;

public class ReporterConfigAdapter {
    private final ReporterConfig config;

    public ReporterConfigAdapter(ReporterConfig config) {
        this.config = config;
    }
}
