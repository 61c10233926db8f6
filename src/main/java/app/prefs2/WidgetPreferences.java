package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.GeneralPrefs;
import app.util2.DateTimeUtils;

/**
 * Base class for widget settings stored in SharedPreferences. Subclasses add keys by overriding
 * setDefaults and load.
 */
public abstract class WidgetPreferences {

    public Context context;
    public String prefsName;
    final String   datetimeKey = "datetime",
        line1Key = "line1",
        widgetAlphaKey = "sb_widget_alpha",
        fontSizeKey = "sb_font_size",
        line1ColorKey = "line1_color",
        bgColorKey = "color_bg";
    final SharedPreferences prefs;

    int
            // font size
        fontSize,
        // opacity
    alpha,
        // background color
    bgColor,
        // line1 color
        line1Color;
        // date and time, line1 text
    String datetime, line1Text;

    /**
     * Конструктор {@code WidgetPreferences} без указания уникального идентификатора виджета.
     * Настройки сохраняются в SharedPreferences с заданным именем файла.
     *
     * @param context контекст приложения
     * @param prefsName base name of the SharedPreferences file where widget preferences will be stored
     */
    public WidgetPreferences(final Context context, final String prefsName) {
        this(context, prefsName, 0);
    }

    /**
     * Конструктор {@code WidgetPreferences} с поддержкой уникального идентификатора виджета.
     * <p>
     * Если переданный {@code widgetId} больше 0, к имени файла SharedPreferences
     * добавляется суффикс с числовым идентификатором, что позволяет хранить
     * индивидуальные настройки для каждого экземпляра виджета.
     *
     * @param context  контекст приложения
     * @param prefsName base name of the SharedPreferences file where widget preferences will be stored
     * @param widgetId widget ID; appended to the file name when greater than 0
     */
    public WidgetPreferences(final Context context, final String prefsName, int widgetId) {
        // For example, name "widget_preferences_1x1" with id 7 becomes "widget_preferences_1x1_7".
        // An id of 0 or below shares the base file.
        String prefsKey = widgetId > 0 ? String.format("%s_%s", prefsName, widgetId) : prefsName;
        this.context = context;
        this.prefsName = prefsKey;
        this.prefs = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        if (this.prefs != null && this.prefs.getAll().size() == 0) { // пуст — очищаем и сохраняем
            final SharedPreferences.Editor editor = this.prefs.edit();
            editor.clear();
            editor.apply();
        }
    }

    public int getBgColor() {
        return this.bgColor;
    }

    /**
     * Возвращает результат разбора сохранённой строки даты и времени.
     */
    public int[] getDatetimeIds() {
        return DateTimeUtils.parseIsoDateTimeParts(this.datetime);
    }

    public String getLine1Text() {
        return this.line1Text;
    }

    public int getLine1Color() {
        return this.line1Color;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public int getAlpha() {
        return this.alpha;
    }

    /**
     * Defaults are reset first, so a missing key keeps its default.
     */
    public void load() {
        setDefaults();
        if (this.prefs == null) return;
        try {
            this.datetime = this.prefs.getString(this.datetimeKey, this.datetime);
            this.line1Text = this.prefs.getString(this.line1Key, this.line1Text);
            this.alpha = this.prefs.getInt(this.widgetAlphaKey, this.alpha);
            this.fontSize = this.prefs.getInt(this.fontSizeKey, this.fontSize);
            this.bgColor = this.prefs.getInt(this.bgColorKey, this.bgColor);
            this.line1Color = this.prefs.getInt(this.line1ColorKey, this.line1Color);
        } catch (final ClassCastException e) {
        }
    }

    /**
     * A background of 128 is about half opacity. The colors come from the general theme.
     */
    protected void setDefaults() {
        this.datetime = "";
        this.line1Text = "";
        this.alpha = 128;
        this.fontSize = 4;
        final GeneralPrefs general = GeneralPrefs.getInstance();
        this.bgColor = general.getBaseColor(this.context);
        this.line1Color = general.getOnBaseColor(this.context);
    }
}
