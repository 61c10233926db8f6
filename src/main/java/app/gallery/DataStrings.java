package app.gallery;

import kotlin.Pair;

/**
 * Reads the two halves of a Pair as strings; the casts assume both hold String values.
 */
public abstract class DataStrings {
    public static final String firstString(Pair stringPair) {
        return readFirst(stringPair);
    }

    public static final String secondString(Pair stringPair) {
        return readSecond(stringPair);
    }

    private static final String readFirst(Pair stringPair) {
        return (String) stringPair.getFirst();
    }

    private static final String readSecond(Pair stringPair) {
        return (String) stringPair.getSecond();
    }
}
