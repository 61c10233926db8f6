/*
 * Builds a ParseResult from a JSON model within a parser context.
 */
package app.parser;

import org.json.JSONObject;

public interface ParserFactory {

    ParseResult create(ParserContext context, JSONObject jsonModel);

}
