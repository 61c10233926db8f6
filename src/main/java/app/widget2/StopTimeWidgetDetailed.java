/*
 * Text widget that builds one HTML string describing the days since the stored date. From per-day
 * quantity and price prefs it also derives an amount, a cost and a count of an equivalent item.
 * Construction loads prefs when none are passed and builds the text at once; refresh only reloads
 * the prefs.
 */
package app.widget2;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import app.prefs.WidgetPreferences;
import app.prefs.Widget4x1Prefs;
import app.util2.DateTimeUtils;
import app.util2.HtmlFormatter;
import ru.ixmevia.lineyka.R;
import alarm.AlarmScheduler.Period;

public class StopTimeWidgetDetailed extends AppWidget {
    private Widget4x1Prefs prefs;

    private StopTimeWidgetDetailed(Context context, int widgetId, Widget4x1Prefs widgetPrefs) {
        super(context, widgetId, "widget_preferences_4x1", null);
        // The refresh period is fixed at hourly for this widget.
        this.updateMode = Period.HOUR;
        if (widgetPrefs == null) {
            this.prefs = Widget4x1Prefs.create(context, widgetId);
        } else {
            this.prefs = widgetPrefs;
        }
        buildText();
    }

    public static StopTimeWidgetDetailed create(Context context, int widgetId) {
        return new StopTimeWidgetDetailed(context, widgetId, null);
    }

    public static StopTimeWidgetDetailed createWith(Context context, int widgetId, Widget4x1Prefs widgetPrefs) {
        return new StopTimeWidgetDetailed(context, widgetId, widgetPrefs);
    }

    public static void refresh(Context context, int widgetId) {
        WidgetPreferences.resetWidget(context, Widget4x1Prefs.create(context, widgetId));
    }

    protected void buildText() {
        int[] dateTimeArray = this.prefs.getDateTimeArray();
        int[] nowParts = DateTimeUtils.getNowParts();
        // Four segments are joined in order (title with date difference, quantity, cost,
        // equivalent); unused segments stay empty.
        String[] strArr = {"", "", "", ""};
        String line1 = this.prefs.getLine1();
        // An empty title falls back to the not-configured string.
        strArr[0] = String.format("%s %s", HtmlFormatter.toHtml(TextUtils.isEmpty(line1) ? this.context.getResources().getString(R.string.widget_no_configure) : line1), DateTimeUtils.formatDateDifference(this.context, dateTimeArray, nowParts));
        // The whole days from the stored date to now drive every total below.
        int i = DateTimeUtils.getDateDifferenceParts(dateTimeArray, nowParts)[2];
        // Totals appear only for a positive day count and only for lines that the prefs fill in.
        // With zero days, only the title segment shows.
        if (i > 0) {
            if (!TextUtils.isEmpty(this.prefs.getLine2())) {
                // Quantity is days times the per-day quantity, rounded: 10 days at 20 a day gives
                // 200.
                String str = String.format(Locale.getDefault(), "%,d", Integer.valueOf(Math.round(i * this.prefs.getQuantInDay().floatValue())));
                strArr[1] = String.format(". %s %s: %s", HtmlFormatter.toHtml(this.prefs.getLine2()), this.prefs.getEiLine2(), str);
            }
            if (!TextUtils.isEmpty(this.prefs.getLine3())) {
                // Cost multiplies that same product by the price and rounds it; at a price of 0.5
                // the result is 100.
                strArr[2] = String.format(". %s %s %s", HtmlFormatter.toHtml(this.prefs.getLine3()), String.format(Locale.getDefault(), "%,d", Integer.valueOf(Math.round(i * this.prefs.getQuantInDay().floatValue() * this.prefs.getPrice().floatValue()))), this.settings.getEiPrice());
            }
            // A zero equivalent price skips this segment, which also keeps the division below from
            // using zero.
            if (!TextUtils.isEmpty(this.prefs.getEquivLowerCase()) && this.prefs.getPriceEquiv().floatValue() != 0.0f) {
                // Rounded down: a cost of 100 with an equivalent price of 25 gives 4.
                String str2 = String.format(Locale.getDefault(), "%,d", Integer.valueOf((int) Math.floor((i * this.prefs.getQuantInDay() * this.prefs.getPrice()) / this.prefs.getPriceEquiv())));
                strArr[3] = String.format(", %s %s %s.", this.context.getResources().getString(R.string.its), str2, this.prefs.getEquivLowerCase());
            }
        }
        // A negative day count replaces the first three segments with an error that lists the
        // first three parts of the stored date and of now. Segment 3 stays empty because it is
        // filled only for positive counts.
        if (i < 0) {
            strArr[0] = this.context.getResources().getString(R.string.date_error_1) + "<br>";
            strArr[1] = String.format(Locale.getDefault(), "%s %02d.%02d.%02d<br>", this.context.getResources().getString(R.string.date_error_2), Integer.valueOf(dateTimeArray[0]), Integer.valueOf(dateTimeArray[1]), Integer.valueOf(dateTimeArray[2]));
            strArr[2] = String.format(Locale.getDefault(), "%s %02d.%02d.%02d<br>", this.context.getResources().getString(R.string.date_error_3), Integer.valueOf(nowParts[0]), Integer.valueOf(nowParts[1]), Integer.valueOf(nowParts[2]));
        }
        String text = "";
        // When colouring is on, each segment is wrapped in the font colour separately before
        // joining.
        if (this.prefs.isColorValues()) {
            String fontColor = Widget4x1Prefs.formatFontColor(this.prefs.getColor());
            for (String part : strArr) {
                text = text + HtmlFormatter.colorize(part, fontColor);
            }
        } else {
            for (String part : strArr) {
                text = text + part;
            }
        }
        getLabels().setTitle(text);
    }

    @Override
    public Widget4x1Prefs getPrefs() {
        return this.prefs;
    }

    @Override
    public void refresh() {
        this.prefs = Widget4x1Prefs.create(this.context, this.widgetId);
    }
}
