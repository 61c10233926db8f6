package app.util2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Text helpers: values read back from stored text, HTML to styled text, and the pending intents
 * of widgets, alarms and notifications.
 */
public abstract class HtmlFormatter {

    /**
     * Whether the About page shows the block for supporting the developer.
     */
    public static boolean isSupportShown() {
        return true;
    }

    /**
     * The text with blanks around the separators and empty pieces removed, e.g. "a; ;b;" with ";"
     * gives "a;b".
     */
    public static String normalize(String text, String separator) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // TextUtils.split takes a regular expression. Pattern.quote makes a separator such as "."
        // or "|" match literally.
        for (String piece : TextUtils.split(text, java.util.regex.Pattern.quote(separator))) {
            String trimmed = piece.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(trimmed);
        }
        return sb.toString();
    }

    public static int parseInt(String text) {
        return toInt(text, 0);
    }

    public static float parseFloat(String text) {
        return toFloat(text);
    }

    /**
     * An int from a stored value (number, boolean or text); 0 when it is none.
     */
    public static int toInt(Object obj) {
        return toInt(obj, 0);
    }

    public static int toInt(Object obj, int defaultValue) {
        // A Number is truncated, not rounded, so 3.9 gives 3.
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj ? 1 : 0;
        }
        if (obj == null) {
            return defaultValue;
        }
        // Text "3.9" fails parseInt and gives 3 through parseDouble, while "abc" gives the
        // default.
        String text = obj.toString().trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            try {
                // A double beyond int range is cast to Integer.MAX_VALUE or MIN_VALUE.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * A float from a stored value; 0 when it is none. A decimal comma is read as a point.
     */
    public static float toFloat(Object obj) {
        if (obj instanceof Number) {
            return ((Number) obj).floatValue();
        }
        if (obj == null) {
            return 0f;
        }
        try {
            // "1,5" gives 1.5. Text holding both separators, such as "1,000.5", fails and gives 0.
            return Float.parseFloat(obj.toString().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * A boolean from a stored value: true, "true" (any case), "1" or a non-zero number.
     */
    public static boolean toBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof Number) {
            // The number is truncated first, so 0.5 counts as false.
            return ((Number) obj).intValue() != 0;
        }
        if (obj == null) {
            return false;
        }
        String text = obj.toString().trim();
        // Only these two texts count as true, so "yes" or "2" give false.
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    /**
     * The stored value as text; null gives "".
     */
    public static String toText(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * Plain text made safe to put inside HTML ("<" becomes "&lt;" and so on).
     */
    public static String toHtml(String text) {
        // htmlEncode also escapes '&' and quotes.
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    /**
     * The part put into the font format (a String.format pattern with one %s); an empty part is
     * returned as it is.
     */
    public static String colorize(String part, String fontFormat) {
        if (TextUtils.isEmpty(part)) {
            return part;
        }
        // fontFormat must hold exactly one %s. A second specifier throws
        // MissingFormatArgumentException.
        return String.format(fontFormat, part);
    }

    /**
     * HTML text as styled text; null gives empty text.
     */
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        // FROM_HTML_MODE_LEGACY gives the same result as the one-argument call, which is
        // deprecated from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * The text put into the format when one is given, else the text.
     */
    public static String selectText(String text, String localized) {
        // The format must hold one %s for the text.
        return TextUtils.isEmpty(localized) ? text : String.format(localized, text);
    }

    private static int immutable(int flags) {
        // From API 31 every pending intent must state FLAG_IMMUTABLE or FLAG_MUTABLE. Immutable
        // also keeps the receiver from filling in the intent.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    /**
     * A pending intent that sends the intent as a broadcast.
     */
    public static PendingIntent getBroadcastIntent(Context context, Intent intent, int flags) {
        // Request code 0 is shared, so intents that differ only in extras map to one pending
        // intent. The flags decide whether its extras are replaced.
        return PendingIntent.getBroadcast(context, 0, intent, immutable(flags));
    }

    /**
     * A pending intent that starts the activity of the intent.
     */
    public static PendingIntent getActivityIntent(Context context, Intent intent, int flags) {
        return PendingIntent.getActivity(context, 0, intent, immutable(flags));
    }
}
