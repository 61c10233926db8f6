/*
 * Schedules a one-shot alarm at the next boundary of a chosen period and delivers the
 * PendingIntent that a subclass supplies through getPendingIntent. The constructors store the
 * context, period, offsets, tag and request code, and look up the system AlarmManager once.
 * setAlarm and setWakeUpAlarm pass a clock type to scheduleAlarm, which takes its time from
 * getNextTrigger and picks the AlarmManager call that the SDK and the exact-alarm permission
 * allow. Nothing here repeats the alarm, so each firing needs another set call.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.Calendar;

import app.util2.DateTimeUtils;

public abstract class AlarmScheduler {
    private AlarmManager alarmManager;
    protected final Context context;
    /**
     * Holds five ints, but only index 3 (hour) and index 4 (minute) are read, and only for DAY and
     * HOUR, so a null or shorter array fails there. The constructors that take offsets keep the
     * caller's array itself, so later changes to that array move the next trigger.
     */
    private int[] offsets;
    private final Period period;
    protected final int requestCode;
    protected final String tag;

    public enum Period {
        NONE,
        DAY,
        HOUR,
        MINUTE,
        SECOND
    }

    /**
     * Called anew for each schedule and cancel, so cancelAlarm only removes the alarm when this
     * returns a PendingIntent that AlarmManager treats as equal to the scheduled one.
     */
    protected abstract PendingIntent getPendingIntent();

    private AlarmScheduler(Context context, Period period, String tag, int requestCode) {
        this.context = context;
        initAlarmManager();
        this.period = period;
        this.tag = tag == null ? "" : tag;
        this.requestCode = requestCode;
        this.offsets = new int[]{0, 0, 0, 0, 0};
    }

    private void initAlarmManager() {
        this.alarmManager = (AlarmManager) this.context.getSystemService("alarm");
    }

    /**
     * Below API 23 only setExact is used, because the idle-allowing calls need API 23. From 23 on,
     * an exact alarm is set only when canScheduleExact allows it; otherwise setAndAllowWhileIdle
     * lets the system shift the time.
     */
    private void scheduleAlarm(int type) {
        if (Build.VERSION.SDK_INT < 23) {
            this.alarmManager.setExact(type, getNextTrigger().getTimeInMillis(), getPendingIntent());
        } else if (canScheduleExact()) {
            this.alarmManager.setExactAndAllowWhileIdle(type, getNextTrigger().getTimeInMillis(), getPendingIntent());
        } else {
            this.alarmManager.setAndAllowWhileIdle(type, getNextTrigger().getTimeInMillis(), getPendingIntent());
        }
    }

    /**
     * NONE yields 0, so schedulers built without a period get the current time as their trigger.
     */
    private int getPeriodMillis() {
        switch (this.period) {
            case DAY:
                return 86400000;
            case HOUR:
                return 3600000;
            case MINUTE:
                return 60000;
            case SECOND:
                return 1000;
            default:
                return 0;
        }
    }

    // Next period boundary; for DAY and HOUR it is aligned to the hour (offsets[3]) and minute (offsets[4]).
    private Calendar getNextTrigger() {
        int elapsedHourMinutes;
        int elapsedDayMinutes;
        // Starts from a full period and subtracts the time elapsed since the last boundary. DAY
        // example with offsets 7 and 30 at 09:15:20.500: target is 450, now is 555 and elapsed is
        // 105, so 86400000 - 20500 - 6300000 = 80079500 ms, landing at 07:30:00.000 the next day.
        int periodMillis = getPeriodMillis();
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        switch (this.period) {
            case DAY:
                int nowMinutes = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
                int targetMinutes = (this.offsets[3] * 60) + this.offsets[4];
                // A 00:00 target becomes 1440, so the elapsed time is the minutes since midnight
                // and the trigger is the next midnight.
                if (targetMinutes == 0) {
                    targetMinutes = 1440;
                }
                if (nowMinutes >= targetMinutes) {
                    elapsedDayMinutes = nowMinutes - targetMinutes;
                } else {
                    elapsedDayMinutes = nowMinutes + (1440 - targetMinutes);
                }
                periodMillis -= (calendar.get(Calendar.MILLISECOND) + (calendar.get(Calendar.SECOND) * 1000)) + ((elapsedDayMinutes * 60) * 1000);
                break;
            case HOUR:
                int nowMinute = calendar.get(Calendar.MINUTE);
                int targetMinute = this.offsets[4];
                // HOUR example with offset minute 45 at xx:10:05.000: elapsed is 25, so 3600000 -
                // 5000 - 1500000 = 2095000 ms, reaching xx:45:00.000.
                if (nowMinute >= targetMinute) {
                    elapsedHourMinutes = nowMinute - targetMinute;
                } else {
                    elapsedHourMinutes = (60 - targetMinute) + nowMinute;
                }
                periodMillis -= (calendar.get(Calendar.MILLISECOND) + (calendar.get(Calendar.SECOND) * 1000)) + ((elapsedHourMinutes * 60) * 1000);
                break;
            case MINUTE:
                periodMillis -= calendar.get(Calendar.MILLISECOND) + (calendar.get(Calendar.SECOND) * 1000);
                break;
            case SECOND:
                periodMillis -= calendar.get(Calendar.MILLISECOND);
                break;
        }
        calendar.add(Calendar.MILLISECOND, periodMillis);
        return calendar;
    }

    public void cancelAlarm() {
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            alarmManager.cancel(getPendingIntent());
        }
    }

    /**
     * From API 31 the system decides whether exact alarms are allowed; earlier versions always
     * allow them.
     */
    public boolean canScheduleExact() {
        if (Build.VERSION.SDK_INT >= 31) {
            return this.alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * setAlarm uses the non-waking clock (RTC) and setWakeUpAlarm the waking one (RTC_WAKEUP);
     * both only schedule and neither cancels.
     */
    public void setAlarm() {
        scheduleAlarm(AlarmManager.RTC);
    }

    public void setWakeUpAlarm() {
        scheduleAlarm(AlarmManager.RTC_WAKEUP);
    }

    public AlarmScheduler(Context context, Period period, int[] offsets, String tag, int requestCode) {
        this(context, period, tag, requestCode);
        this.offsets = offsets;
    }

    public AlarmScheduler(Context context, Period period, int[] offsets, String tag) {
        this(context, period, tag, 0);
        this.offsets = offsets;
    }

    public AlarmScheduler(Context context, String tag, int requestCode) {
        this(context, Period.NONE, tag, requestCode);
    }

    public AlarmScheduler(Context context) {
        this(context, Period.NONE, null, 0);
    }
}
