/*
 * Returns the object stored under a string key; implementations define what a missing key gives.
 */
package app.resolve;

public interface Lookup {

    Object get(String key);
}
