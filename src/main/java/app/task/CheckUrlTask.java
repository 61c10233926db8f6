/*
 * Fetches developer messages for this app from a web endpoint in two steps. The constructor builds
 * a check URL and a get URL from the app name and the last check date. call first reads a count
 * from the check URL and, only when the count is positive, parses the get URL's response into the
 * results list. onResult passes that list, which may be empty, to the callback.
 */
package app.task;

import android.content.Context;

import app.async.AsyncCallbackAdapter;
import app.logging.Logger;
import app.msguser.MsgUserJsonParser;
import settings.MessageSettings;
import app.util2.HtmlFormatter;
import app.util2.PackageNameUtils;
import app.util2.WebsiteUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CheckUrlTask extends AsyncCallbackAdapter {

    private final Callback callback;
    protected final Context context;
    private final String checkUrl;
    private final String getUrl;
    private final List results;

    public interface Callback {
        void onTaskFinished(List results);
    }

    public CheckUrlTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.results = new ArrayList(0);

        final String nameApp = PackageNameUtils.getAppName(context);
        final String date = MessageSettings.getInstance().getLastCheckDate();
        // Example: with app name A and last check date D, both URLs carry the query
        // debug=0&project=A&date=D, followed by &mode=check or &mode=get.
        String url = String.format("%s/developer-msg/index.php?debug=%s&project=%s&date=%s",
                "https://www.devnotes.example",
                0,
                nameApp,
                date);
        this.checkUrl = String.format("%s&mode=check", url);
        this.getUrl = String.format("%s&mode=get", url);
    }

    /**
     * Returns 0 when the stream cannot be opened or reading throws an IOException. Otherwise the
     * first line of the response is parsed as the count.
     */
    private int readCount(String url) {
        InputStream is = WebsiteUtils.openUrlStream(url);

        int count = 0;
        if (is != null) {
            // The reader, and with it the stream, is closed also when readLine throws.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                count = HtmlFormatter.parseInt(reader.readLine());
            } catch (IOException e) {
                // ignore
            }
        }

        return count;
    }

    @Override
    public void onResult(Object result) {
        deliverList((List) result);
    }

    @Override
    public List call() {
        // checking
        Logger logger = Logger.getInstance();
        logger.debug("urlCheck = " + checkUrl);

        int resultCheck = readCount(checkUrl);
        logger.debug("resultCheck = " + resultCheck);
        // A count of zero or less, including a failed request, returns the empty list without
        // opening the get URL.
        if (resultCheck <= 0) {
            return results;
        }

        // getting
        logger.debug("urlGet = " + getUrl);

        // The parser is created as an empty anonymous subclass with a null second argument.
        // readAll parses the whole get response, and its items are appended to results, the same
        // list that the empty case returns.
        MsgUserJsonParser task = new MsgUserJsonParser(context, null) { };
        List list = task.readAll(WebsiteUtils.openUrlStream(getUrl));
        this.results.addAll(list);
        return results;
    }

    public void deliverList(List result) {
        callback.onTaskFinished(result);
    }
}
