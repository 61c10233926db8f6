/*
 * Static null checks; each returns its argument unchanged or throws, and they differ only in
 * exception type and message.
 */
package app.di2;

public abstract class Preconditions {

    /**
     * Throws IllegalStateException whose message is the type's canonical name followed by "must be
     * set".
     */
    public static void requireSet(Object mainObject, Class type) {
        if (mainObject == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static Object requireNonNull(Object mainObject) {
        // getClass() throws NullPointerException for null
        mainObject.getClass();
        return mainObject;
    }

    public static Object checkNotNull(Object mainObject, String message) {
        if (mainObject == null) {
            throw new NullPointerException(message);
        }
        return mainObject;
    }

    public static Object checkNonNullResult(Object mainObject) {
        if (mainObject == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return mainObject;
    }
}
