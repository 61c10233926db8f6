/*
 * Opens HTTPS streams and shows pages of the app's site in a viewer app.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public abstract class WebsiteUtils {

    /**
     * urlString must use HTTPS, because the connection is cast to HttpsURLConnection. Malformed
     * URLs and connection errors give null, and the caller must close the returned stream.
     */
    public static InputStream openUrlStream(String urlString) {
        URL url;
        HttpsURLConnection urlConnection;
        try {
            url = new URL(urlString);
            urlConnection = (HttpsURLConnection) url.openConnection();
            return urlConnection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    public static void openSitePage(Context context, String page) {
        if (TextUtils.isEmpty(page)) page = "";
        // Adds a trailing slash unless the page has an anchor: help becomes help/ and faq#top
        // stays as it is. Both are placed under the site root and the app name.
        page = page.contains("#")
                ? page
                : String.format("%s/", page);
        openUrl(context, String.format("%s/%s/%s%s",
                "https://www.appsite.example",
                PackageNameUtils.getAppName(context),
                page,
                ""
        ));
    }

    public static void openUrl(Context context, String stringUrl) {
        if (TextUtils.isEmpty(stringUrl)) return;
        Uri uri = Uri.parse(stringUrl);
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // NEW_TASK lets the intent start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentStarter.start(context, intent);
    }


}
