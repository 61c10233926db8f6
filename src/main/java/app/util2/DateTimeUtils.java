package app.util2;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import ru.ixmevia.lineyka.R;

/**
 * Date and time helpers. A date is held as parts, int[] {year, month 1-12, day, hour, minute};
 * the "full" parts add second and millisecond. Stored dates are ISO text "yyyy-MM-ddTHH:mm".
 */
public abstract class DateTimeUtils {

    /** The calendar fields a date can be moved by. */
    public enum CalendarField {
        YEAR(Calendar.YEAR),
        MONTH(Calendar.MONTH),
        DAY_OF_MONTH(Calendar.DAY_OF_MONTH),
        HOUR_OF_DAY(Calendar.HOUR_OF_DAY),
        MINUTE(Calendar.MINUTE),
        WEEK_OF_YEAR(Calendar.WEEK_OF_YEAR);

        private final int field;

        CalendarField(int field) {
            this.field = field;
        }

        public int getField() {
            return field;
        }
    }

    /** The units a period is shown in. */
    public enum Unit {
        NONE, YEAR, MONTH, WEEK, DAY, HOUR, MINUTE
    }

    /**
     * Only the genitive case exists. getMonthName reads the genitive names whatever case is
     * passed.
     */
    public enum GrammaticalCase {
        GENITIVE
    }

    /**
     * These are fixed lengths. A day with a DST change is not 24 hours, so day counts below use
     * calendar steps and use these only as estimates.
     */
    private static final long MINUTE_MILLIS = 60000L;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * Now as {year, month 1-12, day, hour, minute}.
     */
    public static int[] getNowParts() {
        int[] full = getNowFullParts();
        return new int[]{full[0], full[1], full[2], full[3], full[4]};
    }

    /**
     * Now as {year, month 1-12, day, hour, minute, second, millisecond}.
     */
    public static int[] getNowFullParts() {
        Calendar c = getCalendar();
        // Calendar.MONTH is 0-based, so 1 is added to give 1-12.
        return new int[]{
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND),
                c.get(Calendar.MILLISECOND)};
    }

    /**
     * The calendar at the given parts (to the minute), in the default time zone.
     */
    private static Calendar toCalendar(int[] parts) {
        Calendar c = getCalendar();
        // Without clear() the current milliseconds would remain, and two calendars built from
        // equal parts would differ.
        c.clear();
        // The month goes back to 0-based. The default calendar is lenient, so out-of-range parts
        // roll over: day 32 of January becomes February 1.
        c.set(parts[0], parts[1] - 1, parts[2], parts[3], parts[4], 0);
        return c;
    }

    private static int[] toParts(Calendar c) {
        return new int[]{
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE)};
    }

    /**
     * The parts moved by amount of the field; a month end is clamped (Jan 31 + 1 month = Feb 28).
     */
    public static int[] addToDateParts(CalendarField field, int[] parts, int amount) {
        Calendar c = toCalendar(parts);
        c.add(field.getField(), amount);
        return toParts(c);
    }

    /**
     * Milliseconds from "from" to "to": positive when "to" lies later.
     */
    public static long getMillisDifference(int[] from, int[] to) {
        // Both calendars use the default time zone, so a DST change within the span shifts the
        // result by an hour.
        return toCalendar(to).getTimeInMillis() - toCalendar(from).getTimeInMillis();
    }

    /**
     * The number of whole steps of the field from start that fit up to end (end not before start).
     */
    private static int countWhole(Calendar start, Calendar end, int field, int estimate) {
        // The estimate may be off either way. The first loop steps back while start plus n
        // overshoots end, and the second steps forward while one more step still fits.
        int n = Math.max(0, estimate);
        while (n > 0 && shifted(start, field, n).after(end)) {
            n--;
        }
        // Each candidate is shifted from start itself rather than adding steps to a running date.
        // This keeps month-end clamping right: Jan 31 plus 2 months is Mar 31, not Mar 28.
        while (!shifted(start, field, n + 1).after(end)) {
            n++;
        }
        return n;
    }

    private static Calendar shifted(Calendar start, int field, int amount) {
        Calendar c = (Calendar) start.clone();
        c.add(field, amount);
        return c;
    }

    /**
     * The whole difference from "from" to "to" in each unit: {years, months, days, hours, minutes}.
     * Each is a total (not a remainder), negative when "to" lies earlier.
     */
    public static int[] getDateDifferenceParts(int[] from, int[] to) {
        long millis = getMillisDifference(from, to);
        // A zero difference counts as positive.
        int sign = millis < 0 ? -1 : 1;
        // Counting always runs forward from the earlier date, and the sign is applied afterwards.
        Calendar start = toCalendar(sign < 0 ? to : from);
        Calendar end = toCalendar(sign < 0 ? from : to);
        long abs = Math.abs(millis);
        // The calendar month distance is a first guess. Jan 31 to Feb 1 gives 1, which countWhole
        // lowers to 0.
        int monthEstimate = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        int months = countWhole(start, end, Calendar.MONTH, monthEstimate);
        int days = countWhole(start, end, Calendar.DAY_OF_MONTH, (int) (abs / DAY_MILLIS));
        // Years come from whole months. Hours and minutes come straight from the signed millis,
        // with division truncating toward zero.
        return new int[]{
                sign * (months / 12),
                sign * months,
                sign * days,
                (int) (millis / HOUR_MILLIS),
                (int) (millis / MINUTE_MILLIS)};
    }

    /**
     * The period from "from" to "to" split into {years, months, days, hours, minutes, weeks}: the
     * days left after whole months are split into weeks (index 5) and days (index 2). All zero when
     * "to" is not later than "from".
     */
    public static int[] getPeriodParts(int[] from, int[] to) {
        int[] result = new int[6];
        if (getMillisDifference(from, to) <= 0) {
            return result;
        }
        Calendar start = toCalendar(from);
        Calendar end = toCalendar(to);
        int monthEstimate = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        int months = countWhole(start, end, Calendar.MONTH, monthEstimate);
        // Days are counted from the point reached after the whole months, not from start.
        Calendar cursor = shifted(start, Calendar.MONTH, months);
        int days = countWhole(cursor, end, Calendar.DAY_OF_MONTH,
                (int) ((end.getTimeInMillis() - cursor.getTimeInMillis()) / DAY_MILLIS));
        cursor = shifted(cursor, Calendar.DAY_OF_MONTH, days);
        // The remainder is under one day, so it only feeds the hour and minute fields.
        long rest = end.getTimeInMillis() - cursor.getTimeInMillis();
        result[0] = months / 12;
        result[1] = months % 12;
        // For example, 17 days left gives 2 weeks at index 5 and 3 days here.
        result[2] = days % 7;
        result[3] = (int) (rest / HOUR_MILLIS);
        result[4] = (int) (rest % HOUR_MILLIS / MINUTE_MILLIS);
        result[5] = days / 7;
        return result;
    }

    /**
     * ISO text "yyyy-MM-ddTHH:mm" of the parts.
     */
    public static String formatIsoDateTime(int[] parts) {
        return String.format(Locale.US, "%04d-%02d-%02dT%02d:%02d", parts[0], parts[1], parts[2], parts[3], parts[4]);
    }

    /**
     * Parts of ISO text: a date "yyyy-MM-dd" with an optional time "HH:mm[:ss]" after 'T' or a
     * space. Null when the text is empty or not a date.
     */
    public static int[] parseIsoDateTimeParts(String text) {
        if (text == null) {
            return null;
        }
        // Splitting on runs of non-digits accepts '-', 'T', ' ' and ':' alike. A leading non-digit
        // leaves an empty first field, which is rejected below.
        String[] fields = text.trim().split("\\D+");
        if (fields.length < 3 || fields[0].isEmpty()) {
            return null;
        }
        int[] parts = new int[5];
        try {
            // Missing time fields stay 0 (midnight), and fields after the minute are ignored.
            for (int i = 0; i < 5 && i < fields.length; i++) {
                parts[i] = Integer.parseInt(fields[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // Signs never survive the split, so hour and minute need no lower bound.
        if (parts[1] < 1 || parts[1] > 12 || parts[2] < 1 || parts[2] > 31 || parts[3] > 23 || parts[4] > 59) {
            return null;
        }
        return parts;
    }

    /**
     * Parts of a stored date text, as parseIsoDateTimeParts.
     */
    public static int[] parseDate(String text) {
        return parseIsoDateTimeParts(text);
    }

    /**
     * The day of the parts as yyyyMMdd, e.g. 20240105.
     */
    public static int toDateInt(int[] parts) {
        // Ordering these ints matches ordering the days, so they can be compared directly.
        return parts[0] * 10000 + parts[1] * 100 + parts[2];
    }

    /**
     * The day of ISO text as yyyyMMdd; 0 when the text is not a date.
     */
    public static int parseIsoDateToInt(String text) {
        int[] parts = parseIsoDateTimeParts(text);
        // 0 sorts before every real date.
        return parts == null ? 0 : toDateInt(parts);
    }

    public static int getTodayDateInt() {
        return toDateInt(getNowParts());
    }

    /**
     * Calendar days from day a to day b, both yyyyMMdd; negative when b lies earlier.
     */
    public static int daysBetween(int a, int b) {
        // Both days are taken at UTC midnight, so every day is exactly DAY_MILLIS with no DST
        // hour. For example, 20240228 to 20240301 gives 2.
        return (int) Math.round((dayMillis(b) - dayMillis(a)) / (double) DAY_MILLIS);
    }

    private static long dayMillis(int dateInt) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        // 20240105 is decoded as year 2024, month index 0 and day 5.
        c.set(dateInt / 10000, dateInt / 100 % 100 - 1, dateInt % 100);
        return c.getTimeInMillis();
    }

    /**
     * Now as text for log lines and file names, "yyyy-MM-dd_HH-mm-ss".
     */
    public static String getTimestampString() {
        int[] n = getNowFullParts();
        // Hyphens and an underscore replace colons and spaces so the text can be used in a file
        // name.
        return String.format(Locale.US, "%04d-%02d-%02d_%02d-%02d-%02d", n[0], n[1], n[2], n[3], n[4], n[5]);
    }

    /**
     * The name of the unit in the form that goes with the value ("1 day", "5 days").
     */
    public static String formatUnit(Context context, int value, Unit unit) {
        int res;
        switch (unit) {
            case YEAR: res = R.plurals.unit_years; break;
            case MONTH: res = R.plurals.unit_months; break;
            case WEEK: res = R.plurals.unit_weeks; break;
            case DAY: res = R.plurals.unit_days; break;
            case HOUR: res = R.plurals.unit_hours; break;
            case MINUTE: res = R.plurals.unit_minutes; break;
            // NONE and any unlisted unit give "".
            default: return "";
        }
        // The form is picked by value under the locale's plural rules. The number itself is
        // prepended by appendUnit.
        return context.getResources().getQuantityString(res, value);
    }

    /**
     * The period from "from" to "to" as text, e.g. "1 year 2 months 5 days"; hours and minutes are
     * shown only for a period under a day.
     */
    public static String formatDateDifference(Context context, int[] from, int[] to) {
        int[] p = getPeriodParts(from, to);
        // Weeks are folded back into days because the text shows days only.
        int days = p[5] * 7 + p[2];
        StringBuilder sb = new StringBuilder();
        appendUnit(context, sb, p[0], Unit.YEAR);
        appendUnit(context, sb, p[1], Unit.MONTH);
        appendUnit(context, sb, days, Unit.DAY);
        // Hours and minutes appear only when years, months and days are all zero. A period under
        // one minute gives "".
        if (sb.length() == 0) {
            appendUnit(context, sb, p[3], Unit.HOUR);
            appendUnit(context, sb, p[4], Unit.MINUTE);
        }
        return sb.toString();
    }

    private static void appendUnit(Context context, StringBuilder sb, int value, Unit unit) {
        // Zero units are left out.
        if (value <= 0) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(value).append(' ').append(formatUnit(context, value, unit));
    }

    /**
     * The name of the month (1-12) in the given case.
     */
    public static String getMonthName(int month, GrammaticalCase grammaticalCase, Context context) {
        String[] names = context.getResources().getStringArray(R.array.month_names_genitive);
        // Month must be 1-12, since the names are indexed from 0.
        return names[month - 1];
    }
}
