/*
 * Asks a remote server whether a purchase can be restored for an account and code, and reports
 * back to a RestoreListener. The constructor hashes both credentials once. call() builds a query
 * URL from these hashes and the app name, then reads the first line of the response. onResult
 * casts that outcome and hands it to the listener, and onError reports onFailure instead.
 */
package restore;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import app.logging.LogcatLogger;

import app.async.AsyncCallbackAdapter;

import app.util2.HashUtils;
import app.util2.PackageNameUtils;
import app.util2.WebsiteUtils;

public class RestorePurchaseTask extends AsyncCallbackAdapter {
    protected final Context context;
    private final String accountHash;
    private final String codeHash;
    private final RestoreListener listener;

    public RestorePurchaseTask(Context context, RestoreListener listener, String email, String password) {
        this.context = context;
        this.listener = listener;
        // A null or empty email gives an empty hash. Otherwise the email is lowercased with
        // Locale.ROOT before hashing, so "A@B" and "a@b" give the same hash.
        this.accountHash = TextUtils.isEmpty(email) ? "" : HashUtils.hash(email.toLowerCase(Locale.ROOT));
        // Only a null password gives an empty value; an empty password is still hashed.
        this.codeHash = password != null ? HashUtils.hash(password) : "";
    }

    @Override
    public void onResult(Object result) {
        this.deliverResult((Boolean) result);
    }

    // The purchase counts as restored when the server's first line is "1".
    @Override
    public Boolean call() {
        String restorePurchaseUrlTemplate = "%s/restore-purchase-android-v2/restore-purchase.php?account=%s&code=%s&project=%s";
        String appName = PackageNameUtils.getAppName(this.context);
        // The account and code appear in the URL only as hashes, never as the raw email or
        // password.
        String url = String.format(restorePurchaseUrlTemplate, "https://www.sample-vendor.example", this.accountHash, this.codeHash, appName);
        LogcatLogger logger = new LogcatLogger(this.context);
        // Writes the complete request URL, with both hashes, to the log.
        logger.logMessage(url);
        boolean result = false;
        InputStream contentStream = WebsiteUtils.openUrlStream(url);
        // A null stream skips reading and leaves result false.
        if (contentStream != null) {
            // An IOException while reading also leaves result false.
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(contentStream));
                String content = reader.readLine();
                result = content.equalsIgnoreCase("1");
                reader.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    @Override
    public void onStart() {}

    @Override
    public void onError() {
        this.listener.onFailure();
    }

    public void deliverResult(Boolean result) {
        this.listener.onResult(result);
    }

    public interface RestoreListener {
        void onResult(Boolean result);

        void onFailure();
    }
}
