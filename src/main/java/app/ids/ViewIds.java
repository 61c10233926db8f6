/*
 * Exposes three view ids from the app's generated R class as constants under shorter names.
 */
package app.ids;

import ru.ixmevia.lineyka.R;

public abstract class ViewIds {

    public static final int iconViewId = R.id.toast_icon;

    public static final int buttonViewId = R.id.bottomSheetButton;

    public static final int titleViewId = R.id.toast_title;
}
