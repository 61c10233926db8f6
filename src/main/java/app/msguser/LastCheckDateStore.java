/*
 * Stores the date of the last check in the "MsgUser" preferences under the key "datelastcheck",
 * with 1900-01-01 as the default. initialize must run first to open and load the preferences.
 * Until then, load and save do nothing and the value lives only in memory. isCheckDue is true
 * whenever the stored date is any day other than today.
 */
package app.msguser;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.logging.Logger;
import app.prefs.PreferenceStore;
import app.util2.DateTimeUtils;

public abstract class LastCheckDateStore extends PreferenceStore
{
    private final String defaultDate = "1900-01-01";
    private String lastCheckDate = defaultDate;

    public String getLastCheckDate()
    {
        return lastCheckDate;
    }

    public void setLastCheckDate(String value)
    {
        // A null or empty value becomes the default date, which makes a check due.
        lastCheckDate = TextUtils.isEmpty(value)
                ? defaultDate
                : value;
        save();
    }

    public void initialize(Context context, Logger logger)
    {
        open(context, logger, "MsgUser");
        load();
    }

    public boolean isCheckDue()
    {
        int checkInt = DateTimeUtils.parseIsoDateToInt(lastCheckDate);
        int todayInt = DateTimeUtils.getTodayDateInt();
        int diff = DateTimeUtils.daysBetween(checkInt, todayInt);
        // Any nonzero difference counts as due, whether the stored date is in the past or the
        // future.
        return diff != 0;
    }

    public void load()
    {
        if (preferences == null)
            return;
        try
        {
            lastCheckDate = preferences.getString("datelastcheck", defaultDate);
        }
        catch (ClassCastException ex)
        {
            // On a type mismatch the error is logged and the previous in-memory value is kept.
            logger.logError(ex, getClass().getName());
        }
    }

    public void save()
    {
        if (preferences == null)
            return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("datelastcheck", lastCheckDate);
        editor.apply();
    }
}
