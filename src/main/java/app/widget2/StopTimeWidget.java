/*
 * Counter widget that shows the period between now and a stored date, as time to it in countdown
 * mode or time since it otherwise, using its largest unit plus a bracketed next unit. It also
 * manages a stop-time freeze and automatic prolongation. Construction loads prefs and builds the
 * labels at once. updateText also sets updateMode to the refresh period that the shown precision
 * needs, and the static helpers save prefs and delete or reschedule alarms.
 */
package app.widget2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;

import app.alarm.AlarmScheduler;
import app.prefs.Widget1x1Prefs;
import app.prefs.WidgetPreferences;
import app.util2.ColorUtils;
import app.util2.DateTimeUtils;
import app.image.ImageGenerator;
import app.logging.Logger;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x1;
import alarm.AlarmScheduler.Period;

public class StopTimeWidget extends AppWidget {
    private Widget1x1Prefs prefs;
    /**
     * Set by updateText to whether the target has been reached; isTimedOut reads it.
     */
    protected boolean timeoutActive;

    protected StopTimeWidget(Context context, int widgetId, String prefsName) {
        // An empty or null config name falls back to the 1x1 name. initPrefs must run before
        // updateText, because updateText returns at once while prefs is null.
        super(context, widgetId, TextUtils.isEmpty(prefsName) ? "widget_preferences_1x1" : prefsName, null);
        this.timeoutActive = false;
        initPrefs();
        updateText();
    }

    private int getStatusIconRes() {
        // A background brightness above 127 picks one stop-time icon variant; anything else picks
        // the other.
        return ColorUtils.getBrightness(this.prefs.getBgColor()) > 127 ? R.drawable.icon_widget_stoptime_on_black : R.drawable.icon_widget_stoptime_on_white;
    }

    public static StopTimeWidget create(Context context, int widgetId) {
        return new StopTimeWidget(context, widgetId, null);
    }

    /**
     * Picks the widget type by the config name the action holds; any other action yields null.
     */
    public static StopTimeWidget createFor(Context context, int widgetId, String action) {
        // Both checks are substring matches, and the 1x1 name is tested first.
        if (action.contains("widget_preferences_1x1")) {
            return create(context, widgetId);
        }
        if (action.contains("widget_preferences_1x2")) {
            return StopTimeWidgetWide.createWide(context, widgetId);
        }
        return null;
    }

    public static void refreshWidget(Context context, int widgetId) {
        WidgetPreferences.resetWidget(context, Widget1x1Prefs.create(context, widgetId));
    }

    public static void prolong(Context context, Widget1x1Prefs widget1x1Prefs) {
        // Does nothing unless prolongation is on. The do-while adds at least one step of count
        // units and repeats until the millisecond difference from now to the target turns
        // positive. With a daily step, a target of 10:00 yesterday and a time of 12:00 today
        // become 10:00 tomorrow after two steps.
        if (widget1x1Prefs.isProlong()) {
            Logger.getInstance().debug("setProlong wid = " + widget1x1Prefs.getWidgetId());
            int[] nowParts = DateTimeUtils.getNowParts();
            int[] dateTimeArray = widget1x1Prefs.getDateTimeArray();
            do {
                dateTimeArray = DateTimeUtils.addToDateParts(widget1x1Prefs.getProlongTimeUnit(), dateTimeArray, widget1x1Prefs.getCountProlong());
            } while (DateTimeUtils.getMillisDifference(nowParts, dateTimeArray) <= 0);
            // Only the final date is stored and persisted under the datetime key.
            widget1x1Prefs.setDateTimeArray(dateTimeArray);
            widget1x1Prefs.saveField("datetime", widget1x1Prefs.getDateTime());
        }
    }

    public static void toggleStopTime(Context context, Widget1x1Prefs widget1x1Prefs, String alarmName) {
        // The flag read before flipping decides which branch runs below.
        boolean isStopTime = widget1x1Prefs.isStopTime();
        int[] nowParts = DateTimeUtils.getNowParts();
        widget1x1Prefs.setStopTime2(!isStopTime);
        widget1x1Prefs.saveField("cb_stoptime", widget1x1Prefs.isStopTime());
        if (isStopTime) {
            // Leaving stop time on a countdown whose target has passed tries prolong, which acts
            // only with prolongation on, and then sets the countdown alarms again.
            if (widget1x1Prefs.isCountdownEnabled() && DateTimeUtils.getMillisDifference(nowParts, widget1x1Prefs.getDateTimeArray()) <= 0) {
                prolong(context, widget1x1Prefs);
                AlarmScheduler.setAlarmsOnCountDown(context, widget1x1Prefs);
                return;
            }
            return;
        }
        // Entering stop time saves the current moment and deletes both the named alarm and this
        // widget's countdown alarm.
        widget1x1Prefs.setStopTimeArray(nowParts);
        widget1x1Prefs.saveField("datetime_stoptime", widget1x1Prefs.getStopTime());
        AlarmScheduler.deleteAlarm(context, widget1x1Prefs.getWidgetId(), alarmName);
        AlarmScheduler.deleteAlarm(context, widget1x1Prefs.getWidgetId(), AlarmScheduler.actionCountDownName(widget1x1Prefs.getName()));
    }

    public Bitmap buildIcon() {
        if (this.prefs.isUseIndicatorEnabled()) {
            int[] useIndicatorArray = this.prefs.getUseIndicatorArray();
            int[] dateTimeArray = this.prefs.getDateTimeArray();
            int[] nowFullParts = DateTimeUtils.getNowFullParts();
            int totalDays = DateTimeUtils.getDateDifferenceParts(useIndicatorArray, dateTimeArray)[2];
            int passedDays = DateTimeUtils.getDateDifferenceParts(useIndicatorArray, nowFullParts)[2];
            // Integer day percentage. For example, 3 days passed out of 10 gives 30, and a
            // non-positive total gives 0 instead of dividing.
            int percent = totalDays > 0 ? passedDays * 100 / totalDays : 0;
            ImageGenerator generator = new ImageGenerator(this.context, percent);
            int alpha = this.prefs.getAlpha();
            // The same alpha is applied to both the progress colour and the background.
            int background = ColorUtils.withAlpha(this.prefs.getBgColor(), alpha);
            return generator.drawProgress(ColorUtils.withAlpha(this.prefs.getUseIndicatorColor(), alpha), background);
        }
        return new ImageGenerator(this.context).drawBackground(this.prefs.getBgColor());
    }

    public int getIconResource() {
        int iconRes = 0;
        if (this.settings.isShowBtnWidget()) {
            iconRes = R.drawable.icon_widget_stoptime_off;
        }
        // The stop-time icon wins; otherwise the "off" icon, or 0 when the widget buttons are
        // hidden.
        return this.prefs.isStopTime() ? getStatusIconRes() : iconRes;
    }

    public int getCounterIconRes() {
        // Returns the timeout badge only while isTimedOut holds, and resource 0 otherwise.
        return isTimedOut() ? R.drawable.image_item_counter_timeout : 0;
    }

    public Class getSettingsActivity() {
        return PreferencesActivity_1x1.class;
    }

    protected void updateText() {
        WidgetPreferences basePrefs = this.prefs;
        if (basePrefs == null) {
            return;
        }
        int[] target = basePrefs.getDateTimeArray();
        int[] now = DateTimeUtils.getNowParts();
        // While stop time is on, the saved stop moment replaces now, so the shown period stops
        // changing.
        if (this.prefs.isStopTime()) {
            now = this.prefs.getStopTimeArray();
        }
        // A non-positive difference from the reference moment to the target marks the target as
        // reached.
        boolean expired = DateTimeUtils.getMillisDifference(now, target) <= 0L;
        this.timeoutActive = expired;
        boolean prolongNow = expired && this.prefs.isProlong();
        Arrays.toString(now);
        Arrays.toString(target);
        // The target is re-read after prolong has saved a later date, so the period is measured to
        // the new date.
        if (prolongNow) {
            prolong(this.context, this.prefs);
            target = this.prefs.getDateTimeArray();
        }
        boolean countdown = this.prefs.isCountdownEnabled();
        int[] parts;
        if (countdown) {
            parts = DateTimeUtils.getPeriodParts(now, target);
        } else {
            parts = DateTimeUtils.getPeriodParts(target, now);
        }
        // Parts indices read here: 0 years, 1 months, 2 days, 3 hours, 4 minutes, 5 weeks.
        int hours = parts[3];
        int minutes = parts[4];
        boolean daysOnly = this.prefs.isShowOnlyDays();
        int days;
        int years;
        int months;
        int weeks;
        // Days-only mode uses the whole day difference and zeroes the larger units, so days
        // becomes the main number when it is positive.
        if (daysOnly) {
            days = countdown ? DateTimeUtils.getDateDifferenceParts(now, target)[2] : DateTimeUtils.getDateDifferenceParts(target, now)[2];
            years = 0;
            months = 0;
            weeks = 0;
        } else {
            years = parts[0];
            months = parts[1];
            weeks = parts[5];
            days = parts[2];
        }
        getLabels().setTitle(this.prefs.getLine1());
        // The largest non-zero unit becomes the main number
        int count;
        if (years > 0) {
            count = years;
        } else if (months > 0) {
            count = months;
        } else if (weeks > 0) {
            count = weeks;
        } else if (days > 0) {
            count = days;
        } else if (hours > 0) {
            count = hours;
        } else if (minutes > 0) {
            count = minutes;
        } else {
            // A value of -1 means no unit is positive, and it leaves the first line empty.
            count = -1;
        }
        WidgetLabels labels = getLabels();
        String remainderText = "";
        labels.setLine1(count == -1 ? "" : String.format(Locale.getDefault(), "%,d", Integer.valueOf(count)));
        // Repeats the same order of precedence to pick the unit word, so unitValue equals count
        // whenever count is not -1.
        DateTimeUtils.Unit unit = DateTimeUtils.Unit.NONE;
        int unitValue;
        if (years > 0) {
            unit = DateTimeUtils.Unit.YEAR;
            unitValue = years;
        } else if (months > 0) {
            unit = DateTimeUtils.Unit.MONTH;
            unitValue = months;
        } else if (weeks > 0) {
            unit = DateTimeUtils.Unit.WEEK;
            unitValue = weeks;
        } else if (days > 0) {
            unit = DateTimeUtils.Unit.DAY;
            unitValue = days;
        } else if (hours > 0) {
            unit = DateTimeUtils.Unit.HOUR;
            unitValue = hours;
        } else if (minutes > 0) {
            unit = DateTimeUtils.Unit.MINUTE;
            unitValue = minutes;
        } else {
            unitValue = 0;
        }
        String unitText = unitValue > 0 ? DateTimeUtils.formatUnit(this.context, unitValue, unit) : "";
        // The bracketed remainder and the refresh period are computed, except in days-only mode
        // with a positive day count, where updateMode keeps its earlier value.
        if (!daysOnly || days <= 0) {
            this.updateMode = Period.HOUR;
            Resources resources = this.context.getResources();
            String[] unitNames = resources.getStringArray(R.array.date_parser_short);
            // restName starts at index 4, which is paired with minutes; branches that show hours
            // switch it to index 3. rest starts at hours.
            String restName = unitNames[4];
            // Next smaller non-zero unit shown in brackets
            int rest = hours;
            // For example, 1 year, 0 months and 2 weeks give a main value of 1 in years and a
            // remainder of 2 with the index 5 name.
            if (years > 0) {
                if (months > 0) {
                    restName = unitNames[1];
                    rest = months;
                } else if (weeks > 0) {
                    restName = unitNames[5];
                    rest = weeks;
                } else if (days > 0) {
                    restName = unitNames[2];
                    rest = days;
                } else if (hours > 0) {
                    restName = unitNames[3];
                } else {
                    rest = minutes;
                }
                remainderText = String.format("[%s %s]", Integer.valueOf(rest), restName);
            } else if (months > 0) {
                if (weeks > 0) {
                    restName = unitNames[5];
                    rest = weeks;
                } else if (days > 0) {
                    restName = unitNames[2];
                    rest = days;
                } else if (hours > 0) {
                    restName = unitNames[3];
                } else {
                    rest = minutes;
                }
                remainderText = String.format("[%s %s]", Integer.valueOf(rest), restName);
            } else if (weeks > 0) {
                if (days > 0) {
                    restName = unitNames[2];
                    rest = days;
                } else if (hours > 0) {
                    restName = unitNames[3];
                } else {
                    rest = minutes;
                }
                remainderText = String.format("[%s %s]", Integer.valueOf(rest), restName);
            } else if (days > 0) {
                if (hours > 0) {
                    restName = unitNames[3];
                } else {
                    rest = minutes;
                }
                remainderText = String.format("[%s %s]", Integer.valueOf(rest), restName);
            } else if (hours > 0) {
                remainderText = String.format("[%s %s]", Integer.valueOf(minutes), restName);
                this.updateMode = Period.MINUTE;
            } else if (minutes > 0) {
                this.updateMode = Period.MINUTE;
            } else if (countdown) {
                remainderText = resources.getString(R.string.timeout);
            } else {
                this.updateMode = Period.MINUTE;
            }
        }
        // The remainder gets its own line only when it is present.
        String pattern = TextUtils.isEmpty(remainderText) ? "%s%s" : "%s\n%s";
        getLabels().setLine2(String.format(pattern, unitText, remainderText));
    }

    public boolean isTimedOut() {
        // True only when the last updateText found the target reached and the prefs mark a plain
        // countdown.
        return this.timeoutActive && this.prefs.isPlainCountdown();
    }

    @Override
    public Widget1x1Prefs getPrefs() {
        return this.prefs;
    }

    protected void initPrefs() {
        setPrefs(null);
    }

    protected void setPrefs(Widget1x1Prefs widget1x1Prefs) {
        // Null means this widget's prefs are loaded from storage; the wide subclass passes its own
        // instance instead.
        if (widget1x1Prefs == null) {
            this.prefs = Widget1x1Prefs.create(this.context, this.widgetId);
        } else {
            this.prefs = widget1x1Prefs;
        }
    }

    @Override
    public void refresh() {
        // Reloads the prefs without rebuilding the labels.
        this.prefs = Widget1x1Prefs.create(this.context, this.widgetId);
    }
}
