/*
 * Decides whether an ad may be shown by comparing a stored date with the current one, and keeps
 * that stored date in a private SharedPreferences file. A subclass calls init to set the context,
 * file name and logging switch, then calls load to read the saved year, month, day and hour into
 * the counters. shouldShow compares those counters with now, and setCounters or reset replace them
 * and write them back. Without a context, load and save do nothing, so the state then lives only
 * in memory.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.logging.LogcatLogger;

import app.util2.DateTimeUtils;

public abstract class AdFrequencyLimiter
{
  private final String yearKey = "Y";
  private final String monthKey = "M";
  private final String dayKey = "D";
  private final String hourKey = "H";

  private final int yearIndex = 0;
  private final int monthIndex = 1;
  private final int dayIndex = 2;
  private final int hourIndex = 3;

  /**
   * Seven slots are allocated, but only the first four (year, month, day, hour) are loaded or
   * saved.
   */
  private int[] counters;
  protected Context context;
  private String prefsName;
  private boolean enabled;

  protected AdFrequencyLimiter() {
  }

  private int[] getCounters() {
    if (counters == null) {
      counters = new int[]{0, 0, 0, 0, 0, 0, 0};
    }

    return counters;
  }

  /**
   * Falls back to a fixed file name when none was given or the given one is empty.
   */
  private String getPrefsName() {
    return TextUtils.isEmpty(prefsName) ? "PreferencesAdShowOnLoadBase" : prefsName;
  }

  private void save() {
    if(context == null) {
      return;
    }

    final SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(yearKey, getCounters()[yearIndex]);
    editor.putInt(monthKey, getCounters()[monthIndex]);
    editor.putInt(dayKey, getCounters()[dayIndex]);
    editor.putInt(hourKey, getCounters()[hourIndex]);
    editor.apply();
  }

  protected void init(final Context context, String prefsName, boolean enabled) {
    this.context = context;
    this.prefsName = prefsName;
    this.enabled = enabled;
  }

  protected void load() {
    if(context == null) {
      return;
    }

    final SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    // An empty file is cleared and the counters keep whatever they held before.
    if(preferences.getAll().size() == 0) {
      final SharedPreferences.Editor editor = preferences.edit();
      editor.clear();
      editor.apply();
    } else {
      try
      {
        // If a key holds a value that is not an int, reading stops at that key and the slots
        // already read keep their new values.
        getCounters()[yearIndex] = preferences.getInt(yearKey, 0);
        getCounters()[monthIndex] = preferences.getInt(monthKey, 0);
        getCounters()[dayIndex] = preferences.getInt(dayKey, 0);
        getCounters()[hourIndex] = preferences.getInt(hourKey, 0);
      }
      catch (ClassCastException e)
      {
      }
    }
  }

  public boolean shouldShow()
  {
    final int[] now = DateTimeUtils.getNowFullParts();

    // Both dates go through DateTimeUtils.toDateInt, and showing is allowed only when the current
    // value is strictly greater than the stored one, so an equal value blocks it.
    int lastShownDate = DateTimeUtils.toDateInt(getCounters());
    int dateTimeNow = DateTimeUtils.toDateInt(now);

    // enabled only switches the logcat output here; it does not change the result.
    if(enabled) {
      if (context != null) {
        LogcatLogger logcatLogger = new LogcatLogger(context);
        logcatLogger.log("INTERSTITIAL:дата показа " + lastShownDate);
        logcatLogger.log("INTERSTITIAL:сегодня " + dateTimeNow);
      }
    }

    return dateTimeNow > lastShownDate;
  }

  public void reset() {
    // Clearing the array makes the next getCounters create a fresh zeroed one, which save then
    // writes.
    counters = null;
    save();
  }

  /**
   * The caller's array itself is kept, so later changes to it change the counters. Passing null
   * acts like reset. When a context is set, save needs at least four entries.
   */
  public void setCounters(int[] counters) {
    this.counters = counters;
    save();
  }


}
