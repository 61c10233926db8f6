/*
 * Four int constants given as fixed literals, not read from the generated R class.
 */
package ids;

public abstract class DimenIds {
    public static final int firstId = 2131558431;
    public static final int secondId = 2131558492;
    public static final int thirdId = 2131558506;
    public static final int tabTitleLayout = 2131558596;
}
