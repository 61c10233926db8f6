// Stand-in for the RTM reporter interface that app.reporting.EventReporter implements (SDK-internal; no registry serves it).
package app.reporting;

import android.os.Bundle;

public interface DataReporter {
    void reportData(Bundle bundle);
}
