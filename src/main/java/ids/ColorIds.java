/*
 * Collects color-related int identifiers: four fixed literals, and three read from the generated
 * R.color class that follow resource regeneration.
 */
package ids;

import ru.ixmevia.lineyka.R;

public abstract class ColorIds {
    public static final int firstId = 2131230935;
    public static final int secondId = 2131230936;
    public static final int thirdId = 2131230957;
    public static final int fourthId = 2131230997;
    public static final int fallbackColor = R.color.fallback_color;
    public static final int positiveDialogId = R.color.dialog_positive;
    public static final int negativeDialogId = R.color.dialog_negative;
}
