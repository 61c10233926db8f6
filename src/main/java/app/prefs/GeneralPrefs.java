/*
 * Holds the app-wide settings as a single shared instance: the night-mode choice, a theme style
 * index, a price label text, a widget-button flag, an image quality level, the position of new
 * counters and a notification flag. Storage goes through the WidgetPreferences base under the
 * fixed id -7, so initWithContext must run before the getters return stored values. Values arrive
 * through applyMap, resetDefaults or onDefaultsLoaded, and writeAllFields persists each one under
 * the same key applyMap reads. The theme style index picks one of ten style resources for each
 * variant, and the colour getters resolve their attributes against that style.
 */
package app.prefs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Map;

import ru.ixmevia.lineyka.R;

import app.lang.LanguageCheck;
import app.prefs2.GeneralPreferences;
import app.util2.ResourceUtils;

public final class GeneralPrefs extends WidgetPreferences {
	private int theme;
	private int themeStyle;
	private String eiPrice;
	private boolean showBtnWidget;
	private int imageQuality;
	private boolean addNewCounterTop;
	private boolean postNotifications;

	/**
	 * The JVM initialises Holder on the first getInstance call, so the instance is created lazily
	 * and exactly once, without explicit locking.
	 */
	private static class Holder {
		public static final GeneralPrefs instance = new GeneralPrefs();
	}

	public static GeneralPrefs getInstance() {
		return Holder.instance;
	}

	/**
	 * The attribute is resolved against the style chosen by themeStyle, not against the theme the
	 * passed context already carries, so colours follow the user's choice even in a context themed
	 * differently.
	 */
	public int resolveThemeAttr(Context context, int colorAttr) {
		int color = ResourceUtils.getThemeColor(context, getThemeRes(), colorAttr);
		return color;
	}

	public int getBaseColor(Context context) {
		return resolveThemeAttr(context, R.attr.colorBase);
	}

	public int getOnBackgroundColor(Context context) {
		return resolveThemeAttr(context, R.attr.colorOnBackground);
	}

	public int getOnBaseColor(Context context) {
		return resolveThemeAttr(context, R.attr.colorOnBase);
	}

	/**
	 * The quality level maps linearly onto the scale; for example the default level 2 gives 100000
	 * * 2 + 100000 = 300000, and level 0 gives 100000.
	 */
	public int getImageQualityScale() {
		return 100000 * imageQuality + 100000;
	}

	/**
	 * Indices outside 0..9 fall back to AppTheme0; the NoActionBar and Transparent variants below
	 * use the same index and the same fallback.
	 */
	public int getThemeRes() {
		switch (themeStyle) {
			case 0: return R.style.AppTheme0;
			case 1: return R.style.AppTheme1;
			case 2: return R.style.AppTheme2;
			case 3: return R.style.AppTheme3;
			case 4: return R.style.AppTheme4;
			case 5: return R.style.AppTheme5;
			case 6: return R.style.AppTheme6;
			case 7: return R.style.AppTheme7;
			case 8: return R.style.AppTheme8;
			case 9: return R.style.AppTheme9;
			default: return R.style.AppTheme0;
		}
	}

	public int getThemeNoActionBarRes() {
		switch (themeStyle) {
			case 0: return R.style.AppTheme0_NoActionBar;
			case 1: return R.style.AppTheme1_NoActionBar;
			case 2: return R.style.AppTheme2_NoActionBar;
			case 3: return R.style.AppTheme3_NoActionBar;
			case 4: return R.style.AppTheme4_NoActionBar;
			case 5: return R.style.AppTheme5_NoActionBar;
			case 6: return R.style.AppTheme6_NoActionBar;
			case 7: return R.style.AppTheme7_NoActionBar;
			case 8: return R.style.AppTheme8_NoActionBar;
			case 9: return R.style.AppTheme9_NoActionBar;
			default: return R.style.AppTheme0_NoActionBar;
		}
	}

	public int getThemeTransparentRes() {
		switch (themeStyle) {
			case 0: return R.style.AppTheme0_Transparent;
			case 1: return R.style.AppTheme1_Transparent;
			case 2: return R.style.AppTheme2_Transparent;
			case 3: return R.style.AppTheme3_Transparent;
			case 4: return R.style.AppTheme4_Transparent;
			case 5: return R.style.AppTheme5_Transparent;
			case 6: return R.style.AppTheme6_Transparent;
			case 7: return R.style.AppTheme7_Transparent;
			case 8: return R.style.AppTheme8_Transparent;
			case 9: return R.style.AppTheme9_Transparent;
			default: return R.style.AppTheme0_Transparent;
		}
	}

	@Override
	protected void onDefaultsLoaded() {
		// Only theme, eiPrice and showBtnWidget are copied from GeneralPreferences, themeStyle is
		// forced to 0, and the other fields keep their current values before saveAll writes
		// everything.
		GeneralPreferences gp = GeneralPreferences.create(context);
		theme = gp.getTheme();
		themeStyle = 0;
		eiPrice = gp.getEiPrice();
		showBtnWidget = gp.isShowWidgetButton();
		saveAll();
	}

	@Override
	public boolean isConfigured() {
		return false;
	}

	@Override
	public String getName() {
		return "preferences_general";
	}

	public int getImageQuality() {
		return imageQuality;
	}

	public int getTheme() {
		return theme;
	}

	/**
	 * The theme choice (Light, Dark, As the system) as the app's night mode.
	 */
	public int getNightMode() {
		// The default resetDefaults value 2, and any other value besides 0 and 1, means follow the
		// system setting.
		switch (theme) {
			case 0: return AppCompatDelegate.MODE_NIGHT_NO;
			case 1: return AppCompatDelegate.MODE_NIGHT_YES;
			default: return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
		}
	}

	public int getThemeStyle() {
		return themeStyle;
	}

	public boolean isShowBtnWidget() {
		return showBtnWidget;
	}

	public String getEiPrice() {
		return eiPrice;
	}

	public int getDarkModeSetting() {
		// Dark mode is checked first, so 1 is returned only when light mode is reported and dark
		// mode is not.
		if (LanguageCheck.isDarkMode()) {
			return 0;
		}
		if (LanguageCheck.isLightMode()) {
			return 1;
		}
		return 0;
	}

	public void initWithContext(Context context) {
		// general preferences are stored under a fixed pseudo widget id
		super.init(context, -7);
		// Loading must come after super.init, because loading needs the context and the id that
		// init sets.
		loadPreferences();
	}

	@Override
	protected void resetDefaults() {
		theme = 2;
		themeStyle = 0;
		// Reads a string resource, so this needs the context set by init.
		eiPrice = context.getResources().getString(R.string.edit_ei_price);
		showBtnWidget = true;
		imageQuality = 2;
		addNewCounterTop = true;
		postNotifications = true;
	}

	@Override
	public void applyMap(Map map) {
		// The int and text fields fall back to their current values when a key is missing, but the
		// three flags fall back to true rather than to their current values.
		setTheme(getValueOrDefault(map, "spn_theme", theme));
		setThemeStyle(getValueOrDefault(map, "spn_theme_style", themeStyle));
		setImageQuality(getValueOrDefault(map, "sb_imagequality", imageQuality));
		setEiPrice(getValueOrDefault(map, "ei_price", eiPrice));
		setShowBtnWidget(getValueOrDefault(map, "cb_show_btn_widget", true));
		setAddNewCounterTop(getValueOrDefault(map, "cb_add_new_counter_top", true));
		setPostNotifications(getValueOrDefault(map, "cb_post_notifications_for_counter_countdown", true));
	}

	public boolean isAddNewCounterTop() {
		return addNewCounterTop;
	}

	@Override
	protected void writeAllFields(SQLiteDatabase db) {
		// The keys here must stay identical to those in applyMap, or a saved value would not be
		// read back.
		savePref(db, "spn_theme", theme);
		savePref(db, "spn_theme_style", themeStyle);
		savePref(db, "ei_price", eiPrice);
		savePref(db, "cb_show_btn_widget", showBtnWidget);
		savePref(db, "sb_imagequality", imageQuality);
		savePref(db, "cb_add_new_counter_top", addNewCounterTop);
		savePref(db, "cb_post_notifications_for_counter_countdown", postNotifications);
	}

	public boolean isPostNotifications() {
		return postNotifications;
	}

	/**
	 * The setters take Object and convert through toInt, toBoolean or toText, so raw values from a
	 * map or the database can be passed as they are.
	 */
	public void setTheme(Object theme) {
		this.theme = toInt(theme);
	}

	public void setThemeStyle(Object themeStyle) {
		this.themeStyle = toInt(themeStyle);
	}

	public void setShowBtnWidget(Object showBtnWidget) {
		this.showBtnWidget = toBoolean(showBtnWidget);
	}

	public void setPostNotifications(Object postNotifications) {
		this.postNotifications = toBoolean(postNotifications);
	}

	public void setEiPrice(Object eiPrice) {
		this.eiPrice = toText(eiPrice);
	}

	public void setImageQuality(Object imageQuality) {
		this.imageQuality = toInt(imageQuality);
	}

	public void setAddNewCounterTop(Object addNewCounterTop) {
		this.addNewCounterTop = toBoolean(addNewCounterTop);
	}

	private GeneralPrefs() {}
}
