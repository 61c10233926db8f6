package app.presenter;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.BaseObservable;

import app.prefs.GeneralPrefs;
import app.ui2.BindingFragment;
import app.util2.IntentStarter;
import ru.ixmevia.lineyka.MainActivity;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivityPermissions;
import util.PermissionChecker;

/**
 * The general settings page (fragment_settings): each property reads and writes one field of
 * GeneralPrefs, which the page saves on exit. The ids passed to notifyPropertyChanged are the
 * ones SettingsFragmentBindingImpl observes.
 */
public class SettingsPresenter extends BaseObservable {

    private final GeneralPrefs prefs;
    private final MainActivity activity;
    private final BindingFragment fragment;

    public SettingsPresenter(GeneralPrefs prefs, MainActivity activity, BindingFragment fragment) {
        this.prefs = prefs;
        this.activity = activity;
        this.fragment = fragment;
    }

    /** Day/night mode in effect: 0 dark, 1 light; the theme's when it is Light or Dark, else the system's. */
    public int getLanguage() {
        // Theme 0 gives 1 (light) and theme 1 gives 0 (dark); theme 2 or higher returns
        // getDarkModeSetting.
        return prefs.getTheme() < 2 ? 1 - prefs.getTheme() : prefs.getDarkModeSetting();
    }

    /** A choice here is stored as the theme Dark or Light. */
    public void setLanguage(int value) {
        // If the chosen mode equals the effective one, nothing is stored, so a system theme stays
        // a system theme.
        if (value == getLanguage()) return;
        // For example, choosing 0 (dark) stores theme 1 through setPeriod.
        setPeriod(value == 0 ? 1 : 0);
    }

    public int getPeriod() {
        return prefs.getTheme();
    }

    public void setPeriod(int value) {
        if (value == prefs.getTheme()) return;
        prefs.setTheme(value);
        // Applied at once so the page switches mode before the prefs are saved on exit.
        AppCompatDelegate.setDefaultNightMode(prefs.getNightMode());
        // Two ids are sent because a theme change alters both getPeriod and getLanguage.
        notifyPropertyChanged(57);
        notifyPropertyChanged(59);
    }

    public int getUnit() {
        return prefs.getThemeStyle();
    }

    public void setUnit(int value) {
        if (value == prefs.getThemeStyle()) return;
        prefs.setThemeStyle(value);
        notifyPropertyChanged(58);
    }

    /** The currency shown in the cost line of 4x1 counters. */
    public String getName() {
        return prefs.getEiPrice();
    }

    public void setName(String value) {
        // Null is ignored, but an empty string is stored.
        if (value == null || value.equals(prefs.getEiPrice())) return;
        prefs.setEiPrice(value);
        notifyPropertyChanged(31);
        // The counter list is refreshed because it shows this currency.
        fragment.requestListUpdate();
    }

    /** Whether the widgets show their buttons. */
    public boolean isEnabled() {
        return prefs.isShowBtnWidget();
    }

    public void setEnabled(boolean value) {
        if (value == prefs.isShowBtnWidget()) return;
        prefs.setShowBtnWidget(value);
        notifyPropertyChanged(8);
        // The list is refreshed here as well, unlike the settings that only notify.
        fragment.requestListUpdate();
    }

    /** Whether a new counter goes to the top of the list. */
    public boolean isNotify() {
        return prefs.isAddNewCounterTop();
    }

    public void setNotify(boolean value) {
        if (value == prefs.isAddNewCounterTop()) return;
        prefs.setAddNewCounterTop(value);
        notifyPropertyChanged(2);
    }

    /** Whether countdowns post notifications. */
    public boolean isSound() {
        return prefs.isPostNotifications();
    }

    public void setSound(boolean value) {
        if (value == prefs.isPostNotifications()) return;
        prefs.setPostNotifications(value);
        notifyPropertyChanged(5);
    }

    /** The image quality index (seek bar). */
    public int getVolume() {
        return prefs.getImageQuality();
    }

    public void setVolume(int value) {
        if (value == prefs.getImageQuality()) return;
        prefs.setImageQuality(value);
        notifyPropertyChanged(53);
    }

    /** The notice shown while the app may not post notifications. */
    public boolean isDetailsVisible() {
        // With no activity the notice stays hidden.
        return activity != null && !PermissionChecker.hasPostPermission(activity);
    }

    public void onDetailsClick() {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, PreferencesActivityPermissions.class));
    }

    /** The notice shown while the app may not schedule exact alarms. */
    public boolean isOptionTwoVisible() {
        // The exact-alarm permission exists from API 31, so older systems never show the notice.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false;
        final AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        return alarmManager != null && !alarmManager.canScheduleExactAlarms();
    }

    public void onOptionTwoClick() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        final Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + activity.getPackageName()));
        IntentStarter.start(activity, intent);
    }
}
