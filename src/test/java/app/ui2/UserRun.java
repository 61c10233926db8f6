package app.ui2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.ixmevia.lineyka.MainActivity;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.StartActivity;

/** Test helpers: the app started as a user starts it, what it shows and what it starts next. */
public final class UserRun {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper with its clock (animations, posted results) while AsyncExecutor's threads work, until done holds. */
    public static void await(BooleanSupplier done) {
        // Checked once first, so a condition that already holds costs no idle time.
        boolean ok = done.getAsBoolean();
        // Tries for up to 30 s. Each pass moves the looper clock 50 ms and sleeps 10 ms so worker
        // threads can post. A timeout fails through assertTrue.
        for (long end = System.currentTimeMillis() + 30_000; !ok && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), StartActivity.class.getName());
    }

    /** The activity the app started last (waiting for one). */
    public static Intent next() {
        Intent[] got = new Intent[1];
        // The assignment keeps the intent that ended the wait. getNextStartedActivity takes it off
        // the queue, so the next call returns a later one.
        await(() -> (got[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return got[0];
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what setup posted before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A new install started from the launcher: the splash, its ad panel's button, then the main screen it opens. */
    public static Intent firstStart() {
        StartActivity start = open(StartActivity.class, launcher());
        View button = start.findViewById(R.id.ads_description_btn);
        await(button::isShown);
        button.performClick();
        return next();
    }

    /** The main screen of an installed app whose first-run screens (policy, permissions, what's new) are done. */
    public static MainActivity main() {
        Intent intent = firstStart();
        // Marks the first-run screens as done before MainActivity opens, so it shows none of them.
        app().getSharedPreferences("version", 0).edit().putBoolean("flag_show_privacy_policy", false)
                .putBoolean("flag_show_permission", false).putBoolean("flag_upd_version", false).commit();
        return open(MainActivity.class, intent);
    }

    public static AlertDialog dialog() {
        // Idles first so a dialog shown by a posted task exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a list entry of the dialog on screen. */
    public static void pick(int position) {
        // No view is passed: the position and id alone pick the entry.
        dialog().getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view under root showing the text, blank lines aside (null if none). */
    public static TextView text(View root, String text) {
        // Hidden subtrees are skipped, so a match is always on a visible view. The shown text is
        // trimmed before comparing.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, int stringRes) {
        return text(activity.getWindow().getDecorView(), activity.getString(stringRes)) != null;
    }
}
