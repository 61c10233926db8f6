/*
 * Checks what the 1x1 widget shows for counters at several distances from now, and how often its
 * refresh alarm fires. line_time holds the largest unit, line_time_ei holds its name with the next
 * unit in brackets, and the alarm period follows that pair. Also covers a passed countdown,
 * prolonging it by a day, and the progress indicator drawn into the widget bitmap.
 */
package ru.ixmevia.lineyka.widgets;

import static app.alarm.AlarmTestKit.alarm;
import static app.alarm.AlarmTestKit.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static ru.ixmevia.lineyka.widgets.WidgetHost.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.prefs.Widget1x1Prefs;
import app.util2.DateTimeUtils;
import ru.ixmevia.lineyka.R;

@RunWith(RobolectricTestRunner.class)
public class Widget1x1Test {

    @Test
    public void showsLargestUnitAndNextUnitAndRefreshesAsOftenAsTheyChange() throws Exception {
        // 400 days and 5 hours back reads 1 year with 1 month next, and refreshes hourly.
        place(Widget_1x1.class, counter(5, false, fromNow(-400, -5, 0)));
        assertEquals("Quit", text(5, R.id.line_title));
        assertEquals("1", text(5, R.id.line_time));
        assertEquals("year\n[1 mo]", text(5, R.id.line_time_ei));
        assertRefreshEvery(HOUR, "1x1", 5);

        place(Widget_1x1.class, counter(6, true, fromNow(3, 2, 30)));
        assertEquals("3", text(6, R.id.line_time));
        assertEquals("days\n[2 h]", text(6, R.id.line_time_ei));
        assertRefreshEvery(HOUR, "1x1", 6);

        // Under a day ahead, 5 is the hour count and the refresh drops to every minute.
        place(Widget_1x1.class, counter(7, true, fromNow(0, 5, 30)));
        assertEquals("5", text(7, R.id.line_time));
        assertRefreshEvery(MINUTE, "1x1", 7);

        // Only-days mode drops the next unit, so the count changes once a day and so does the
        // alarm.
        Widget1x1Prefs days = counter(8, false, fromNow(-400, -5, 0));
        days.setShowOnlyDays(true);
        place(Widget_1x1.class, days);
        assertEquals("400", text(8, R.id.line_time));
        assertEquals("days", text(8, R.id.line_time_ei));
        assertRefreshEvery(DAY, "1x1", 8);
    }

    @Test
    public void passedCountdownTimesOutUnlessItIsProlonged() throws Exception {
        int[] passed = fromNow(0, 0, -3);
        place(Widget_1x1.class, counter(5, true, passed));
        assertEquals("\nTime is up", text(5, R.id.line_time_ei));
        assertNotNull(image(5, R.id.iv_timeout));
        // A countdown that has timed out arms no refresh alarm.
        assertNull(alarm("Action_Widget_1x1_5"));

        Widget1x1Prefs p = counter(6, true, passed);
        // Prolonging by 1 of unit 2 moves the stored date one day on, as the assertion below
        // requires. A day less three minutes then reads 23 hours.
        p.setProlong(true);
        p.setProlongUnit(2);
        p.setCountProlong(1);
        place(Widget_1x1.class, p);
        assertEquals(DateTimeUtils.formatIsoDateTime(DateTimeUtils.addToDateParts(
                DateTimeUtils.CalendarField.DAY_OF_MONTH, passed, 1)), stored(6, "datetime"));
        assertEquals("23", text(6, R.id.line_time));
        assertNull(image(6, R.id.iv_timeout));
        assertRefreshEvery(MINUTE, "1x1", 6);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indicatorFillsTheShareOfTimePassed() throws Exception {
        Widget1x1Prefs p = counter(5, true, fromNow(10, 0, 0));
        p.setUseIndicator2(true);
        // The indicator runs from 10 days ago to 10 days ahead, so it is half full. The pixel at
        // 2/5 of the width must show the indicator colour, and the one at 3/5 the opaque
        // background.
        p.setUseIndicatorArray(fromNow(-10, 0, 0));
        p.setUseIndicatorColor(Color.RED);
        p.setBgColor(Color.BLUE);
        p.setAlpha(255);
        place(Widget_1x1.class, p);
        Bitmap b = ((BitmapDrawable) image(5, R.id.iv_widget)).getBitmap();
        assertEquals(Color.RED, b.getPixel(b.getWidth() * 2 / 5, b.getHeight() / 2));
        assertEquals(Color.BLUE, b.getPixel(b.getWidth() * 3 / 5, b.getHeight() / 2));
    }
}
