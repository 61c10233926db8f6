/*
 * Turns clicks on three known views into opening web pages: a fixed group page, a page built from
 * the vkGroup name, and a site page built from the app name. Clicks on any other view id do
 * nothing.
 */
package app.ui4;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.util2.PackageNameUtils;
import app.util2.WebsiteUtils;

import ids.ViewIds;

public class ClickHandler {

    private final Context context;
    /**
     * Exposed through getIconResId so that the binding can show this icon on the title view.
     */
    private final int iconResId;
    private final String vkGroup;

    public ClickHandler(final Context context, final String vkGroup, final int iconResId) {
        this.context = context;
        this.vkGroup = vkGroup;
        this.iconResId = iconResId;
    }

    public final int getIconResId() {
        return iconResId;
    }

    public void onClick(final View view) {

        // A null view gives no id, so the click is ignored.
        if ( view == null ) {
            return;
        }

        final int clickedId = view.getId();

        if ( clickedId == ViewIds.telegram ) {
            WebsiteUtils.openUrl(context, "https://t.me/example_group");
        } else if ( clickedId == ViewIds.vk ) {
            // Without a group name there is no page to build, so a click on the ViewIds.vk view is
            // ignored.
            if ( !TextUtils.isEmpty( vkGroup ) ) {
                WebsiteUtils.openUrl(context, String.format("https://vk.com/%s", vkGroup));
            }
        } else if ( clickedId == ViewIds.website ) {
            // The address is the site root, a slash and the app name; for example, an app name
            // "foo" gives the root followed by "/foo".
            WebsiteUtils.openUrl(context, String.format("%s/%s", "https://www.appmaker.example", PackageNameUtils.getAppName(context)));
        }
    }
}
