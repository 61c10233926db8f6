// Stand-in for a type of an SDK whose internals the recovered source carries under renamed packages
// (SDK-internal; no registry serves it); used by app.parser.ParserFactory, app.errors.ErrorChecks.
package app.parser;

public interface ParseResult {
    ParseErrorType getErrorType();
}
