/*
 * Declares string get and put operations on a keyed store, including a put that takes two values.
 */
package app.store;

public interface KeyValueStore {

    String getString(String key, String nullValue);

    String getValue(String key);

    void putString(String key, String value);

    void putStrings(String key, String first, String second);
}
