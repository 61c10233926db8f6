/*
 * Stand-in, not part of the app: replaces two outside servers that cannot be had here, on this machine.
 * - Developer messages (https://www.devnotes.example/developer-msg/index.php, called by CheckUrlTask): the
 *   messages come from a JSON data file [{"date":"yyyy-MM-dd","msg":"..."}]; mode=check answers the count of
 *   messages whose day is later than the "date" parameter, mode=get those messages as a JSON array.
 * - Purchase restore (https://www.sample-vendor.example/restore-purchase-android-v2/restore-purchase.php, called
 *   by RestorePurchaseTask): a licence check, so it always refuses ("0").
 * It serves HTTPS on 127.0.0.1:443. The app's URLs stay as they are: the JVM maps both names to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/standin/hosts and trusts the stand-in's certificate with
 * -Djavax.net.ssl.trustStore=stubs/standin/standin.p12 -Djavax.net.ssl.trustStorePassword=standin
 * (the same file holds the server's key).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    public static final String KEY_STORE = "stubs/standin/standin.p12";
    private static final char[] PASSWORD = "standin".toCharArray();
    // A "key":"value" pair of strings, or the end of an object.
    private static final Pattern PAIR = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"|}");

    private static HttpsServer server;

    private StandInServer() {
    }

    /** Runs the stand-in until the JVM ends: java standin.StandInServer DATA_FILE */
    public static void main(String[] args) throws Exception {
        start(args[0]);
    }

    public static synchronized void start(final String dataFile) throws Exception {
        stop();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", KEY_STORE))) {
            keys.load(in, PASSWORD);
        }
        // SunJSSE by name: under Robolectric another provider comes first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/developer-msg/index.php", ex -> answer(ex, messages(dataFile, query(ex))));
        server.createContext("/restore-purchase-android-v2/restore-purchase.php", ex -> answer(ex, "0"));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The count (mode=check) or the JSON array (mode=get) of the messages later than the date parameter. */
    private static String messages(String dataFile, Map<String, String> query) throws IOException {
        int since = day(query.get("date"));
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        StringBuilder json = new StringBuilder("[");
        int count = 0;
        String date = "", msg = "";
        Matcher m = PAIR.matcher(text);
        while (m.find()) {
            if ("date".equals(m.group(1))) {
                date = m.group(2);
            } else if ("msg".equals(m.group(1))) {
                msg = m.group(2);
            } else if (m.group(1) == null) {
                if (day(date) > since) {
                    json.append(count++ == 0 ? "" : ",").append("{\"date\":\"").append(date)
                            .append("\",\"msg\":\"").append(msg).append("\"}");
                }
                date = msg = "";
            }
        }
        return "get".equals(query.get("mode")) ? json.append("]").toString() : String.valueOf(count);
    }

    /** The day as yyyyMMdd, read as the app reads its ISO dates; 0 when it is none. */
    private static int day(String text) {
        String[] f = text == null ? new String[0] : text.trim().split("\\D+");
        try {
            return f.length < 3 ? 0 : Integer.parseInt(f[0]) * 10000 + Integer.parseInt(f[1]) * 100 + Integer.parseInt(f[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String part : raw == null ? new String[0] : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(part.substring(0, eq), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
