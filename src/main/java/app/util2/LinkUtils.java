/*
 * Turns a TextView's HTML text into spans and replaces each URLSpan with an OpenUrlSpan, which
 * opens its URL through an ACTION_VIEW intent. linkify runs the conversion and replaceUrlSpans
 * does the swap.
 */
package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public abstract class LinkUtils {

    /**
     * The movement method is what makes clickable spans respond to taps. URL spans are swapped
     * only when the formatted text is Spannable.
     */
    public static void linkify(TextView textView) {
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(HtmlFormatter.fromHtml(textView.getText().toString()));

        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            textView.setText(replaceUrlSpans(text));
        }
    }

    /**
     * text must be Spannable or the cast throws. The copy keeps the same span objects, so
     * removeSpan on it finds each URLSpan, and the start and end read from the source match the
     * copy.
     */
    public static SpannableStringBuilder replaceUrlSpans(CharSequence text) {
        Spannable spanText = (Spannable) text;
        URLSpan[] urlSpans = spanText.getSpans(0, text.length(), URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        for (URLSpan urlSpan : urlSpans) {
            ssb.removeSpan(urlSpan);
            ssb.setSpan(new OpenUrlSpan(urlSpan.getURL()),
                    spanText.getSpanStart(urlSpan),
                    spanText.getSpanEnd(urlSpan),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static class OpenUrlSpan extends ClickableSpan {
        String url;

        public OpenUrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Starting from a non-activity context throws; a URL that no app handles does nothing.
            try {
                widget.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app for the link
            }
        }
    }
}
