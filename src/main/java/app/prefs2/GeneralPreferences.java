/*
 * Loads app-wide settings from the preferences_general file. The two-argument base constructor
 * passes widget id 0, so no suffix is added to the file name. load() sets defaults and then reads
 * each key, using the current default as the fallback. This load does not call the base load, so
 * the base widget keys are not read here.
 */
package app.prefs2;

import android.content.Context;

import ru.ixmevia.lineyka.R;

public class GeneralPreferences extends WidgetPreferences {

    final String themeKey = "spn_theme",
        // translate
        translateKey = "spn_translate",
        eiPriceKey = "ei_price",
        showWidgetButtonKey = "cb_show_btn_widget";

    int theme,
        translate;
    String eiPrice;
    boolean showWidgetButton;

    /**
     * The constructor is private and create() is its only caller, so every instance has been
     * loaded before anyone gets it.
     */
    private GeneralPreferences(final Context context) {
        super(context, "preferences_general");
    }

    public static GeneralPreferences create(final Context context) {
        final GeneralPreferences pref = new GeneralPreferences(context);
        pref.load();
        return pref;
    }

    @Override
    public void load() {
        // Defaults are set first so that each read below can pass the current field as its
        // fallback when the key is missing.
        setDefaults();
        if (this.prefs == null) {
            return;
        }

        // A stored value of the wrong type throws ClassCastException. Reading stops at that key:
        // earlier keys keep their stored values, and that key and all later ones keep their
        // defaults.
        try {
            this.theme = this.prefs.getInt(
                this.themeKey,
                this.theme
            );

            this.translate = this.prefs.getInt(
                this.translateKey,
                this.translate
            );

            this.eiPrice = this.prefs.getString(
                this.eiPriceKey,
                this.eiPrice
            );

            this.showWidgetButton = this.prefs.getBoolean(
                this.showWidgetButtonKey,
                this.showWidgetButton
            );

        } catch (final ClassCastException e) {
        }
    }

    @Override
    protected void setDefaults() {
        this.theme = 2;
        this.translate = 0;
        // The base constructor has already set context, so the resource lookup works here.
        this.eiPrice = this.context.getResources().getString(
            R.string.edit_ei_price
        );
        this.showWidgetButton = true;
    }

    public boolean isShowWidgetButton() {
        return this.showWidgetButton;
    }

    public String getEiPrice() {
        return this.eiPrice;
    }

    public int getTheme() {
        return this.theme;
    }
}
