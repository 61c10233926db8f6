package app.widget2;

import app.base.ListItem;

public class WidgetItem extends ListItem {

    public WidgetItem(int position, String title, int type, Object data) {
        super(position, title, type, data);
    }

    /**
     * Returns null when the attached data is not an AppWidget.
     */
    public AppWidget getWidget() {
        AppWidget widget = null;
        if (getData() instanceof AppWidget) {
            widget = (AppWidget) getData();
        }
        return widget;
    }
}
