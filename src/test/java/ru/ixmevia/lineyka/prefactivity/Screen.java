package ru.ixmevia.lineyka.prefactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the settings screens started as the launcher or the app starts them, and their views and dialogs. */
final class Screen {

    /**
     * Every helper works on the one Robolectric application.
     */
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher places a widget of this provider and opens its configure screen. */
    static <A extends Activity> A configure(Class<A> screen, Class<?> provider, int wid) {
        // The id is bound to the provider first, so the configure screen finds a placed widget for
        // it.
        place(provider, wid);
        return open(screen, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid));
    }

    static void place(Class<?> provider, int wid) {
        shadowOf(AppWidgetManager.getInstance(ctx())).bindAppWidgetId(wid, new ComponentName(ctx(), provider));
    }

    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup() runs create, start, resume and makes the view visible. idle() then runs the work
        // posted during start-up.
        A a = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of this type on the screen, in layout order. */
    static <V extends View> List<V> views(Activity a, Class<V> type) {
        return views(a.getWindow().getDecorView(), type);
    }

    static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    /**
     * Parent before children, depth first, so list order is layout order. Tests pick fields by
     * index, as in get(0) or get(4), and rely on it.
     */
    private static <V extends View> void collect(View v, Class<V> type, List<V> found) {
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
    }

    /** Whether a shown view has this text. */
    static boolean shows(Activity a, String text) {
        for (TextView v : views(a, TextView.class)) {
            // isShown is false when the view or any ancestor is hidden, so off-screen views with
            // the same text do not count.
            if (v.isShown() && text.equals(v.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** What the home screen shows in this view of the widget. */
    static String widgetText(int wid, int id) {
        return ((TextView) shadowOf(AppWidgetManager.getInstance(ctx())).getViewFor(wid).findViewById(id)).getText().toString();
    }

    static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        idle();
    }

    /** The dialog shown under this tag. */
    static AlertDialog dialog(FragmentActivity a, String tag) {
        // Throws NullPointerException when no dialog fragment is under the tag.
        return (AlertDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Presses a button of the dialog shown under this tag. */
    static void press(FragmentActivity a, String tag, int button) {
        dialog(a, tag).getButton(button).performClick();
        idle();
    }

    /** Taps the row of the dialog's list that shows this text. */
    static void tapRow(FragmentActivity a, String tag, String text) {
        for (TextView v : views(dialog(a, tag).getWindow().getDecorView(), TextView.class)) {
            if (text.equals(v.getText().toString())) {
                View row = v;
                // Climbs from the text to the nearest ancestor with a click listener, the list row
                // itself.
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                row.performClick();
                idle();
                return;
            }
        }
        // No row with this text fails the test.
        throw new AssertionError("no row " + text);
    }

    /** The screen again after the system recreated it, as on a turn of the device. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A recreated(A a) {
        // recreate() puts a new instance in place of the old one. The resumed one of the same
        // class that is not the old instance is returned.
        a.recreate();
        idle();
        for (Activity now : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (now.getClass() == a.getClass() && now != a) return (A) now;
        }
        throw new AssertionError("not recreated");
    }

    /** The app opens the settings of a stored counter on the home screen from its list (CountersFragment). */
    static <A extends Activity> A existing(Class<A> screen, Class<?> provider, int wid) {
        place(provider, wid);
        // requestCode 101 and the "wid" extra copy how the list opens a stored counter.
        return open(screen, new Intent(ctx(), screen).putExtra("requestCode", 101).putExtra("wid", wid));
    }
}
