/*
 * Singleton Clock whose now() returns the system wall-clock time in milliseconds.
 */
package app.util;

public class SystemClock implements Clock {

    /**
     * Created eagerly and the constructor is private, so getInstance always returns this one
     * object.
     */
    private static final SystemClock INSTANCE = new SystemClock();

    private SystemClock() { }

    public static Clock getInstance() {
        return INSTANCE;
    }

    @Override
    public final long now() {
        return java.lang.System.currentTimeMillis();
    }
}
