/*
 * Bundles an Android context with an enabled flag; both are set once in the constructor and only
 * read afterwards.
 */
package app.widget2;

import android.content.Context;

public class WidgetContext {

    private final Context context;
    private final boolean enabled;

    public WidgetContext(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    public Context getContext() {
        return context;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
