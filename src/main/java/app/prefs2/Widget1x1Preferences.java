/*
 * Per-widget settings for the 1x1 widget. It adds line colors and font sizes, indicator and
 * stop-time values, prolong options and a countdown flag to the base widget fields. Loading is
 * layered: create() calls load(), and the base load sets every default through the overridden
 * setDefaults chain and reads the base keys. This class's load then reads its own keys from the
 * same SharedPreferences file.
 */
package app.prefs2;

import android.content.Context;

import ru.ixmevia.lineyka.R;

import app.prefs.GeneralPrefs;
import app.util2.DateTimeUtils;
import app.util2.ResourceUtils;

public class Widget1x1Preferences extends WidgetPreferences {

    final String cbCountdownKey = "cb_qountdown",
        // cb_showonlydays
        cbShowOnlyDaysKey = "cb_showonlydays",
        // cb_prolong
        cbProlongKey = "cb_prolong",
        // cb_stoptime
        cbStopTimeKey = "cb_stoptime",
        // cb_useindicator
        cbUseIndicatorKey = "cb_useindicator",
        // spn_prolong
        spnProlongKey = "spn_prolong",
        // count_prolong
        countProlongKey = "count_prolong",
        // datetime_stoptime
        datetimeStopTimeKey = "datetime_stoptime",
        datetimeUseIndicatorKey = "datetime_useindicator",
        // color_useindicator
        colorUseIndicatorKey = "color_useindicator",

        // line2 font size
        fontSize2Key = "sb_font_size2",

        // line2 color
        line2ColorKey = "line2_color",

        // line3 font size
        fontSize3Key = "sb_font_size3",

        // line3 color
        line3ColorKey = "line3_color";

    int
        // line2 font size
        fontSize2,
        // line2 color
        line2Color,
        // line3 font size
        fontSize3,
        // line3 color
        line3Color,
        // spn_prolong
        spnProlong,
        // count prolong
        countProlong,
        // color_useindicator
        colorUseIndicator;
        // date + time stop time
    String datetimeStopTime, datetimeUseIndicator;
    // checkbox countdown
    boolean cbCountdown,
        // checkbox show only days
        cbShowOnlyDays,
        // checkbox prolong
        cbProlong,
        // checkbox use indicator
        cbUseIndicator,
        // checkbox stop time
        cbStopTime;

    /**
     * Each widget gets its own file: id 7 gives widget_preferences_1x1_7. An id of 0 or below uses
     * the bare name, and that file is shared.
     */
    public Widget1x1Preferences(final Context context, final int widgetId) {
        super(context, "widget_preferences_1x1", widgetId);
    }

    /**
     * Lets subclasses keep these keys in their own file; Widget1x2Preferences passes
     * widget_preferences_1x2.
     */
    public Widget1x1Preferences(final Context context, final String prefsName, final int widgetId) {
        super(context, prefsName, widgetId);
    }

    /**
     * Fields hold only Java defaults until load() runs, so build instances here unless you call
     * load() yourself.
     */
    public static Widget1x1Preferences create(final Context context, final int widgetId) {
        final Widget1x1Preferences pref = new Widget1x1Preferences(context, widgetId);
        pref.load();
        return pref;
    }

    @Override
    public void load() {
        // super.load() calls setDefaults(), which dispatches to the most-derived override, so the
        // defaults for every level are set there. The base load reads its keys inside its own try,
        // so a wrongly typed base key does not stop the reads below.
        super.load();
        // prefs is final, so the base load has already made this same check. Returning early
        // leaves the defaults in place.
        if (this.prefs == null) {
            return;
        }

        // Each read falls back to the default just set. A ClassCastException stops at the failing
        // key, which leaves that key and every later one at its default. For example, a bad
        // fontSize2 also leaves fontSize3 through cbStopTime at their defaults.
        try {
            this.line2Color = this.prefs.getInt(
                this.line2ColorKey,
                this.line2Color
            );

            this.line3Color = this.prefs.getInt(
                this.line3ColorKey,
                this.line3Color
            );

            this.colorUseIndicator = this.prefs.getInt(
                this.colorUseIndicatorKey,
                this.colorUseIndicator
            );

            this.fontSize2 = this.prefs.getInt(
                this.fontSize2Key,
                this.fontSize2
            );

            this.fontSize3 = this.prefs.getInt(
                this.fontSize3Key,
                this.fontSize3
            );

            this.spnProlong = this.prefs.getInt(
                this.spnProlongKey,
                this.spnProlong
            );

            this.countProlong = this.prefs.getInt(
                this.countProlongKey,
                this.countProlong
            );

            this.datetimeStopTime = this.prefs.getString(
                this.datetimeStopTimeKey,
                this.datetimeStopTime
            );

            this.datetimeUseIndicator = this.prefs.getString(
                this.datetimeUseIndicatorKey,
                this.datetimeUseIndicator
            );

            // The stored key is spelled cb_qountdown. Renaming it would stop the code from finding
            // values already saved under that spelling.
            this.cbCountdown = this.prefs.getBoolean(
                this.cbCountdownKey,
                this.cbCountdown
            );

            this.cbShowOnlyDays = this.prefs.getBoolean(
                this.cbShowOnlyDaysKey,
                this.cbShowOnlyDays
            );

            this.cbProlong = this.prefs.getBoolean(
                this.cbProlongKey,
                this.cbProlong
            );

            this.cbUseIndicator = this.prefs.getBoolean(
                this.cbUseIndicatorKey,
                this.cbUseIndicator
            );

            this.cbStopTime = this.prefs.getBoolean(
                this.cbStopTimeKey,
                this.cbStopTime
            );

        } catch (final ClassCastException e) {
        }
    }

    @Override
    protected void setDefaults() {
        // Runs the base defaults first, then sets this level's defaults.
        super.setDefaults();
        // The three line colors share the line_color resource. ResourceUtils supplies a fallback
        // if the lookup fails.
        this.line2Color = ResourceUtils.getColorOrDefault(
            this.context,
            R.color.line_color
        );
        this.line3Color = ResourceUtils.getColorOrDefault(
            this.context,
            R.color.line_color
        );
        // The indicator color is read from the general base color once, when defaults are set, and
        // a stored value replaces it.
        this.colorUseIndicator = GeneralPrefs.getInstance().getBaseColor(this.context);
        this.fontSize2 = 15;
        this.fontSize3 = 2;
        this.spnProlong = 3;
        this.countProlong = 1;
        // These are empty strings rather than null, so the parse getters receive a string even
        // when nothing was stored.
        this.datetimeStopTime = "";
        this.datetimeUseIndicator = "";
        this.cbCountdown = false;
        this.cbShowOnlyDays = false;
        this.cbProlong = false;
        this.cbUseIndicator = false;
        this.cbStopTime = false;
    }

    public boolean isCbCountdown() {
        return this.cbCountdown;
    }

    public boolean isCbProlong() {
        return this.cbProlong;
    }

    public boolean isCbShowOnlyDays() {
        return this.cbShowOnlyDays;
    }

    public boolean isCbStopTime() {
        return this.cbStopTime;
    }

    public boolean isCbUseIndicator() {
        return this.cbUseIndicator;
    }

    public int getColorUseIndicator() {
        return this.colorUseIndicator;
    }

    public int getCountProlong() {
        return this.countProlong;
    }

    /**
     * Parses the stored text again on every call; no result is cached.
     */
    public int[] getDatetimeStopTimeIds() {
        return DateTimeUtils.parseIsoDateTimeParts(this.datetimeStopTime);
    }

    public int[] getDatetimeUseIndicatorIds() {
        return DateTimeUtils.parseIsoDateTimeParts(this.datetimeUseIndicator);
    }

    public int getLine2Color() {
        return this.line2Color;
    }

    public int getLine3Color() {
        return this.line3Color;
    }

    public int getFontSize2() {
        return this.fontSize2;
    }

    public int getFontSize3() {
        return this.fontSize3;
    }

    public int getSpnProlong() {
        return this.spnProlong;
    }

}
