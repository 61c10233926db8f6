/*
 * Supplies the current time as a long, so callers can be given a different source.
 */
package app.util;

public interface Clock {

    long now();

}
