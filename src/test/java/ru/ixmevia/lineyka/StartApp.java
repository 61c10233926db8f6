package ru.ixmevia.lineyka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The start command (README): launches the app as a user does, from the manifest's launcher activity,
 * following each activity that the one before starts, and writes a PNG of each screen into
 * target/screens while printing its texts. Not a test: normal runs skip it (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // StandInServer serves the stub for the whole run. finally stops it even when a screen
        // fails.
        StandInServer.start("stubs/standin/developer-msg.json");
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            // At most 8 screens, so a cycle of screens still ends. The loop stops early when
            // nothing new is started.
            for (int screen = 1; intent != null && screen <= 8; screen++) {
                String name = RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(intent, 0).activityInfo.name;
                // The resolved class is set explicitly so each intent names the activity that is
                // built.
                intent.setClassName(RuntimeEnvironment.getApplication(), name);
                Activity activity = Robolectric.buildActivity(
                        Class.forName(name).asSubclass(Activity.class), intent).setup().get();
                settle();
                View root = activity.getWindow().getDecorView();
                System.out.println("== " + screen + ": " + name);
                print(root);
                // Needs the laid-out size. NATIVE graphics mode makes the bitmap hold real pixels.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(
                        new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                intent = nextStarted(activity);
                if (intent == null) {
                    // A screen that waits for the user: Back, as a user would press it.
                    activity.onBackPressed();
                    settle();
                    intent = nextStarted(activity);
                }
            }
        } finally {
            StandInServer.stop();
        }
    }

    private static Intent nextStarted(Activity activity) {
        // Starts made through the application and through the activity are recorded on different
        // shadows, so both are checked.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity).getNextStartedActivity();
    }

    /** Lets background tasks finish and the main looper run what they post. */
    private static void settle() throws InterruptedException {
        // About 2 s: sleeping lets worker threads run, and idling runs what they posted.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
