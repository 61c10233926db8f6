/*
 * Four fixed int literals plus the fade-in and fade-out animations taken from R.anim.
 */
package ids;

import ru.ixmevia.lineyka.R;

public abstract class ThemeIds {
    public static final int firstId = 2130772002;
    public static final int secondId = 2130772003;
    public static final int thirdId = 2130772005;
    public static final int fourthId = 2130772024;
    public static final int showAnimation = R.anim.abc_fade_in;
    public static final int hideAnimation = R.anim.abc_fade_out;
}
