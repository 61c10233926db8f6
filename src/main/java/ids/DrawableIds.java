/*
 * Both home icon fields point to the same drawable resource.
 */
package ids;

import ru.ixmevia.lineyka.R;

public abstract class DrawableIds {
    public static final int defaultHomeIcon = R.drawable.abc_ic_ab_back_material;
    public static final int tintedHomeIcon = R.drawable.abc_ic_ab_back_material;
}
