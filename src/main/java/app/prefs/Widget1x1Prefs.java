/*
 * Per-widget countdown settings for the 1x1 widget, layered on the shared fields of
 * WidgetPreferences: show-only-days, prolonging with a unit and a count, a stop-time flag, an
 * indicator colour, a timeout flag and an ongoing-notification flag. create and init load the
 * stored values right after the base init. Values enter through applyMap (stored keys, raw
 * values), loadFromMap (string booleans, a different prolong-unit key and offset font sizes) or
 * onDefaultsLoaded (copied from Widget1x1Preferences). writeAllFields writes the base fields and
 * then these. Several getters combine these flags with the inherited countdownEnabled.
 */
package app.prefs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import ru.ixmevia.lineyka.R;

import app.prefs2.Widget1x1Preferences;
import app.util2.DateTimeUtils;
import app.util2.ResourceUtils;

public class Widget1x1Prefs extends WidgetPreferences {
	/**
	 * Keys shared by writeAllFields, applyMap and loadFromMap, so the three stay in step; the
	 * stop-time, timeout and notification keys are written as literals instead.
	 */
	final String keyShowOnlyDays;
	final String keyProlong;
	final String keyUseIndicator;
	final String keySpnProlong;
	final String keyCountProlong;
	final String keyColorUseIndicator;

	boolean showOnlyDays;
	boolean stopTime2;
	int useIndicatorColor;
	boolean useIndicator2;
	boolean prolong;
	int prolongUnit;
	int countProlong;
	boolean isTimeout;
	boolean notifyAsOngoing;

	public Widget1x1Prefs() {
		keyShowOnlyDays = "cb_showonlydays";
		keyProlong = "cb_prolong";
		keyUseIndicator = "cb_useindicator";
		keySpnProlong = "spn_prolong";
		keyCountProlong = "count_prolong";
		keyColorUseIndicator = "color_useindicator";
	}

	public static Widget1x1Prefs create(Context context, int widgetId) {
		Widget1x1Prefs pw = new Widget1x1Prefs();
		pw.init(context, widgetId);
		return pw;
	}

	/**
	 * Running means the countdown is enabled and stop time is off; a plain countdown additionally
	 * has prolonging off.
	 */
	public boolean isCountdownRunning() {
		return countdownEnabled && !stopTime2;
	}

	public boolean isPlainCountdown() {
		return isCountdownRunning() && !prolong;
	}

	public DateTimeUtils.CalendarField getProlongTimeUnit() {
		// Index order: 0 year, 1 month, 2 day, 3 hour, 4 minute, 5 week. Any other value gives
		// days. The default index 3 with count 1 means prolonging by one hour.
		switch (prolongUnit) {
			case 1: return DateTimeUtils.CalendarField.MONTH;
			case 2: return DateTimeUtils.CalendarField.DAY_OF_MONTH;
			case 3: return DateTimeUtils.CalendarField.HOUR_OF_DAY;
			case 4: return DateTimeUtils.CalendarField.MINUTE;
			case 5: return DateTimeUtils.CalendarField.WEEK_OF_YEAR;
			case 0: return DateTimeUtils.CalendarField.YEAR;

		}
		return DateTimeUtils.CalendarField.DAY_OF_MONTH;
	}

	public boolean isNotifyAsOngoingEnabled() {
		return notifyAsOngoing && countdownEnabled;
	}

	public boolean isProlong() {
		return prolong;
	}

	public boolean isNotifyAsOngoing() {
		return notifyAsOngoing;
	}

	public boolean isShowOnlyDays() {
		return showOnlyDays;
	}

	public boolean isStopTime() {
		return stopTime2;
	}

	public boolean isUseIndicator() {
		return useIndicator2;
	}

	public int getUseIndicatorColor() {
		return useIndicatorColor;
	}

	@Override
	public boolean isConfigured() {
		return true;
	}

	public int getCountProlong() {
		return countProlong;
	}

	/**
	 * The timeout no longer applies once the target date lies in the future again.
	 */
	boolean needsTimeoutReset() {
		return DateTimeUtils.getMillisDifference(DateTimeUtils.getNowParts(), dateTimeArray) > 0;
	}

	public boolean isTimeoutSet() {
		return isTimeout;
	}

	public int getProlongUnitIndex() {
		return prolongUnit;
	}

	public boolean isUseIndicatorEnabled() {
		return countdownEnabled && useIndicator2;
	}

	@Override
	public void init(Context context, int widgetId) {
		// Loading must follow the base init, which sets the context and the widget id that loading
		// depends on.
		super.init(context, widgetId);
		loadPreferences();
	}

	public void setProlong(Object prolong) {
		this.prolong = toBoolean(prolong);
	}

	public void setNotifyAsOngoing(Object notifyAsOngoing) {
		this.notifyAsOngoing = toBoolean(notifyAsOngoing);
	}

	public void setShowOnlyDays(Object showOnlyDays) {
		this.showOnlyDays = toBoolean(showOnlyDays);
	}

	public void setStopTime2(Object stopTime) {
		this.stopTime2 = toBoolean(stopTime);
	}

	@Override
	protected void writeAllFields(SQLiteDatabase db) {
		// The base fields are written first, then the 1x1 fields under their own keys.
		super.writeAllFields(db);
		savePref(db, keyColorUseIndicator, useIndicatorColor);
		savePref(db, keySpnProlong, prolongUnit);
		savePref(db, keyCountProlong, countProlong);
		savePref(db, keyShowOnlyDays, showOnlyDays);
		savePref(db, keyProlong, prolong);
		savePref(db, keyUseIndicator, useIndicator2);
		savePref(db, "cb_stoptime", stopTime2);
		// the stored timeout flag is cleared once it no longer applies
		if (isTimeout && needsTimeoutReset()) {
			// Only false is ever written here, so while the timeout still applies, or when the
			// flag is false, the stored is_timeout value is left as it is.
			savePref(db, "is_timeout", Boolean.FALSE);
		}
		savePref(db, "cb_set_notify_as_ongoing", notifyAsOngoing);
	}

	public void setUseIndicator2(Object useIndicator2) {
		this.useIndicator2 = toBoolean(useIndicator2);
	}

	public void setUseIndicatorColor(Object useIndicatorColor) {
		this.useIndicatorColor = toInt(useIndicatorColor);
	}

	public void setCountProlong(Object countProlong) {
		this.countProlong = toInt(countProlong);
	}

	public void setTimeout(Object timeout) {
		isTimeout = toBoolean(timeout);
	}

	public void setProlongUnit(Object prolongUnit) {
		this.prolongUnit = toInt(prolongUnit);
	}

	@Override
	protected void resetDefaults() {
		super.resetDefaults();
		// Overrides part of the base defaults. The indicator colour comes from the theme style
		// currently held by the GeneralPrefs singleton, so it depends on that singleton's state at
		// reset time.
		line2Color = ResourceUtils.getColorOrDefault(context, R.color.line_color);
		line3Color = ResourceUtils.getColorOrDefault(context, R.color.line_color);
		useIndicatorColor = GeneralPrefs.getInstance().getBaseColor(context);
		fontSize2 = 15;
		fontSize3 = 2;
		prolongUnit = 3;
		countProlong = 1;
		showOnlyDays = false;
		prolong = false;
		useIndicator2 = false;
		stopTime2 = false;
		isTimeout = false;
		notifyAsOngoing = false;
	}

	@Override
	public void applyMap(Map map) {
		// Flags missing from the map become false, while the colour, unit and count keep their
		// current values.
		super.applyMap(map);
		setShowOnlyDays(getValueOrDefault(map, keyShowOnlyDays, false));
		setProlong(getValueOrDefault(map, keyProlong, false));
		setUseIndicator2(getValueOrDefault(map, keyUseIndicator, false));
		setStopTime2(getValueOrDefault(map, "cb_stoptime", false));
		setTimeout(getValueOrDefault(map, "is_timeout", false));
		setUseIndicatorColor(getValueOrDefault(map, keyColorUseIndicator, useIndicatorColor));
		setProlongUnit(getValueOrDefault(map, keySpnProlong, prolongUnit));
		setCountProlong(getValueOrDefault(map, keyCountProlong, countProlong));
		setNotifyAsOngoing(getValueOrDefault(map, "cb_set_notify_as_ongoing", false));
	}

	@Override
	public void loadFromMap(Map map) {
		super.loadFromMap(map);
		// Flag values must be Strings; anything other than "true" in any letter case gives false,
		// and a missing key also gives false.
		setShowOnlyDays(map.containsKey(keyShowOnlyDays) && Boolean.parseBoolean((String) map.get(keyShowOnlyDays)));
		setProlong(map.containsKey(keyProlong) && Boolean.parseBoolean((String) map.get(keyProlong)));
		setUseIndicator2(map.containsKey(keyUseIndicator) && Boolean.parseBoolean((String) map.get(keyUseIndicator)));
		setStopTime2(map.containsKey("cb_stoptime") && Boolean.parseBoolean((String) map.get("cb_stoptime")));
		setLine2Color(map.containsKey("line2_color") ? toInt(map.get("line2_color")) : line2Color);
		setLine3Color(map.containsKey("line3_color") ? toInt(map.get("line3_color")) : line3Color);
		setUseIndicatorColor(map.containsKey(keyColorUseIndicator) ? toInt(map.get(keyColorUseIndicator)) : useIndicatorColor);
		// Font sizes are stored offset by 10, e.g. a stored 25 becomes 15; a missing key keeps the
		// current value.
		setFontSize2(map.containsKey("sbFontSize2") ? toInt(map.get("sbFontSize2")) - 10 : fontSize2);
		setFontSize3(map.containsKey("sbFontSize3") ? toInt(map.get("sbFontSize3")) - 10 : fontSize3);
		// The prolong unit is read from "spn_prolong_id" here, whereas applyMap and writeAllFields
		// use keySpnProlong.
		setProlongUnit(map.containsKey("spn_prolong_id") ? toInt(map.get("spn_prolong_id")) : prolongUnit);
		setCountProlong(map.containsKey(keyCountProlong) ? toInt(map.get(keyCountProlong)) : countProlong);
	}

	@Override
	protected void onDefaultsLoaded() {
		// The timeout and ongoing-notification flags are not copied here and keep whatever values
		// they already hold.
		Widget1x1Preferences wp = Widget1x1Preferences.create(context, widgetId);
		line1 = wp.getLine1Text();
		setDateTimeArray(wp.getDatetimeIds());
		countdownEnabled = wp.isCbCountdown();
		showOnlyDays = wp.isCbShowOnlyDays();
		prolong = wp.isCbProlong();
		prolongUnit = wp.getSpnProlong();
		countProlong = wp.getCountProlong();
		stopTime2 = wp.isCbStopTime();
		setStopTimeArray(wp.getDatetimeStopTimeIds());
		bgColor = wp.getBgColor();
		useIndicator2 = wp.isCbUseIndicator();
		useIndicatorColor = wp.getColorUseIndicator();
		setUseIndicatorArray(wp.getDatetimeUseIndicatorIds());
		alpha = wp.getAlpha();
		line1Color = wp.getLine1Color();
		line2Color = wp.getLine2Color();
		line3Color = wp.getLine3Color();
		fontSize1 = wp.getFontSize();
		fontSize2 = wp.getFontSize2();
		fontSize3 = wp.getFontSize3();
	}

	@Override
	public String getName() {
		return "widget_preferences_1x1";
	}
}
