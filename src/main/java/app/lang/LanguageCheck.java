package app.lang;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language and night mode of the resources last given to init (the system's before that).
 */
public abstract class LanguageCheck {

    private static Configuration configuration;

    public static synchronized void init(Resources resources) {
        // A copy, so later changes to the passed resources do not alter the stored configuration.
        configuration = new Configuration(resources.getConfiguration());
    }

    private static synchronized Configuration getConfiguration() {
        return configuration != null ? configuration : Resources.getSystem().getConfiguration();
    }

    private static Locale getLocale() {
        Configuration c = getConfiguration();
        // getLocales exists from API 24; older systems fall back to the locale field, then the
        // default locale.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && !c.getLocales().isEmpty()) {
            return c.getLocales().get(0);
        }
        return c.locale != null ? c.locale : Locale.getDefault();
    }

    /**
     * True for any language but Russian, which gets the Russian texts.
     */
    public static boolean isEnglish() {
        // Only the language code is compared, so Russian in any region counts as not English.
        return !"ru".equals(getLocale().getLanguage());
    }

    public static boolean isDarkMode() {
        // When night mode is undefined, both isDarkMode and isLightMode return false.
        return (getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLightMode() {
        return (getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
    }
}
