package dialogs;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public abstract class TimePickerHelper {
    /**
     * Hour is 0 to 23.
     */
    public interface TimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    private static void dispatchTime(TimeSetListener listener, final com.google.android.material.timepicker.MaterialTimePicker picker, View v) {
        listener.onTimeSet(picker.n2(), picker.o2());
    }

    public static void showTimePicker(FragmentManager fm, final TimeSetListener listener,
                                      int hour, int minute
    ) {
        // Preset to the given hour and minute.
        final com.google.android.material.timepicker.MaterialTimePicker picker =
                new com.google.android.material.timepicker.MaterialTimePicker.Builder()
                        .n(1)
                        .l(0)
                        .k(hour)
                        .m(minute)
                        .j();
        // Values are read from the picker on confirm, not from the initial arguments.
        picker.l2(v -> TimePickerHelper.dispatchTime(listener, picker, v));
        picker.b2(
                fm,
                "TIME_PICKER"
        );
    }
}
