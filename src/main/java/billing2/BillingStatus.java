/*
 * Builds user-facing text. One method gives the version string, plus the full ad-status message
 * when no purchase is recorded. The other loads problem content and returns its text.
 */
package billing2;

import android.content.Context;

import ru.ixmevia.lineyka.R;

import app.db.DbUpdater;
import app.billing.PurchaseStore;
import app.errors2.SourceLoader;

public abstract class BillingStatus {
    public static String describeStatus(Context context) {
        String status = new DbUpdater(context).getVersionString();
        String msgFull = context.getResources().getString(R.string.BillingMsg_AdStatus_Full);
        // The message is added only when isPurchased() is false; for a purchased app the result is
        // just the version string.
        return String.format("%s%s", status, new PurchaseStore(context).isPurchased() ? "" : msgFull);
    }

    public static String toDisplayText(String problemContent) {
        String text = SourceLoader.load(problemContent).text();
        return text;
    }
}
