package app.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageGenerator;
import app.util2.BitmapUtil;
import app.util2.ColorUtils;
import app.util2.HtmlFormatter;
import widget.config.BaseWidgetConfigActivity;

import ru.ixmevia.lineyka.R;

/**
 * Вспомогательные методы для работы с UI-компонентами.
 *
 * Содержит сеттеры для текста и изображений.
 */
public abstract class ViewUtils {

    /**
     * Читает float из TextView.
     *
     * @param aView TextView
     * @return числовое значение
     */
    public static float readFloat(final TextView aView) {
        return HtmlFormatter.parseFloat(aView.getText().toString());
    }

    /**
     * Читает int из TextView.
     *
     * @param aView TextView
     * @return числовое значение
     */
    public static int readInt(final TextView aView) {
        return HtmlFormatter.parseInt(aView.getText().toString());
    }

    /**
     * Устанавливает значение float в EditText.
     * Ставит курсор на точку десятичной части.
     *
     * @param aView  EditText
     * @param aValue значение (clamped к 0)
     */
    public static void setFloatText(final EditText aView, final float aValue) {
        // Negative input is clamped to zero, so -3.2 is shown as "0.0".
        aView.setText(String.valueOf(Math.max(aValue, 0.0F)));
        // Places the cursor just before the decimal point. String.valueOf of a float always has a
        // dot, e.g. 12.5 gives "12.5" and a cursor at 2. Large values use exponent form like
        // "1.0E10", which still contains a dot.
        aView.setSelection(aView.getText().toString().indexOf("."));
    }

    /**
     * Загружает круглое изображение в ImageView.
     * Если данные пустые — показывает заглушку.
     *
     * @param aView   ImageView
     * @param aBytes  массив bitmap (или null)
     */
    public static void setCircleImage(final ImageView aView, final byte[] aBytes) {
        final Context cont=aView.getContext();
        final boolean isEmpty = (aBytes == null) || (aBytes.length == 0);
        final BitmapUtil.BitmapShape shape = BitmapUtil.BitmapShape.CIRCLE;
        // The target size comes from the display, so the circular bitmap is scaled for each screen
        // density.
        final int imageSize =BaseWidgetConfigActivity.getImageSize(cont);

        // Both null and a zero-length array show the placeholder resource, and no decode is
        // attempted.
        if (isEmpty) {
            aView.setImageResource(R.drawable.image_empty);
        } else {
            Bitmap tempBitmap = BitmapUtil.fromBytes(aBytes);
            aView.setImageBitmap(BitmapUtil.createShapedBitmap(tempBitmap, imageSize,shape));
        }
    }

    /**
     * Генерирует изображение через ImageGenerator и устанавливает его.
     *
     * @param aW     первое значение для ширины
     * @param aH     общий второй аргумент ColorUtils.withAlpha
     * @param aInt   первое значение для высоты
     * @param aColor цвет
     */
    public static void setGeneratedImage(final ImageView aView, final int aW, final int aH,
                                         final int aInt, final int aColor) {
        final int width = ColorUtils.withAlpha(aW,aH);
        // The height comes from aInt, and both dimensions share aH as the second argument.
        final int height = ColorUtils.withAlpha(aInt,aH);
        final Context cont=aView.getContext();

        final ImageGenerator intGen = new ImageGenerator(cont,aColor);
        // The generator takes the indicator colour (aInt) first and the background (aW) second,
        // the reverse of this method's argument order.
        Bitmap tempBit = intGen.drawProgress(height, width);
        aView.setImageBitmap(tempBit);
    }

    /**
     * Устанавливает значение int в EditText и ставит курсор в конец.
     *
     * @param aView  EditText
     * @param aValue значение (clamped к 0)
     */
    public static void setIntText(final EditText aView, final int aValue) {
        // Negative values are shown as "0".
        aView.setText(String.valueOf(Math.max(aValue, 0)));
        // Places the cursor after the last digit, so typing continues the number.
        aView.setSelection(aView.getText().length());
    }

    /**
     * Устанавливает HTML-текст в TextView с поддержкой justify (Android 10+).
     * Текст без разметки записывается в contentDescription.
     *
     * @param aView TextView
     * @param aHtml HTML-строка
     */
    public static void setHtmlText(final TextView aView, final String aHtml) {

        // Inter-word justification is only available from API 29 (Q). Older devices keep the
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            aView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        // The fragment is wrapped in a single paragraph, so justification applies to the whole
        // block.
        final String htmlText = String.format("<p>%s</p>", aHtml);

        aView.setText(HtmlFormatter.fromHtml(htmlText));
        // Текст без разметки для contentDescription
        aView.setContentDescription(HtmlFormatter.fromHtml(htmlText).toString());
    }

    /**
     * Применяет размер и цвет текста к TextView.
     *
     * @param aTV   TextView
     * @param aSize размер текста
     * @param aColor цвет
     */
    public static void setTextStyle(final TextView aTV, final int aSize,final  int aColor) {

        // The size is applied in the TextView default unit, scaled pixels.
        aTV.setTextSize(aSize);
        aTV.setTextColor(aColor);
    }

    /**
     * Устанавливает HTML-текст, размер и цвет текста.
     * При установленном флаге текст сначала обрабатывается HtmlFormatter.selectText.
     *
     * @param aMainTV    TextView
     * @param aText      основной текст
     * @param aSize      размер текста
     * @param aColor     цвет
     * @param aFlag      флаг обработки текста
     * @param aLangValue второй аргумент для HtmlFormatter.selectText
     */
    public static void setLocalizedText(final TextView aMainTV, final String aText, final int aSize,
                                        final int aColor, final boolean aFlag,
                                        final String aLangValue) {

        // With the flag off, the text is parsed as given and aLangValue is ignored.
        final String str = aFlag ? HtmlFormatter.selectText(aText,aLangValue) : aText;
        final Spanned textOut = HtmlFormatter.fromHtml(str);

        aMainTV.setText(textOut);
        // The style is applied after setText.
        setTextStyle(aMainTV,aSize,aColor);
    }

}
