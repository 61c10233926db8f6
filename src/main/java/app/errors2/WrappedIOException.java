/*
 * Unchecked exception that carries a checked IOException as its cause.
 */
package app.errors2;

import java.io.IOException;
import java.io.UncheckedIOException;

public class WrappedIOException extends UncheckedIOException {
    public WrappedIOException(IOException e) {
        super(e);
    }
}
