/*
 * Shows a Material time picker in 24-hour clock mode, preset to the given hour and minute. When
 * the positive button is pressed, it passes the chosen hour and minute to the listener.
 */
package dialogs;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public abstract class TimePickerHelper {
    public interface TimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    /**
     * Reads the hour and minute back from the picker when the button is tapped, so the user's
     * choice is reported rather than the values passed in.
     */
    private static void dispatchTime(TimeSetListener listener, final com.google.android.material.timepicker.MaterialTimePicker picker, View v) {
        listener.onTimeSet(picker.getHour(), picker.getMinute());
    }

    public static void showTimePicker(FragmentManager fm, final TimeSetListener listener,
                                      int hour, int minute
    ) {
        final com.google.android.material.timepicker.MaterialTimePicker picker =
                new com.google.android.material.timepicker.MaterialTimePicker.Builder()
                        .setTimeFormat(com.google.android.material.timepicker.TimeFormat.CLOCK_24H)
                        .setInputMode(com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_CLOCK)
                        .setHour(hour)
                        .setMinute(minute)
                        .build();
        // The lambda captures the picker itself so that dispatchTime can read its current
        // selection.
        picker.addOnPositiveButtonClickListener(v -> TimePickerHelper.dispatchTime(listener, picker, v));
        picker.show(
                fm,
                "TIME_PICKER"
        );
    }
}
