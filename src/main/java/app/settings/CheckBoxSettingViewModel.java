/*
 * Adds getters and setters over a Widget1x1Prefs object to the shared editable-setting logic, plus
 * one value read from GeneralPrefs. Each setter in this class compares against the stored value
 * first. Only on a change does it write the value and fire one or more property-change codes so
 * bound views refresh. The derived checks combine the shared enabled flag from EditableSetting
 * with local flags, and showPicker feeds a dialog result back into setVolume.
 */
package app.settings;

import widget.config.BaseWidgetConfigActivity;
import dialogs.DialogHelper;
import app.prefs.GeneralPrefs;
import app.prefs.Widget1x1Prefs;
import app.util2.DateTimeUtils;

public class CheckBoxSettingViewModel extends EditableSetting {
    /**
     * Obtained from GeneralPrefs.getInstance() rather than from the constructor's prefs argument,
     * and read only by isPreviewEnabled.
     */
    private final GeneralPrefs prefs;
    /**
     * Every cast of preferences in this class expects a Widget1x1Prefs, which this constructor's
     * parameter type provides.
     */
    public CheckBoxSettingViewModel(Widget1x1Prefs prefs, BaseWidgetConfigActivity activity) {
        super(prefs, activity);
        this.prefs = GeneralPrefs.getInstance();
    }
    public boolean isPreviewEnabled() {
        return prefs.isPostNotifications();
    }
    public boolean isDateTimeEnabled() {
        return ((Widget1x1Prefs)preferences).isProlong();
    }
    /**
     * True only when the countdown flag read by isFlagEnabled and the use-indicator flag read by
     * isSilent are both set; showPicker and isActiveAndNotOverridden both depend on it.
     */
    public boolean isStartAllowed() {
        return isFlagEnabled() && isSilent();
    }
    public boolean isTimeRangeAllowed() {
        return isFlagEnabled() && isDateTimeEnabled();
    }
    /**
     * Example: with the flag on, silent on and a widget id present, the result is false, because
     * isLinkedToProfile returns true.
     */
    public boolean isActiveAndNotOverridden() {
        return isStartAllowed() && !isLinkedToProfile();
    }
    public boolean isAutoStart() {
        return ((Widget1x1Prefs)preferences).isNotifyAsOngoing();
    }
    public boolean isRepeat() {
        return ((Widget1x1Prefs)preferences).isShowOnlyDays();
    }
    public boolean isVibrate() {
        return ((Widget1x1Prefs)preferences).isStopTime();
    }
    public boolean isSilent() {
        return ((Widget1x1Prefs)preferences).isUseIndicator();
    }
    public int getVolume() {
        return ((Widget1x1Prefs)preferences).getUseIndicatorColor();
    }
    public int getSnoozeMinutes() {
        return ((Widget1x1Prefs)preferences).getCountProlong();
    }
    /**
     * Overwrites the use-indicator array with the current date-time parts and fires 24 and 25, the
     * date and time codes notifyDateTimeChanged uses for the datetime_useindicator key. Nothing is
     * compared first, so both codes fire even when the value is unchanged.
     */
    public void resetToDefaults() {
        ((Widget1x1Prefs)preferences).setUseIndicatorArray(DateTimeUtils.getNowParts());
        notifyPropertyChanged(24);
        notifyPropertyChanged(25);
    }
    /**
     * False when no activity is attached; otherwise the activity's hasWidgetId result decides.
     */
    public boolean isLinkedToProfile() {
        return activity != null && activity.hasWidgetId();
    }
    public int getRingtoneMode() {
        return ((Widget1x1Prefs)preferences).getProlongUnitIndex();
    }
    /**
     * Does nothing without an activity or when isStartAllowed is false. The picker opens at the
     * current getVolume value and hands its result to setVolume, which ignores an unchanged value.
     */
    public void showPicker() {
        if (activity != null && isStartAllowed()) {
            DialogHelper.showValuePicker(activity, getVolume(), this::setVolume);
        }
    }
    /**
     * Besides its own code 6 it fires 61, which setEnabledFlag also fires; isTimeRangeAllowed
     * reads both of these values.
     */
    public void setDateTimeEnabled(boolean isChecked) {
        if (((Widget1x1Prefs)preferences).isProlong() != isChecked) {
            ((Widget1x1Prefs)preferences).setProlong(isChecked);
            notifyPropertyChanged(6);
            notifyPropertyChanged(61);
        }
    }
    public void setAutoStart(boolean isChecked) {
        if (((Widget1x1Prefs)preferences).isNotifyAsOngoing() != isChecked) {
            ((Widget1x1Prefs)preferences).setNotifyAsOngoing(isChecked);
            notifyPropertyChanged(7);
        }
    }
    public void setRepeat(boolean isChecked) {
        if (((Widget1x1Prefs)preferences).isShowOnlyDays() != isChecked) {
            ((Widget1x1Prefs)preferences).setShowOnlyDays(isChecked);
            notifyPropertyChanged(9);
        }
    }
    /**
     * Compares against isStopTime but writes through setStopTime2.
     */
    public void setVibrate(boolean isChecked) {
        if (((Widget1x1Prefs)preferences).isStopTime() != isChecked) {
            ((Widget1x1Prefs)preferences).setStopTime2(isChecked);
            notifyPropertyChanged(10);
        }
    }
    /**
     * Fires 12 and then 60 and 62; setEnabledFlag fires the last two as well, and isStartAllowed
     * reads both the flag and this value.
     */
    public void setSilent(boolean isChecked) {
        if (((Widget1x1Prefs)preferences).isUseIndicator() != isChecked) {
            ((Widget1x1Prefs)preferences).setUseIndicator2(isChecked);
            notifyPropertyChanged(12);
            notifyPropertyChanged(60);
            notifyPropertyChanged(62);
        }
    }
    /**
     * Also the picker callback from showPicker, so a picker confirmed with the same number fires
     * nothing.
     */
    public void setVolume(int volume) {
        if (((Widget1x1Prefs)preferences).getUseIndicatorColor() != volume) {
            ((Widget1x1Prefs)preferences).setUseIndicatorColor(volume);
            notifyPropertyChanged(19);
        }
    }
    public void setSnoozeMinutes(int value) {
        if (((Widget1x1Prefs)preferences).getCountProlong() != value) {
            ((Widget1x1Prefs)preferences).setCountProlong(value);
            notifyPropertyChanged(29);
        }
    }
    /**
     * getRingtoneMode reads getProlongUnitIndex, while this setter writes the same int through
     * setProlongUnit.
     */
    public void setRingtoneMode(int value) {
        if (((Widget1x1Prefs)preferences).getProlongUnitIndex() != value) {
            ((Widget1x1Prefs)preferences).setProlongUnit(value);
            notifyPropertyChanged(56);
        }
    }
}
