/*
 * Appends a raw HashMap to a StringBuilder as a flat JSON object whose values are strings or null.
 * Entries appear in the map's iteration order.
 */
package app.util;

import java.util.HashMap;
import java.util.Set;

public abstract class JsonUtils {

    /**
     * An empty map appends "{}"; a map of a="1" and b=null appends {"a":"1","b":null}. A key or
     * value that is not a String throws ClassCastException.
     */
    public static void appendJsonObject(StringBuilder sb, HashMap map) {

        sb.append("{");

        boolean isFirst = true;
        final Set<String> keys = map.keySet();

        for (String currentKey : keys ) {

            // The comma is written before every entry except the first, so there is never a
            // trailing comma.
            if ( !isFirst ) {
                sb.append(",");
            }

            String currentValue = (String) map.get(currentKey);

            sb.append("\"");
            sb.append(currentKey);
            sb.append("\":");

            // A null value is written as the bare literal null rather than as a quoted string.
            if (currentValue == null) {
                sb.append("null");
            }
            else {
                sb.append("\"");
                sb.append(currentValue);
                sb.append("\"");
            }

            isFirst = false;
        }

        sb.append("}");
    }

}
