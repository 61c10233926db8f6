/*
 * Four fixed int literals kept as compile-time constants.
 */
package styleids;

public abstract class AttrIds {
    public static final int firstId = 2130968975;
    public static final int secondId = 2130968976;
    public static final int thirdId = 2130968977;
    public static final int fourthId = 2130969312;
}
