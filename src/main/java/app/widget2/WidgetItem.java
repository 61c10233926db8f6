/*
 * A sortable list entry whose payload may be a widget; getWidget returns the payload only when it
 * is an AppWidget, otherwise null.
 */
package app.widget2;

import app.sorting.SortableItem;

public class WidgetItem extends SortableItem {

    public WidgetItem(int position, String title, int type, Object data) {
        super(position, title, type, data);
    }

    public AppWidget getWidget() {
        AppWidget widget = null;
        if (getPayload() instanceof AppWidget) {
            widget = (AppWidget) getPayload();
        }
        return widget;
    }
}
