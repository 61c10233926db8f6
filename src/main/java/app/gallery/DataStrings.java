package app.gallery;

import common.StringPair;

/**
 * Reads the two halves of a StringPair as strings; the casts assume both hold String values.
 */
public abstract class DataStrings {
    public static final String firstString(StringPair stringPair) {
        return readFirst(stringPair);
    }

    public static final String secondString(StringPair stringPair) {
        return readSecond(stringPair);
    }

    private static final String readFirst(StringPair stringPair) {
        return (String) stringPair.getFirst();
    }

    private static final String readSecond(StringPair stringPair) {
        return (String) stringPair.getSecond();
    }
}
