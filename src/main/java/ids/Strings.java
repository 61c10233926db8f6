/*
 * The string resource id of the version label.
 */
package ids;

import ru.ixmevia.lineyka.R;

public abstract class Strings {
    public static final int versionLabel = R.string.versionLabel;
}
