package app.parser;

import androidx.annotation.NonNull;

import app.parselog.ParseLog;

public interface ParserContext {
    /**
     * Returns the {@link ParseLog} of this parsing context.
     */
    @NonNull
    ParseLog getLogger();

    /**
     * The handler that receives exceptions raised while parsing.
     */
    @NonNull
    ErrorHandler getErrorHandler();

}
