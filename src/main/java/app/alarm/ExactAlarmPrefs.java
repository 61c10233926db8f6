/*
 * Keeps one flag, whether the exact-alarm permission dialog should be shown, in its own private
 * SharedPreferences file. isShowDialog defaults to true until a value is written, and
 * resetShowDialog writes false. from creates a new wrapper on each call, and all wrappers read the
 * same file.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;

public class ExactAlarmPrefs {
    final String prefName = "dialog_show_pref_schedule_exact_alarm_permission";
    private final String showDialogKey = "isShowDialog";
    private final SharedPreferences prefs;

    private ExactAlarmPrefs(Context context) {
        this.prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        if (prefs.getAll().size() == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
        }
    }

    public static ExactAlarmPrefs from(Context context) {
        return new ExactAlarmPrefs(context);
    }

    public boolean isShowDialog() {
        return prefs.getBoolean(showDialogKey, true);
    }

    public void resetShowDialog() {
        setShowDialog(false);
    }

    /**
     * apply writes to disk in the background, but later reads through the same preferences see the
     * new value at once.
     */
    public void setShowDialog(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(showDialogKey, value);
        editor.apply();
    }
}
