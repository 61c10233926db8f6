package app.util2;

import java.util.Map;

public abstract class MapUtils {

    /**
     * The value stored under the key, or the default when the map is null or has no such key.
     */
    public static Object getOrDefault(Map map, Object key, Object defaultValue) {
        // Checking containsKey means a key stored with a null value returns null, not the default.
        if (map == null || !map.containsKey(key)) {
            return defaultValue;
        }
        return map.get(key);
    }
}
