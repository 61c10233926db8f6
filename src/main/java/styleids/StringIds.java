package styleids;

/**
 * Three fixed int literals kept as compile-time constants.
 */
public abstract class StringIds {
    public static final int firstId = 2132017482;
    public static final int secondId = 2132017692;
    public static final int thirdId = 2132018064;
}
