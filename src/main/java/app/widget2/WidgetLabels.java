/*
 * Holds the title and three text lines shown on a widget, all starting empty. Setters ignore null
 * or empty input, so a value, once set, cannot be cleared. An empty title is replaced on first
 * read by the widget_no_configure string resource. getDisplayText joins the non-empty parts with
 * single spaces.
 */
package app.widget2;

import android.content.Context;
import android.text.TextUtils;

import ru.ixmevia.lineyka.R;

/**
 * Строки, отображаемые на виджете
 */
public class WidgetLabels {

    private String title;
    private String line1;
    private String line2;
    private String line3;

    private final Context context;

    public static WidgetLabels create(Context context) {
        return new WidgetLabels(context);
    }

    private WidgetLabels(Context context) {
        this.context = context;
        this.title = "";
        this.line1 = "";
        this.line2 = "";
        this.line3 = "";
    }

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            // The fallback is stored in title, so later reads skip the resource lookup.
            title = context.getResources().getString(R.string.widget_no_configure);
        }
        return title;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    /**
     * Построить строку из заголовка и строк через пробел
     */
    public String getDisplayText() {
        // Each non-empty line gets a leading space; for example, title T, an empty line1 and line2
        // B give "T B".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getTitle())) {
            sb.append(getTitle());
        }
        if (!TextUtils.isEmpty(getLine1())) {
            sb.append(" ").append(getLine1());
        }
        if (!TextUtils.isEmpty(getLine2())) {
            sb.append(" ").append(getLine2());
        }
        if (!TextUtils.isEmpty(getLine3())) {
            sb.append(" ").append(getLine3());
        }
        return sb.toString();
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    public void setLine1(String line1) {
        if (!TextUtils.isEmpty(line1)) {
            this.line1 = line1;
        }
    }

    public void setLine2(String line2) {
        if (!TextUtils.isEmpty(line2)) {
            this.line2 = line2;
        }
    }

    public void setLine3(String line3) {
        if (!TextUtils.isEmpty(line3)) {
            this.line3 = line3;
        }
    }

}
