/*
 * Reports whether a ParseResult failed with MISSING_VARIABLE, INVALID_VALUE or TYPE_MISMATCH; any
 * other error type, including null, gives false.
 */
package app.errors;

import app.parser.ParseErrorType;
import app.parser.ParseResult;

public abstract class ErrorChecks {
    public static final boolean isValidationError(ParseResult result) {
        return hasValidationError(result);
    }

    private static final boolean hasValidationError(ParseResult result) {
        return result.getErrorType() == ParseErrorType.MISSING_VARIABLE
                || result.getErrorType() == ParseErrorType.INVALID_VALUE
                || result.getErrorType() == ParseErrorType.TYPE_MISMATCH;
    }
}
