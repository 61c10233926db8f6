/*
 * Shows the text passed in the launching intent's "MSG" extra as styled HTML inside a WebView.
 * onCreate reads the extra and sets the layout and background. buildStyles then writes a head with
 * CSS built from theme colours into html, and loadHtml appends a body holding the message and
 * loads the page. This order is required because loadHtml appends to the string that buildStyles
 * creates. A text form of the same HTML becomes the WebView's content description, and the WebView
 * is destroyed in onDestroy.
 */
package app.msguser;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import app.base.BaseActivity;
import app.util2.ColorUtils;
import app.util2.HtmlFormatter;
import ids.LayoutIds;
import ids.ViewIds;

public abstract class MessageActivity extends BaseActivity
{
    private WebView webView;
    private String message;

    /**
     * This holds the page as it is built: buildStyles sets the head and loadHtml appends the body.
     */
    protected String html;
    protected int baseFontSize;
    protected String textColor;
    protected String headerColor;
    protected String backgroundColor;
    protected String paragraphColor;
    protected String linkColor;
    protected String fontFamilyCss;

    protected void loadHtml()
    {
        // The message is inserted as markup and is not escaped. Because this appends, each call
        // adds one more body to html.
        html += "<body>" + message + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "en_US", null);
        // A text form of the page is set as the description so accessibility services have
        // something to read.
        CharSequence desc = HtmlFormatter.fromHtml(html);
        webView.setContentDescription(desc.toString());
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A null intent is treated the same as an intent with no extras.
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();

        setContentView(LayoutIds.activity_info);
        findViewById(ViewIds.container).setBackgroundColor(ColorUtils.getBackgroundColor(this));

        if (extras != null)
        {
            message = extras.getString("MSG");
            // When extras exist but "MSG" is missing, the message becomes empty. When there are no
            // extras at all, message is left unset.
            if (message == null)
                message = "";
        }
        webView = findViewById(ViewIds.webView);

        // The styles must be built before loadHtml runs, because loadHtml appends to html.
        buildStyles();
        loadHtml();
    }

    private void buildStyles()
    {
        fontFamilyCss = "font-family: Arial;";
        backgroundColor = ColorUtils.colorToHex(ColorUtils.getBackgroundColor(this));
        // The header, text and paragraph colours all come from the same theme text colour.
        headerColor = ColorUtils.colorToHex(ColorUtils.getTextColor(this));
        textColor = ColorUtils.colorToHex(ColorUtils.getTextColor(this));
        paragraphColor = ColorUtils.colorToHex(ColorUtils.getTextColor(this));
        linkColor = "#019be3";
        // With a base of 16, the header class is 20px, header1 and links are 18px, and paragraphs
        // are 16px.
        baseFontSize = 16;

        // This assignment replaces any earlier content of html, so the head is rebuilt each time.
        html =
                "<!DOCTYPE HTML>"

                        + "<html lang='ru-ru'>"

                        + "<head>"

                        + "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'>"

                        + "<style type='text/css'>"

                        + "body{"
                        + fontFamilyCss
                        + " margin-left:15px;"
                        + "margin-right:15px; "
                        + "background-color:"
                        + backgroundColor
                        + ";"
                        + "}"

                        + ".header,.header1{"
                        + "text-indent:0em; "
                        + "color:"
                        + headerColor
                        + ";"
                        + "text-transform:none;"
                        + "font-weight:bold;"
                        + "text-align:center;"
                        + "}"

                        + ".header{"
                        + "font-size:"
                        + (baseFontSize + 4)
                        + "px;"
                        + "}"

                        + ".header1{"
                        + "font-size:"
                        + (baseFontSize + 2)
                        + "px;"
                        + "}"

                        + "p{"
                        + "text-indent:2em; "
                        + "margin-top:5px; "
                        + "margin-bottom:5px;"
                        + "color:"
                        + paragraphColor
                        + ";"
                        + "font-size:"
                        + baseFontSize
                        + "px;"
                        + "text-transform: none;"
                        + "font-weight: normal;"
                        + "text-align:justify;" + "}"

                        + "a{"
                        + "text-indent:0em; "
                        + "color:"
                        + linkColor
                        + "; "
                        + "text-decoration:none; "
                        + "font-size:"
                        + (baseFontSize + 2)
                        + "px;"
                        + "}"

                        + "</style>"
                        + "</head>";
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // webView stays null if onCreate did not reach findViewById.
        if (webView != null)
        {
            // Child views are removed before the WebView is destroyed.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action bar's home button navigates up; all other items go to the superclass.
        if (item.getItemId() == android.R.id.home)
        {
            navigateUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
