/*
 * View ids from the app's R class gathered as plain int constants; each field holds exactly the
 * R.id value it is assigned.
 */
package ids;

import ru.ixmevia.lineyka.R;

public abstract class ViewIds {
    public static final int container = R.id.container;
    public static final int webView = R.id.webView;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemText = R.id.itemText;
    public static final int telegram = R.id.telegram;
    public static final int vk = R.id.vk;
    public static final int website = R.id.website;
    public static final int label = R.id.label;
    public static final int title = R.id.title;
    public static final int tabTitle = R.id.tabTitle;
}
