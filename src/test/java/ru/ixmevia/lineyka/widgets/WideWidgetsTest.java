/*
 * Places the wide 1x2 and the detailed 4x1 widgets through WidgetHost and checks their texts,
 * picture, refresh period and value colour. The 4x1 sentence is worked out from the counter's
 * figures: 10 days at 20 a day gives 200, at 0.5 each that is 100 saved, and at 10 per pizza that
 * is 10 pizzas.
 */
package ru.ixmevia.lineyka.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.ixmevia.lineyka.widgets.WidgetHost.*;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.GeneralPrefs;
import app.prefs.Widget1x2Prefs;
import app.prefs.Widget4x1Prefs;
import ru.ixmevia.lineyka.R;

@RunWith(RobolectricTestRunner.class)
public class WideWidgetsTest {

    @Test
    public void wideWidgetAddsItsDescription() throws Exception {
        // Started 400 days and 5 hours ago, so the largest unit reads 1, as on the 1x1 widget.
        Widget1x2Prefs p = counter(Widget1x2Prefs.createWide(ctx(), 5), false, fromNow(-400, -5, 0));
        p.setLine2("every day");
        place(Widget_1x2.class, p);
        assertEquals("Quit", text(5, R.id.line_title));
        assertEquals("1", text(5, R.id.line_time));
        assertEquals("every day", text(5, R.id.line_description));
    }

    @Test
    public void detailedWidgetShowsItsLineAndPicture() throws Exception {
        Widget4x1Prefs p = smoking(fromNow(-10, -1, 0));
        p.setUseImage(true);
        // The currency is a general setting rather than one of the widget's own, and it follows
        // the saved sum.
        GeneralPrefs.getInstance().setEiPrice("EUR");
        place(Widget_4x1.class, p);
        assertEquals("Quit 10 days. Cigarettes pcs: 200. Saved 100 EUR, that is 10 pizzas.", text(5, R.id.line_title));
        assertEquals(View.VISIBLE, view(5, R.id.iv_image).getVisibility());
        assertNotNull(image(5, R.id.iv_image));
        assertRefreshEvery(HOUR, "4x1", 5);

        // A date two days ahead gives the not-yet line. Placing widget 5 again redraws the same
        // view.
        p = smoking(fromNow(2, 0, 0));
        p.setColorValues(true);
        p.setColor(Color.RED);
        p.setUseImage(false);
        place(Widget_4x1.class, p);
        assertEquals(View.GONE, view(5, R.id.iv_image).getVisibility());
        Spanned line = (Spanned) ((TextView) view(5, R.id.line_title)).getText();
        assertEquals("The date has not come yet.", line.toString().split("\n")[0]);
        // With coloured values on, the first foreground span carries the chosen colour.
        assertEquals(Color.RED, line.getSpans(0, line.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    private static Widget4x1Prefs smoking(int[] date) {
        Widget4x1Prefs p = counter(Widget4x1Prefs.create(ctx(), 5), false, date);
        p.setLine2("Cigarettes");
        p.setEiLine2("pcs");
        p.setQuantInDay("20");
        p.setLine3("Saved");
        p.setPrice("0.5");
        p.setEquiv("Pizzas");
        p.setPriceEquiv("10");
        return p;
    }
}
