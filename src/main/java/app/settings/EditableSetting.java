/*
 * Base for widget settings view models. Getters read a WidgetPreferences value, and most setters
 * write only when the value differs, then fire integer property-change codes so bound views
 * refresh. Three date-time arrays are addressed by a string key, and any unrecognized key falls to
 * the main array. Slots 1 to 4 map to font-size and line-color values, and private helpers turn
 * each slot or key into its fixed codes. Pickers and month names need an attached activity.
 * Writing the main date-time array can flip the enabled flag through ensureTimeOrder.
 */
package app.settings;

import app.prefs.WidgetPreferences;
import app.util2.DateTimeUtils;
import controller.PreferenceController;
import dialogs.DialogHelper;
import widget.config.BaseWidgetConfigActivity;

import java.util.Locale;

public abstract class EditableSetting extends PreferenceController {
    public EditableSetting(WidgetPreferences prefs, BaseWidgetConfigActivity activity) {
        super(prefs, activity);
    }

    public String getTimeZoneId() {
        return preferences.getLine2();
    }
    /**
     * The RawValue getters return the adjusted font size for their slot. The Setting getters
     * return the stored font size through readRawValue, and the Setting setters write that stored
     * size.
     */
    public int getFirstRawValue() {
        return preferences.getAdjustedFontSize(1);
    }
    public int getSecondRawValue() {
        return preferences.getAdjustedFontSize(2);
    }
    public int getThirdRawValue() {
        return preferences.getAdjustedFontSize(3);
    }
    public int getFourthRawValue() {
        return preferences.getAdjustedFontSize(4);
    }
    public int getFirstSetting() {
        return readRawValue(1);
    }
    public int getSecondSetting() {
        return readRawValue(2);
    }
    public int getThirdSetting() {
        return readRawValue(3);
    }
    public int getFourthSetting() {
        return readRawValue(4);
    }
    public int getPrimaryMode() {
        return preferences.getAlpha();
    }
    /**
     * Hour and minute are elements 3 and 4 of the key's array, padded to two digits, so hour 9 and
     * minute 5 give "09:05". The default locale also decides which digit characters are printed.
     */
    public String formatTime(String key) {
        return String.format(Locale.getDefault(), "%02d:%02d", getValuesFor(key)[3], getValuesFor(key)[4]);
    }
    /**
     * Writes the current time straight into the main array, so ensureTimeOrder does not run. Then
     * fires 26 and 27, the codes notifyDateTimeChanged uses for that key.
     */
    public void resetTimes() {
        preferences.setDateTimeArray(DateTimeUtils.getNowParts());
        notifyPropertyChanged(26);
        notifyPropertyChanged(27);
    }
    /**
     * Returns without effect when no activity is attached; otherwise opens at getDurationValue and
     * passes the chosen value to setIntervalValue.
     */
    public void showDurationPicker() {
        if (activity == null) {
            return;
        }
        DialogHelper.showValuePicker(activity, this.getDurationValue(), this::setIntervalValue);
    }
    /**
     * The value picked for a slot goes through applyValue to setIntValue, which writes the line
     * color and fires 15 to 18 for slots 1 to 4. Any other slot is written but fires nothing.
     */
    public void showIntPicker(int modeFlag) {
        if (activity == null) {
            return;
        }
        DialogHelper.showValuePicker(activity, this.getIntValue(modeFlag), value -> applyValue(modeFlag, value));
    }
    /**
     * After the write it fires 4, 61, 60 and 62 in that order; ensureTimeOrder also calls this to
     * flip the flag.
     */
    public void setEnabledFlag(boolean isChecked) {
        if (preferences.isCountdownEnabled() != isChecked) {
            preferences.setCountdownEnabled(isChecked);
            notifyPropertyChanged(4);
            notifyPropertyChanged(61);
            notifyPropertyChanged(60);
            notifyPropertyChanged(62);
        }
    }
    public void setIntervalValue(int mode) {
        if (preferences.getBgColor() != mode) {
            preferences.setBgColor(mode);
            notifyPropertyChanged(14);
        }
    }
    /**
     * The new array is laid out as year, month, day, hour, minute and keeps the stored hour and
     * minute: a stored hour 9 and minute 5 with a new date gives {year, month, day, 9, 5}. The
     * key's date code is fired afterwards.
     */
    public void setDateValues(String dateKey, int year, int month, int day) {
        int[] vals = {year, month, day, getValuesFor(dateKey)[3], getValuesFor(dateKey)[4]};
        storeValues(dateKey, vals);
        notifyDateTimeChanged(dateKey, true);
    }
    /**
     * Mirror of setDateValues: it keeps elements 0 to 2, replaces 3 and 4, then fires the key's
     * time code. Neither setter compares first, so an unchanged value still notifies.
     */
    public void setTimeValues(String dateKey, int hour, int minute) {
        int[] vals = {getValuesFor(dateKey)[0], getValuesFor(dateKey)[1], getValuesFor(dateKey)[2], hour, minute};
        storeValues(dateKey, vals);
        notifyDateTimeChanged(dateKey, false);
    }
    public void setDateFormat(String value) {
        // Compared with case, so a change in letter case alone is stored too.
        if (!preferences.getLine1().equals(value)) {
            preferences.setLine1(value);
            notifyPropertyChanged(33);
        }
    }
    /**
     * Uses the same case-sensitive comparison as setDateFormat, against the value getTimeZoneId
     * returns.
     */
    public void setTimeZoneId(String value) {
        if (!preferences.getLine2().equals(value)) {
            preferences.setLine2(value);
            notifyPropertyChanged(34);
        }
    }
    public void setFirstSetting(int value) {
        setRawValue(1, value);
    }
    public boolean isFlagEnabled() {
        return preferences.isCountdownEnabled();
    }
    public void setSecondSetting(int value) {
        setRawValue(2, value);
    }
    public int getDurationValue() {
        return preferences.getBgColor();
    }
    public void setThirdSetting(int value) {
        setRawValue(3, value);
    }
    public int getFirstComputedValue() {
        return getIntValue(1);
    }
    public void setFourthSetting(int value) {
        setRawValue(4, value);
    }
    public int getSecondComputedValue() {
        return getIntValue(2);
    }
    public int getThirdComputedValue() {
        return getIntValue(3);
    }
    /**
     * Writes the alpha value that getPrimaryMode returns.
     */
    public void setModeValue(int value) {
        if (preferences.getAlpha() != value) {
            preferences.setAlpha(value);
            notifyPropertyChanged(54);
        }
    }
    public int getFourthComputedValue() {
        return getIntValue(4);
    }
    public String getStopTimeText() {
        return formatRange("datetime_stoptime");
    }
    public String getStopTimeFormatted() {
        return formatTime("datetime_stoptime");
    }
    public String getUseIndicatorText() {
        return formatRange("datetime_useindicator");
    }
    public String getUseIndicatorFormatted() {
        return formatTime("datetime_useindicator");
    }
    public String getDateTimeText() {
        return formatRange("datetime");
    }
    public String getDateTimeFormatted() {
        return formatTime("datetime");
    }
    public String getDateFormat() {
        return preferences.getLine1();
    }
    /**
     * Returns an empty string without an activity, because the month-name lookup needs one.
     * Otherwise it prints the day, the genitive month name and the year from elements 2, 1 and 0,
     * separated by single spaces.
     */
    public String formatRange(String key) {
        if (activity == null) {
            return "";
        }
        String monthName = DateTimeUtils.getMonthName(getValuesFor(key)[1], DateTimeUtils.GrammaticalCase.GENITIVE, activity);
        return String.format("%s %s %s", getValuesFor(key)[2], monthName, getValuesFor(key)[0]);
    }
    /**
     * Keys match without regard to case, so "DATETIME_STOPTIME" selects the stop-time array. Any
     * other string selects the main array, and a null key throws a NullPointerException from the
     * equalsIgnoreCase call.
     */
    public int[] getValuesFor(String key) {
        if (key.equalsIgnoreCase("datetime_stoptime")) {
            return preferences.getStopTimeArray();
        } else if (key.equalsIgnoreCase("datetime_useindicator")) {
            return preferences.getUseIndicatorArray();
        } else {
            return preferences.getDateTimeArray();
        }
    }
    private int readRawValue(int slot) {
        return preferences.getFontSize(slot);
    }

    private int getIntValue(int slot) {
        return preferences.getLineColor(slot);
    }

    /**
     * A slot outside 1 to 4 is still written, but notifyAlsoChanged then returns without firing
     * anything.
     */
    private void setRawValue(int slot, int val) {
        if (preferences.getFontSize(slot) != val) {
            preferences.setFontSize(slot, val);
            notifyAlsoChanged(slot);
        }
    }
    private void setIntValue(int slot, int val) {
        if (preferences.getLineColor(slot) != val) {
            preferences.setLineColor(slot, val);
            notifyChanged(slot);
        }
    }
    /**
     * Uses the same key matching as getValuesFor. Only the main array runs ensureTimeOrder, and it
     * runs after the write, so it compares against the new value.
     */
    private void storeValues(String dateKey, int[] vals) {
        if (dateKey.equalsIgnoreCase("datetime_stoptime")) {
            preferences.setStopTimeArray(vals);
        } else if (dateKey.equalsIgnoreCase("datetime_useindicator")) {
            preferences.setUseIndicatorArray(vals);
        } else {
            preferences.setDateTimeArray(vals);
            ensureTimeOrder();
        }
    }
    private void applyValue(int slot, int val) {
        setIntValue(slot, val);
    }

    private void notifyChanged(int slot) {
        int code;
        switch (slot) {
            case 1:
                code = 15;
                break;
            case 2:
                code = 16;
                break;
            case 3:
                code = 17;
                break;
            case 4:
                code = 18;
                break;
            default:
                return;
        }
        notifyPropertyChanged(code);
    }

    /**
     * Fires two codes per slot, the first from 49 to 52 and the second from 39 to 42; slot 3, for
     * example, fires 51 and then 41.
     */
    private void notifyAlsoChanged(int slot) {
        int code1;
        int code2;
        switch (slot) {
            case 1:
                code1 = 49;
                code2 = 39;
                break;
            case 2:
                code1 = 50;
                code2 = 40;
                break;
            case 3:
                code1 = 51;
                code2 = 41;
                break;
            case 4:
                code1 = 52;
                code2 = 42;
                break;
            default:
                return;
        }
        notifyPropertyChanged(code1);
        notifyPropertyChanged(code2);
    }

    /**
     * Date and time codes come in pairs per key: stop time 22 and 23, use indicator 24 and 25, and
     * the main array 26 and 27. Example: "datetime_stoptime" with isDate false fires 23.
     */
    private void notifyDateTimeChanged(String dateKey, boolean isDate) {
        int code;
        if (dateKey.equalsIgnoreCase("datetime_stoptime")) {
            code = isDate ? 22 : 23;
        } else if (dateKey.equalsIgnoreCase("datetime_useindicator")) {
            code = isDate ? 24 : 25;
        } else {
            code = isDate ? 26 : 27;
        }
        notifyPropertyChanged(code);
    }

    // Flips the enabled flag when the stored date-time lies on the wrong side of now.
    private void ensureTimeOrder() {
        // Nothing happens until isConfigured is true. The argument order of getMillisDifference
        // swaps with the current flag, so the same stored time gives opposite signs for the two
        // flag states. A negative result flips the flag once through setEnabledFlag, and zero
        // leaves it unchanged.
        boolean valid = preferences.isConfigured();
        if (!valid) {
            return;
        }
        boolean wasPositive = isFlagEnabled();
        int[] now = DateTimeUtils.getNowParts();
        int[] datetime = getValuesFor("datetime");
        long diff = wasPositive ? DateTimeUtils.getMillisDifference(now, datetime) : DateTimeUtils.getMillisDifference(datetime, now);
        boolean isInverted = diff < 0L;
        if (isInverted) {
            setEnabledFlag(!wasPositive);
        }
    }
}
