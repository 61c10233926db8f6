/*
 * Returns the message text carried by a ValidationError, whichever of its seven handled subtypes
 * it is. Each subtype is tested in turn, and the message field of its data is returned.
 */
package app.errors;

import app.model.ValidationError;
import kotlin.NoWhenBranchMatchedException;

public abstract class ErrorText {
    public static final String getErrorMessage(ValidationError error) {
        return resolveErrorMessage(error);
    }

    private static final String resolveErrorMessage(ValidationError error) {
        String message;
        if (error instanceof ValidationError.Missing) {
            message = ((ValidationError.Missing) error).getData().message;
        } else if (error instanceof ValidationError.Invalid) {
            message = ((ValidationError.Invalid) error).getData().message;
        } else if (error instanceof ValidationError.Mismatch) {
            message = ((ValidationError.Mismatch) error).getData().message;
        } else if (error instanceof ValidationError.Unknown) {
            message = ((ValidationError.Unknown) error).getData().message;
        } else if (error instanceof ValidationError.Range) {
            message = ((ValidationError.Range) error).getData().message;
        } else if (error instanceof ValidationError.Parse) {
            message = ((ValidationError.Parse) error).getData().message;
        } else {
            // An unhandled subtype throws here, and so does a null error, because instanceof is
            // false for null in every check above.
            if (!(error instanceof ValidationError.Other)) {
                throw new NoWhenBranchMatchedException();
            }

            message = ((ValidationError.Other) error).getData().message;
        }

        return message;
    }
}
