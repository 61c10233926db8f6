/*
 * Final unchecked exception that wraps any Throwable as its cause.
 */
package app.errors2;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable e) {
        super(e);
    }
}
