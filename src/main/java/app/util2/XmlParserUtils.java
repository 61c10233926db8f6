/*
 * Builds an XmlPullParser that reads from an in-memory string; the caller walks it with next().
 */
package app.util2;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlParserUtils {
    public static XmlPullParser createXmlParser(String xml) throws
            XmlPullParserException {
        // The factory's defaults apply, so the parser is not namespace-aware.
        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = pullParserFactory.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }
}
