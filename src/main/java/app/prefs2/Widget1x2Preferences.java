package app.prefs2;

import android.content.Context;

import ru.ixmevia.lineyka.R;

import app.util2.ResourceUtils;

public class Widget1x2Preferences extends Widget1x1Preferences {

    final String line2Key = "line2",
        // line4 color
            line4ColorKey = "line4_color",
        // line4 font size
        fontSize4Key = "sb_font_size4";

    String line2;
    int
        // line4 color
        line4Color,
        // line4 font size
        fontSize4;

    /**
     * Passes its own base name through the three-argument 1x1 constructor. As a result, the 1x1
     * and base keys are read from the 1x2 file, not from the 1x1 file.
     */
    public Widget1x2Preferences(final Context context, final int widgetId) {
        super(context, "widget_preferences_1x2", widgetId);
    }

    /**
     * Use this method, not the inherited static create(). That one builds and returns a plain
     * Widget1x1Preferences, even when called through this class.
     */
    public static Widget1x2Preferences create1x2(final Context context, final int widgetId) {
        final Widget1x2Preferences pref = new Widget1x2Preferences(context, widgetId);
        pref.load();
        return pref;
    }

    @Override
    public void load() {
        // Loads the base and 1x1 keys, with all defaults set, before the three keys of this level
        // are read.
        super.load();
        if (this.prefs == null) {
            return;
        }

        // A wrongly typed value stops the rest of this level's reads only, because the parent
        // levels have already finished.
        try {
            this.line2 = this.prefs.getString(
                this.line2Key,
                this.line2
            );

            this.line4Color = this.prefs.getInt(
                this.line4ColorKey,
                this.line4Color
            );

            this.fontSize4 = this.prefs.getInt(
                this.fontSize4Key,
                this.fontSize4
            );

        } catch (final ClassCastException e) {
        }
    }

    @Override
    protected void setDefaults() {
        super.setDefaults();
        this.line2 = "";
        this.line4Color = ResourceUtils.getColorOrDefault(
            this.context,
            R.color.line_color
        );
        this.fontSize4 = 4;
    }

    public String getLine2() {
        return this.line2;
    }

    public int getLine4Color() {
        return this.line4Color;
    }

    public int getFontSize4() {
        return this.fontSize4;
    }
}
