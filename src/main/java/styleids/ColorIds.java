package styleids;

/**
 * Holds one fixed int constant, inlined wherever code reads it.
 */
public abstract class ColorIds {
    public static final int singleId = 2131099831;
}
