package app.errors2;

import parser.SourceParser;

import source.ParsedSource;

public abstract class SourceLoader {
    public static ParsedSource load(String sourceName) {
        // The parser gets an empty string as its second argument; only the source name varies.
        return SourceParser.parse(sourceName, "");
    }
}
