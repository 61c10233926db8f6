/*
 * Settings for the 4x1 widget: extra text lines, a per-day quantity, a price and a price
 * equivalent stored as floats, and an optional color for the values. It extends the base class
 * directly, so no 1x1 fields apply. load() and setDefaults() call the base first, then handle
 * these keys in the widget_preferences_4x1 file for the given id. The float getters return boxed
 * values.
 */
package app.prefs2;

import android.content.Context;

import java.util.Locale;

import app.prefs.GeneralPrefs;

public class Widget4x1Preferences extends WidgetPreferences {

    final String line2Key = "line2",
        eiLine2Key = "ei_line2",
        // quantity per day
        quantInDayKey = "quant_in_day",
        // price
        priceKey = "price",
        // third line
        line3Key = "line3",
        equivKey = "equiv",
        // price equivalent
        priceEquivKey = "price_equiv",
        // color_values
        colorValuesKey = "color_values",
        // cb_color_values
        cbColorValuesKey = "cb_color_values";

    String line2,
        eiLine2,
        line3,
        equiv;
    float quantInDay, // quantity per day
        price, // price
        priceEquiv;
    boolean cbColorValues;
    int colorValues;

    /**
     * With id 3 the file is widget_preferences_4x1_3; an id of 0 or below shares the bare name.
     */
    public Widget4x1Preferences(final Context context, final int widgetId) {
        super(context, "widget_preferences_4x1", widgetId);
    }

    /**
     * Returns a loaded instance. The public constructor alone leaves the String fields null until
     * load() runs.
     */
    public static Widget4x1Preferences create(final Context context, final int widgetId) {
        final Widget4x1Preferences pref = new Widget4x1Preferences(context, widgetId);
        pref.load();
        return pref;
    }

    @Override
    public void load() {
        super.load();
        if (this.prefs == null) {
            return;
        }

        // The order of reads matters on error. A ClassCastException at any key leaves it and every
        // following key at its default, so a bad price also resets line3, equiv, priceEquiv,
        // cbColorValues and colorValues.
        try {
            this.line2 = this.prefs.getString(
                this.line2Key,
                this.line2
            );

            this.eiLine2 = this.prefs.getString(
                this.eiLine2Key,
                this.eiLine2
            );

            // These keys are read with getFloat, so a value saved as an int or a string under them
            // throws here instead of being converted.
            this.quantInDay = this.prefs.getFloat(
                this.quantInDayKey,
                this.quantInDay
            );

            this.price = this.prefs.getFloat(
                this.priceKey,
                this.price
            );

            this.line3 = this.prefs.getString(
                this.line3Key,
                this.line3
            );

            this.equiv = this.prefs.getString(
                this.equivKey,
                this.equiv
            );

            this.priceEquiv = this.prefs.getFloat(
                this.priceEquivKey,
                this.priceEquiv
            );

            this.cbColorValues = this.prefs.getBoolean(
                this.cbColorValuesKey,
                this.cbColorValues
            );

            this.colorValues = this.prefs.getInt(
                this.colorValuesKey,
                this.colorValues
            );

        } catch (final ClassCastException e) {
        }
    }

    @Override
    protected void setDefaults() {
        super.setDefaults();
        this.line2 = "";
        this.eiLine2 = "";
        // The numbers default to 0, so an unset price reads as 0.0 rather than as missing.
        this.quantInDay = 0;
        this.price = 0;
        this.line3 = "";
        this.equiv = "";
        this.priceEquiv = 0;
        // Value coloring is on by default. Its color is the general on-base color, read when
        // defaults are set, which is the same source the base uses for line1Color.
        this.cbColorValues = true;
        this.colorValues = GeneralPrefs.getInstance().getOnBaseColor(this.context);
    }

    public boolean isCbColorValues() {
        return this.cbColorValues;
    }

    public int getColorValues() {
        return this.colorValues;
    }

    public String getEiLine2() {
        return this.eiLine2;
    }

    /**
     * Lower-cases with Locale.ROOT so the result does not depend on the device language. Before
     * load() runs, equiv is null and this call throws NullPointerException.
     */
    public String getEquiv() {
        return this.equiv.toLowerCase(Locale.ROOT);
    }

    public String getLine2() {
        return this.line2;
    }

    public String getLine3() {
        return this.line3;
    }

    /**
     * Boxes the primitive field on each call, so the result is never null.
     */
    public Float getPrice() {
        return this.price;
    }

    public Float getPriceEquiv() {
        return this.priceEquiv;
    }

    public Float getQuantInDay() {
        return this.quantInDay;
    }
}
