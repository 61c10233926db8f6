/*
 * Robolectric tests of the settings menu for stored counters: help, named backup and restore,
 * restore from an old XML file, reconnecting a stored counter, and the picture of the detailed
 * widget. Each test stores a counter through the prefs classes and opens its settings screen as
 * the counter list does. It then acts through menu items, dialogs found by tag, and results fed
 * back for the activities the screen started. Stored values are read back by widget id to check
 * what was written.
 */
package ru.ixmevia.lineyka.prefactivity;

import static app.alarm.AlarmTestKit.idleUntil;
import static app.alarm.AlarmTestKit.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.ixmevia.lineyka.prefactivity.Screen.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.prefs.Widget1x1Prefs;
import app.prefs.Widget4x1Prefs;
import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.widgets.Widget_1x1;
import ru.ixmevia.lineyka.widgets.Widget_4x1;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * Stores a 1x1 counter with this title under widget id wid and opens its settings screen as an
     * existing counter.
     */
    private static PreferencesActivity_1x1 counter(int wid, String title) {
        Widget1x1Prefs p = Widget1x1Prefs.create(ctx(), wid);
        p.setLine1(title);
        p.saveAll();
        return existing(PreferencesActivity_1x1.class, Widget_1x1.class, wid);
    }

    /**
     * Takes the first text field in layout order as the title field.
     */
    private static EditText title(Activity a) {
        return views(a, EditText.class).get(0);
    }

    @Test
    public void helpOpensTheSitePageOfTheWidget() {
        PreferencesActivity_1x1 a = counter(11, "Quit");
        menu(a, R.id.menuHelp);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The help page is expected to point at the anchor for the 1x1 settings.
        assertTrue(open.getDataString().endsWith("#widget_preferences_1x1"));
    }

    @Test
    public void namedBackupIsSavedAndRestored() {
        PreferencesActivity_1x1 a = counter(11, "Quit");
        menu(a, R.id.menuBackup);
        // Confirming the backup dialog saves the current settings, which are listed afterwards
        // under their title.
        press(a, "DLG_BACKUPPREF", DialogInterface.BUTTON_POSITIVE);
        // The title is changed only on screen, so the restore has something to undo.
        title(a).setText("Changed");
        menu(a, R.id.menuRestore);
        tapRow(a, "DLG_BACKUPPREF", "Quit");
        press(a, "DLG_BACKUPPREF", DialogInterface.BUTTON_POSITIVE);
        idle();
        assertEquals("Quit", title(a).getText().toString());
        // The restored title must reach both the view and the stored record.
        assertEquals("Quit", stored(11, "line1"));
    }

    @Test
    public void oldXmlFileIsRestored() throws Exception {
        PreferencesActivity_1x1 a = counter(11, "Quit");
        menu(a, R.id.menuRestoreXML);
        // Confirming the dialog starts a content picker, and the test feeds the file back as that
        // activity's result.
        press(a, "DLG_RESTORPREFXML", DialogInterface.BUTTON_POSITIVE);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File xml = new File(getClass().getResource("/widget_preferences_1x1.xml").toURI());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xml)));
        // Restoring happens after the result arrives, so the test waits until the title shows the
        // value from the file.
        idleUntil(() -> "Old title".equals(title(a).getText().toString()));
        // Values from the file are stored only after apply.
        menu(a, R.id.menuApply);
        assertEquals("2020-05-17T08:30", stored(11, "datetime"));
        assertEquals("15", stored(11, "sb_font_size"));
    }

    @Test
    public void storedCounterIsReconnectedToThisWidget() {
        // A counter stored under a negative id, not placed on the home screen, which the reconnect
        // list is expected to offer.
        Widget1x1Prefs old = Widget1x1Prefs.create(ctx(), -150);
        old.setLine1("Old counter");
        old.saveAll();
        PreferencesActivity_1x1 a = counter(12, "Quit");
        menu(a, R.id.menuReconnectCounter);
        tapRow(a, "DLG_RECONNECT_COUNTER", "Old counter");
        press(a, "DLG_RECONNECT_COUNTER_CONFIRM", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Old counter", title(a).getText().toString());
        assertEquals("Old counter", stored(12, "line1"));
        // Reconnecting moves the record: widget 12 takes its values and the old id keeps none.
        assertNull(stored(-150, "line1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pictures to decode, crop and share
    public void detailedWidgetPictureIsDeletedPickedAndShared() throws Exception {
        Widget4x1Prefs p = Widget4x1Prefs.create(ctx(), 13);
        p.setLine1("Quit");
        p.setUseImage(true);
        p.setImage(png(Color.RED).toByteArray());
        p.saveAll();
        PreferencesActivity_4x1 a = existing(PreferencesActivity_4x1.class, Widget_4x1.class, 13);
        // Tapping delete opens the DLG_DELIMAGE question.
        a.findViewById(R.id.iv_image_del).performClick();
        a = recreated(a); // the question, open on a turn of the device, closes with the screen
        assertNull(a.getSupportFragmentManager().findFragmentByTag("DLG_DELIMAGE"));
        ImageView picture = a.findViewById(R.id.iv_image);
        // A drawable with resource id 0 was not made from a resource, so the stored picture is
        // still shown.
        assertEquals(0, shadowOf(picture.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.iv_image_del).performClick();
        press(a, "DLG_DELIMAGE", DialogInterface.BUTTON_POSITIVE);
        // Once deletion is confirmed, the picture falls back to the empty image resource.
        assertEquals(R.drawable.image_empty, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Registers an activity that handles the crop action for image types, so the app finds a
        // crop app after a pick.
        ComponentName crop = new ComponentName("com.example.crop", "com.example.crop.Crop");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(crop);
        IntentFilter cropping = new IntentFilter("com.android.camera.action.CROP");
        cropping.addDataType("image/*");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(crop, cropping);
        picture.performClick();
        File picked = new File(a.getCacheDir(), "picked.png");
        // The picked file must exist before its URI is returned as the pick result.
        png(Color.BLUE).writeTo(new FileOutputStream(picked));
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // After the pick, the app is expected to start the registered crop activity.
        IntentForResult cropIt = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(crop, cropIt.intent.getComponent());
        // The cropped image is written to the output URI the crop request asked for.
        png(Color.GREEN).writeTo(a.getContentResolver().openOutputStream(cropIt.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class)));
        a = recreated(a); // the system may end the app while the crop app is open
        picture = a.findViewById(R.id.iv_image);
        Drawable stored = picture.getDrawable();
        // The crop result is dispatched through the recreated screen's result registry with the
        // original request code, as the system delivers it after recreation.
        a.getActivityResultRegistry().dispatchResult(cropIt.requestCode, Activity.RESULT_OK, new Intent());
        idle();
        assertNotSame(stored, picture.getDrawable()); // the cropped picture replaces the stored one
        assertEquals(0, shadowOf(picture.getDrawable()).getCreatedFromResId());

        menu(a, R.id.menuShare);
        // The share intent is wrapped in a chooser, so the inner intent is read from EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("image/png", share.getType());
        assertEquals("Quit", share.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    /**
     * Encodes a 4 by 4 bitmap filled with one colour as PNG bytes, so the picked and cropped files
     * differ by colour.
     */
    private static ByteArrayOutputStream png(int color) {
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out;
    }
}
