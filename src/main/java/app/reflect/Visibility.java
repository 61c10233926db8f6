package app.reflect;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

/**
 * Declaration visibility levels, listed from widest to narrowest.
 */
public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries entries = EnumEntriesFactory.of(values());
}
