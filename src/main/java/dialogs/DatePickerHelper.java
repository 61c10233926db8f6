/*
 * Opens a Material date picker and reports the chosen day as a year, a zero-based month and a day
 * of month. One UTC Calendar is set in turn to the earliest selectable time and then to the
 * opening and preselected date. The positive-button callback reuses that Calendar to split the
 * picked milliseconds into fields.
 */
package dialogs;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class DatePickerHelper {
    public interface DateSetListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }

    /**
     * The picker's selection is in UTC milliseconds, so reading the fields from a UTC calendar
     * keeps the reported day from shifting with the device time zone.
     */
    private static void dispatchDate(Calendar cal, DateSetListener listener, Long selection) {
        cal.setTimeInMillis(selection);
        listener.onDateSet(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
    }

    public static void showDatePicker(FragmentManager fm, final DateSetListener listener,
                                      int year, int month, int day) {
        // Passes 0 as the lower year limit.
        DatePickerHelper.showDatePickerWithYear(fm, listener, year, month, day, 0);
    }

    public static void showDatePickerWithYear(FragmentManager fm, final DateSetListener listener,
                                              int year, int month, int day,
                                              int yearLowerLimit
    ) {
        final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Only the year changes, so month, day and time stay at the current instant. With
        // yearLowerLimit 2020, the start bound is today's month and day in 2020.
        cal.set(Calendar.YEAR, yearLowerLimit);

        final CalendarConstraints.Builder constraintsBuilder =
                new CalendarConstraints.Builder();
        constraintsBuilder.setStart(cal.getTimeInMillis());
        // Calendar months are zero-based, so month 0 is January. The hour, minute and second still
        // come from the current time, and the same instant is used for setOpenAt and setSelection.
        cal.set(year, month, day);
        constraintsBuilder.setOpenAt(cal.getTimeInMillis());

        final MaterialDatePicker<Long> picker =
                MaterialDatePicker.Builder
                        .datePicker()
                        .setCalendarConstraints(constraintsBuilder.build())
                        .setSelection(cal.getTimeInMillis())
                        .build();
        picker.addOnPositiveButtonClickListener(c -> DatePickerHelper.dispatchDate(cal, listener, c));
        picker.show(fm, "DATE_PICKER");
    }
}
