/*
 * Names six kinds of parse failure.
 */
package app.parser;

public enum ParseErrorType {

    MISSING_TEMPLATE,
    MISSING_VALUE,
    MISSING_VARIABLE,
    TYPE_MISMATCH,
    INVALID_VALUE,
    DEPENDENCY_FAILED
}
