/*
 * Extends the 1x1 settings with a second text line and a fourth line's colour and font size.
 * Defaults are loaded from Widget1x2Preferences, and the settings are stored under their own name,
 * separate from 1x1 widgets.
 */
package app.prefs;

import android.content.Context;

import java.util.Map;

import app.prefs2.Widget1x2Preferences;

public class Widget1x2Prefs extends Widget1x1Prefs {

	/**
	 * Named createWide so it does not clash with the inherited static create, which would build a
	 * Widget1x1Prefs.
	 */
	public static Widget1x2Prefs createWide(Context context, int widgetId) {
		Widget1x2Prefs pw1x2 = new Widget1x2Prefs();
		pw1x2.init(context, widgetId);
		return pw1x2;
	}

	@Override
	protected void onDefaultsLoaded() {
		// This replaces the parent's onDefaultsLoaded without calling it, so any field added to
		// the 1x1 copy list must be added here too.
		Widget1x2Preferences wp = Widget1x2Preferences.create1x2(context, widgetId);
		line1 = wp.getLine1Text();
		line2 = wp.getLine2();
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
		line4Color = wp.getLine4Color();
		fontSize1 = wp.getFontSize();
		fontSize2 = wp.getFontSize2();
		fontSize3 = wp.getFontSize3();
		fontSize4 = wp.getFontSize4();
	}

	@Override
	public String getName() {
		return "widget_preferences_1x2";
	}

	@Override
	public void init(Context context, int widgetId) {
		super.init(context, widgetId);
		loadPreferences();
	}

	@Override
	public void loadFromMap(Map map) {
		super.loadFromMap(map);
		setLine4Color(map.containsKey("line4_color") ? toInt(map.get("line4_color")) : line4Color);
		// Same offset of 10 as the other font sizes; the current value stays when the key is
		// absent.
		setFontSize4(map.containsKey("sbFontSize4") ? toInt(map.get("sbFontSize4")) - 10 : fontSize4);
		// The line2 value is taken from the map as it is, without conversion.
		setLine2(map.containsKey("line2") ? map.get("line2") : line2);
	}
}
