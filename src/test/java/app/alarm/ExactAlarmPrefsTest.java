package app.alarm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExactAlarmPrefsTest {

    @Test
    public void exactAlarmDialogIsAskedUntilDismissedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ExactAlarmPrefs.from(context).isShowDialog());
        ExactAlarmPrefs.from(context).resetShowDialog();
        assertFalse(ExactAlarmPrefs.from(context).isShowDialog());
    }
}
