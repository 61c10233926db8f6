/*
 * Parses the given string as HTML into a jsoup Document, base URI empty.
 */
package app.errors2;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public abstract class SourceLoader {
    public static Document load(String sourceName) {
        return Jsoup.parse(sourceName, "");
    }
}
