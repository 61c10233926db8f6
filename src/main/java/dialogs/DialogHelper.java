/*
 * Builds the colour-picker dialog: four 0–255 sliders are split from one ARGB int and packed back
 * into it, a shared listener updates a swatch and a hex label on every move, and a confirm dialog
 * hands the last packed value to the caller on the positive button.
 */
package dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import ru.ixmevia.lineyka.R;

/**
 * Dialogs of the widget settings screens.
 */
public abstract class DialogHelper {

    public interface IntCallback {
        void onValue(int value);
    }

    /**
     * Colour chooser: one slider per channel (alpha, red, green, blue) with a live swatch. The
     * chosen colour reaches the callback only on the positive button.
     */
    public static void showValuePicker(AppCompatActivity activity, int color, final IntCallback callback) {
        View root = activity.getLayoutInflater().inflate(R.layout.dialog_color_picker, null);
        final View swatch = root.findViewById(R.id.colorPickerSwatch);
        final TextView code = root.findViewById(R.id.colorPickerCode);
        final SeekBar[] channels = {
                root.findViewById(R.id.colorPickerAlpha),
                root.findViewById(R.id.colorPickerRed),
                root.findViewById(R.id.colorPickerGreen),
                root.findViewById(R.id.colorPickerBlue)
        };
        // A one-element array, so that both the anonymous listener and the button lambda can
        // update and read one value; it starts as the given colour, which is what the callback
        // gets if no slider moves.
        final int[] chosen = {color};
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value = 0;
                for (SeekBar channel : channels) {
                    // Packs the channels in alpha, red, green, blue order; e.g. 128, 255, 0, 0
                    // gives 0x80FF0000, which is negative as an int.
                    value = (value << 8) | channel.getProgress();
                }
                chosen[0] = value;
                showColor(swatch, code, value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < channels.length; i++) {
            channels[i].setMax(255);
            // Channel i takes the byte at shift 24 - 8i; for 0x80FF0000 that is 0x80 for alpha,
            // 0xFF for red and 0 for green and blue. Each listener is attached after its start
            // progress, so setup fires no change and the swatch is drawn once below.
            channels[i].setProgress((color >>> (24 - 8 * i)) & 0xFF);
            channels[i].setOnSeekBarChangeListener(listener);
        }
        showColor(swatch, code, color);

        ConfirmDialogFragment
                .newListenerDialog((dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE && callback != null) {
                        callback.onValue(chosen[0]);
                    }
                })
                .setTitle(activity.getString(R.string.dialogColorPickerTitle))
                .setPositiveText(activity.getString(R.string.btn_positive))
                .setNegativeText(activity.getString(R.string.btn_negative))
                .setCustomView(root)
                .showFor(activity, "DLG_COLOR_PICKER");
    }

    private static void showColor(View swatch, TextView code, int color) {
        swatch.setBackgroundColor(color);
        // %08X prints the int as eight unsigned hex digits, so a negative colour still shows as
        // e.g. #80FF0000.
        code.setText(String.format(Locale.US, "#%08X", color));
    }
}
