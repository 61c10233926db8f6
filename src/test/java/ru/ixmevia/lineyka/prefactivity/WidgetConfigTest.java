/*
 * Robolectric tests of the widget settings screens, opened by the launcher as a configure screen
 * for a new widget or from the counter list for a stored one. Tests edit a screen through its
 * views, found by type and layout order, then apply or go back. They then check the result code,
 * the stored values read back by widget id, the text drawn on the home-screen widget and the
 * alarms armed. The date and colour pickers, the exact alarm hint and the checks that block apply
 * while required fields are empty are covered too.
 */
package ru.ixmevia.lineyka.prefactivity;

import static app.alarm.AlarmTestKit.alarm;
import static app.alarm.AlarmTestKit.idleUntil;
import static app.alarm.AlarmTestKit.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ixmevia.lineyka.prefactivity.Screen.*;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.alarm.ExactAlarmPrefs;
import app.prefs.Widget1x1Prefs;
import app.prefs.Widget1x2Prefs;
import app.util2.DateTimeUtils;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.widgets.Widget_1x1;
import ru.ixmevia.lineyka.widgets.Widget_1x2;
import ru.ixmevia.lineyka.widgets.Widget_4x1;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigTest {

    @Test
    public void newWidgetIsEditedThroughItsViewsAndApplied() throws InterruptedException {
        // A date-time of now is stored first, so the screen starts from a known target.
        Widget1x1Prefs p = Widget1x1Prefs.create(ctx(), 7);
        p.setDateTimeArray(DateTimeUtils.getNowParts());
        p.saveAll();
        PreferencesActivity_1x1 a = configure(PreferencesActivity_1x1.class, Widget_1x1.class, 7);
        // Before countdown is enabled, the date button is labelled as a start date.
        assertTrue(shows(a, a.getString(R.string.btn_date_start)));
        views(a, EditText.class).get(0).setText("quit");
        views(a, EditText.class).get(0).setText("Quit"); // a change of letter case alone
        // The first check box is the countdown switch; after a click the label changes to an end
        // date and cb_qountdown is stored as true.
        views(a, CheckBox.class).get(0).performClick();
        // The second seek bar sets the font size, and the preview's first line is expected to
        // resize before apply.
        views(a, SeekBar.class).get(1).setProgress(20);
        idle();
        TextView preview = (TextView) ((ViewGroup) a.findViewById(R.id.ll_lines)).getChildAt(0);
        assertEquals(30, preview.getTextSize(), 0.1);
        assertTrue(shows(a, a.getString(R.string.btn_date_end)));

        menu(a, R.id.menuApply);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A configure screen must return OK with the widget id for the launcher to keep the
        // widget.
        assertEquals(7, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals("Quit", stored(7, "line1"));
        assertEquals("true", stored(7, "cb_qountdown"));
        assertEquals("20", stored(7, "sb_font_size"));
        assertEquals("Quit", widgetText(7, R.id.line_title));
        // The countdown alarm named after the widget id is armed some time after apply, so the
        // test waits for it.
        idleUntil(() -> alarm("action_count_down_widget_preferences_1x1_7") != null);
    }

    @Test
    public void applyNeedsLine1AndBackDropsANewWidget() {
        Widget1x1Prefs.create(ctx(), 8).saveAll();
        PreferencesActivity_1x1 a = configure(PreferencesActivity_1x1.class, Widget_1x1.class, 8);
        // Apply with an empty title is refused: the screen stays open and the record keeps its
        // empty line.
        menu(a, R.id.menuApply);
        assertFalse(a.isFinishing());
        assertEquals("", stored(8, "line1"));
        // Back on a new widget cancels configuration and removes its stored record.
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(stored(8, "line1"));
    }

    @Test
    public void backOnAStoredWideCounterSavesWithoutValidation() {
        Widget1x2Prefs p = Widget1x2Prefs.createWide(ctx(), 9);
        p.setLine1("Quit");
        p.saveAll();
        PreferencesActivity_1x2 a = existing(PreferencesActivity_1x2.class, Widget_1x2.class, 9);
        // On a stored counter, back saves even an empty title, unlike apply on a new widget.
        views(a, EditText.class).get(0).setText("");
        views(a, EditText.class).get(1).setText("every day");
        // The fifth seek bar is stored under sb_font_size4.
        views(a, SeekBar.class).get(4).setProgress(6);
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("", stored(9, "line1"));
        assertEquals("every day", stored(9, "line2"));
        assertEquals("6", stored(9, "sb_font_size4"));
        // The saved second line is redrawn on the home-screen widget.
        assertEquals("every day", widgetText(9, R.id.line_description));
    }

    @Test
    public void detailedWidgetChecksAndSavesItsFields() {
        PreferencesActivity_4x1 a = configure(PreferencesActivity_4x1.class, Widget_4x1.class, 10);
        View counter = a.findViewById(R.id.llCounter);
        // The first child of the counter block shows the line label.
        assertEquals(a.getString(R.string.txt_line), ((TextView) ((ViewGroup) counter).getChildAt(0)).getText().toString());
        views(a, SeekBar.class).get(0).setProgress(128);
        idle();
        // The first seek bar sets the alpha of the counter background directly, here 128 out of
        // 255.
        assertEquals(128, Color.alpha(((ColorDrawable) counter.getBackground()).getColor()));
        List<EditText> e = views(a, EditText.class);
        e.get(0).setText("Quit");
        e.get(1).setText("Cigarettes");
        // With only the title and first line filled, apply is refused and the screen stays open.
        menu(a, R.id.menuApply);
        assertFalse(a.isFinishing());
        e.get(2).setText("Pcs");
        // The later, lower-case unit is the one expected in ei_line2.
        e.get(2).setText("pcs");
        e.get(3).setText("20");
        e.get(4).setText("0.5");
        e.get(5).setText("Saved");
        e.get(6).setText("Pizzas");
        e.get(7).setText("10");
        menu(a, R.id.menuApply);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("pcs", stored(10, "ei_line2"));
        // Number fields are stored as decimal text, so 20 becomes 20.0 while 0.5 stays as typed.
        assertEquals("20.0", stored(10, "quant_in_day"));
        assertEquals("0.5", stored(10, "price"));
        assertEquals("Saved", stored(10, "line3"));
        assertEquals("Pizzas", stored(10, "equiv"));
        assertEquals("10.0", stored(10, "price_equiv"));
        assertTrue(widgetText(10, R.id.line_title).startsWith("Quit"));
    }

    @Test
    public void exactAlarmHintOpensTheirSettings() {
        // Exact alarms are denied and the flag for showing the hint is reset, so the hint appears.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ExactAlarmPrefs.from(ctx()).resetShowDialog();
        Widget1x1Prefs p = Widget1x1Prefs.create(ctx(), 12);
        p.setCountdownEnabled(true);
        p.saveAll();
        PreferencesActivity_1x1 a = existing(PreferencesActivity_1x1.class, Widget_1x1.class, 12);
        assertTrue(a.findViewById(R.id.tvScheduleExactAlarmPermission).isShown());
        a.findViewById(R.id.tvScheduleExactAlarmPermission).performClick();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void pickersSetTheDateAndTheLineColour() {
        PreferencesActivity_1x1 a = configure(PreferencesActivity_1x1.class, Widget_1x1.class, 14);
        views(a, EditText.class).get(0).setText("Quit");
        List<TextView> texts = views(a, TextView.class);
        // The date value follows its label in layout order, so the view after the start-date label
        // is clicked.
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).getText().toString().equals(a.getString(R.string.btn_date_start))) {
                texts.get(i + 1).performClick();
                break;
            }
        }
        idle();
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        View calendar = picker.getDialog().getWindow().getDecorView();
        // Day 20 is chosen from the visible month grid by its text, then confirmed.
        for (TextView day : views(calendar, TextView.class)) {
            if (day.isShown() && day.getParent() instanceof GridView && "20".equals(day.getText().toString())) {
                GridView month = (GridView) day.getParent();
                month.performItemClick(day, month.getPositionForView(day), 0);
                break;
            }
        }
        calendar.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();

        // The fourth round image is expected to open the colour picker for the title colour.
        views(a, ShapeableImageView.class).get(3).performClick();
        List<SeekBar> argb = views(dialog(a, "DLG_COLOR_PICKER").getWindow().getDecorView(), SeekBar.class);
        // The seek bars are taken as alpha, red, green and blue, so 255, 255, 0, 0 gives opaque
        // red, equal to Color.RED.
        argb.get(0).setProgress(255);
        argb.get(1).setProgress(255);
        argb.get(2).setProgress(0);
        argb.get(3).setProgress(0);
        press(a, "DLG_COLOR_PICKER", DialogInterface.BUTTON_POSITIVE);

        menu(a, R.id.menuApply);
        // Characters 8 to 10 of the stored date-time hold the day of the month.
        assertEquals("20", stored(14, "datetime").substring(8, 10));
        assertEquals("" + Color.RED, stored(14, "line1_color"));
    }

    @Test
    public void eachCounterOptionReachesItsSetting() {
        Widget1x1Prefs p = Widget1x1Prefs.create(ctx(), 15);
        p.setLine1("Quit");
        p.setCountdownEnabled(true);
        p.saveAll();
        PreferencesActivity_1x1 a = existing(PreferencesActivity_1x1.class, Widget_1x1.class, 15);
        // Index 0 is the countdown switch, already on from the prefs, so the five options after it
        // are checked.
        for (CheckBox option : views(a, CheckBox.class).subList(1, 6)) {
            option.setChecked(true);
        }
        // Spinner choice 2 and prolong count 3 are expected as text in spn_prolong and
        // count_prolong.
        views(a, Spinner.class).get(0).setSelection(2);
        views(a, EditText.class).get(1).setText("3");
        // The first seek bar sets widget alpha, stored as sb_widget_alpha.
        views(a, SeekBar.class).get(0).setProgress(100);
        idle();
        menu(a, R.id.menuApply);
        for (String key : new String[]{"cb_showonlydays", "cb_prolong", "cb_stoptime", "cb_set_notify_as_ongoing", "cb_useindicator"}) {
            assertEquals(key, "true", stored(15, key));
        }
        assertEquals("2", stored(15, "spn_prolong"));
        assertEquals("3", stored(15, "count_prolong"));
        assertEquals("100", stored(15, "sb_widget_alpha"));
    }
}
