/*
 * Closes a Closeable after a block of work while keeping the block's own failure primary. With no
 * cause, a close error propagates; with a cause, it is attached to that cause as suppressed.
 */
package app.io;

import kotlin.ExceptionsKt;

import java.io.Closeable;
import java.io.IOException;

public abstract class Closeables {
    public static final void closeAndSuppress(Closeable closeable, Throwable cause) throws IOException {
        // A null closeable is skipped, so callers need not check before calling.
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                ExceptionsKt.addSuppressed(cause, closeError);
            }
        }
    }
}
