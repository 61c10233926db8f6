/*
 * Loads, converts and saves the settings of one 4x1 widget: a colour flag and colour, an image
 * flag and image bytes, the quantInDay, price and priceEquiv numbers, and the eiLine2, line3 and
 * equiv texts, on top of the inherited fields. create runs init, which loads the stored values and
 * then the image. Values come in through applyMap or loadFromMap and pass through setters that
 * take any Object and convert it. writeAllFields saves them under the same keys the readers use.
 * getBitmap turns the stored bytes into the widget's circular picture or a placeholder.
 */
package app.prefs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.util.Locale;
import java.util.Map;

import app.prefs2.Widget4x1Preferences;
import app.util2.BitmapUtil;
import app.util2.DateTimeUtils;
import ru.ixmevia.lineyka.R;
import widget.config.BaseWidgetConfigActivity;

/**
 * Preferences of one widget, stored under its widget id with the name given by getName; adds
 * colouring, image and per-day quantity and price fields to the inherited ones.
 */
public class Widget4x1Prefs extends WidgetPreferences {
    /**
     * The flag is saved under cbColorValuesKey, while the int colour below is saved under
     * colorValuesKey, so key names and field names do not line up one to one.
     */
    boolean colorValues;
    int color;

    /**
     * When false, getBitmap returns null. image holds bytes that BitmapUtil.fromBytes decodes,
     * with null or empty meaning no picture, and it is saved apart from the other fields through
     * upsertPrefImage.
     */
    boolean useImage;
    byte[] image;

    /**
     * These are primitive floats, so the Float getters below box them and never return null;
     * resetDefaults sets all three to 0.
     */
    float quantInDay;
    float price;
    float priceEquiv;

    String eiLine2;
    String line3;
    String equiv;

    /**
     * Storage keys shared by applyMap, loadFromMap and writeAllFields; renaming one leaves values
     * already saved under the old name unread.
     */
    final String eiLine2Key = "ei_line2";
    final String quantInDayKey = "quant_in_day";
    final String priceKey = "price";
    final String line3Key = "line3";
    final String equivKey = "equiv";
    final String priceEquivKey = "price_equiv";

    final String colorValuesKey = "color_values";
    final String cbColorValuesKey = "cb_color_values";
    final String useImageKey = "cb_use_image";

    /**
     * Fields hold Java defaults until init runs, so callers should obtain instances here rather
     * than through the constructor.
     */
    public static Widget4x1Prefs create(Context context, int widgetId) {
        Widget4x1Prefs widget = new Widget4x1Prefs();
        widget.init(context, widgetId);
        return widget;
    }

    public String getFormattedColor() {
        return formatFontColor(this.getColor());
    }

    /**
     * Builds a format string with one %s slot and writes the colour as a signed decimal int; for
     * example, colorInt -65536 gives <font color="-65536"><b>%s</b></font>, which a caller fills
     * with String.format.
     */
    public static String formatFontColor(int colorInt) {
        return "<font color=\"" + colorInt + "\"><b>%s</b></font>";
    }

    public boolean isColorValues() {
        return this.colorValues;
    }

    public boolean isUseImage() {
        return this.useImage;
    }

    public int getColor() {
        return this.color;
    }

    public String getEiLine2() {
        return this.eiLine2;
    }

    /**
     * Locale.ROOT keeps the result the same whatever the device language. equiv is "" after
     * resetDefaults, and a null here would throw.
     */
    public String getEquivLowerCase() {
        return this.equiv.toLowerCase(Locale.ROOT);
    }

    public String getLine3() {
        return this.line3;
    }

    public Float getPrice() {
        return this.price;
    }

    // Takes over the values stored by the earlier 4x1 widget preferences.
    @Override
    protected void onDefaultsLoaded() {
        // Inherited fields and this class's own are both copied; useImage and image are not taken
        // from the old preferences.
        Widget4x1Preferences oldPreferences = Widget4x1Preferences.create(context, widgetId);
        setDateTimeArray(oldPreferences.getDatetimeIds());
        line1 = oldPreferences.getLine1Text();
        line2 = oldPreferences.getLine2();
        eiLine2 = oldPreferences.getEiLine2();
        quantInDay = oldPreferences.getQuantInDay();
        price = oldPreferences.getPrice();
        line3 = oldPreferences.getLine3();
        equiv = oldPreferences.getEquiv();
        priceEquiv = oldPreferences.getPriceEquiv();
        line1Color = oldPreferences.getLine1Color();
        bgColor = oldPreferences.getBgColor();
        alpha = oldPreferences.getAlpha();
        colorValues = oldPreferences.isCbColorValues();
        color = oldPreferences.getColorValues();
        fontSize1 = oldPreferences.getFontSize();
    }

    public Float getPriceEquiv() {
        return this.priceEquiv;
    }

    /**
     * Returns false whatever has been stored.
     */
    @Override
    public boolean isConfigured() {
        return false;
    }

    public Float getQuantInDay() {
        return this.quantInDay;
    }

    public byte[] getImage() {
        return this.image;
    }

    public Bitmap getBitmap() {
        // With images turned off no bitmap is produced, even if bytes are stored.
        if (!this.useImage) {
            return null;
        }

        boolean imageEmpty = this.image == null || this.image.length == 0;
        BitmapUtil.BitmapShape shape = BitmapUtil.BitmapShape.CIRCLE;
        // One size serves as both width and height, so the placeholder and the shaped image are
        // square.
        int size = BaseWidgetConfigActivity.getImageSize(this.context);
        // A null or zero-length array falls back to the bundled empty-image drawable; otherwise
        // the bytes are decoded and cut to a circle.
        if (imageEmpty) {
            return BitmapUtil.fromResourceSized(
                    this.context,
                    R.drawable.image_empty,
                    size, size
            );
        } else {
            return BitmapUtil.createShapedBitmap(
                    BitmapUtil.fromBytes(this.image),
                    size,
                    shape);
        }
    }

    @Override
    public String getName() {
        return "widget_preferences_4x1";
    }

    @Override
    public void init(android.content.Context context, int widgetId) {
        // The parent's setup comes first, then the stored values, then the image, so create hands
        // back a loaded object.
        super.init(context, widgetId);
        loadPreferences();
        loadImage();
    }

    @Override
    protected void resetDefaults() {
        super.resetDefaults();

        // Colouring and image both start on, and the colour comes from the shared general
        // preferences; with image null, getBitmap shows the placeholder until a picture is set.
        this.colorValues = true;
        this.color = GeneralPrefs.getInstance().getOnBaseColor(context);

        quantInDay = 0;
        price = 0;
        priceEquiv = 0;

        line3 = "";
        equiv = "";

        eiLine2 = "";

        useImage = true;
        image = null;
    }

    @Override
    protected void onImagesLoaded(Map imagesMap) {
        super.onImagesLoaded(imagesMap);
        // Keeps the current image when the map has no "image" entry; the cast expects a byte
        // array.
        setImage((byte[]) getValueOrDefault(imagesMap, "image", image));
    }

    @Override
    public void applyMap(Map map) {
        super.applyMap(map);
        // Unlike the other fields, the two flags fall back to false rather than to their current
        // value, so a map without "cb_use_image" switches the image off.
        setColorValues(getValueOrDefault(map, this.cbColorValuesKey, false));
        setUseImage(getValueOrDefault(map, this.useImageKey, false));
        setColor(getValueOrDefault(map, this.colorValuesKey, this.color));
        setQuantInDay(getValueOrDefault(map, this.quantInDayKey, this.quantInDay));
        setPrice(getValueOrDefault(map, this.priceKey, this.price));
        setPriceEquiv(getValueOrDefault(map, this.priceEquivKey, this.priceEquiv));
        setEiLine2(getValueOrDefault(map, this.eiLine2Key, this.eiLine2));
        setLine3(getValueOrDefault(map, this.line3Key, this.line3));
        setEquiv(getValueOrDefault(map, this.equivKey, this.equiv));
    }

    @Override
    public void loadFromMap(Map map) {
        super.loadFromMap(map);
        // Values here are strings: a missing flag reads as false, while numbers and texts keep
        // their current value. useImage and image are not read from this map, and line2 is read
        // under the literal key "line2".
        setColorValues(map.containsKey(this.cbColorValuesKey) && Boolean.parseBoolean((String) map.get(this.cbColorValuesKey)));
        setColor(map.containsKey(this.colorValuesKey) ? this.toInt(map.get(this.colorValuesKey)) : this.color);
        setQuantInDay(map.containsKey(this.quantInDayKey) ? this.toFloat(map.get(this.quantInDayKey)) : this.quantInDay);
        setPrice(map.containsKey(this.priceKey) ? this.toFloat(map.get(this.priceKey)) : this.price);
        setPriceEquiv(map.containsKey(this.priceEquivKey) ? this.toFloat(map.get(this.priceEquivKey)) : this.priceEquiv);
        setLine2(map.containsKey("line2") ? map.get("line2") : this.line2);
        setEiLine2(map.containsKey(this.eiLine2Key) ? map.get(this.eiLine2Key) : this.eiLine2);
        setLine3(map.containsKey(this.line3Key) ? map.get(this.line3Key) : this.line3);
        setEquiv(map.containsKey(this.equivKey) ? map.get(this.equivKey) : this.equiv);
    }

    @Override
    protected void writeAllFields(SQLiteDatabase db) {
        super.writeAllFields(db);
        // Every field is written under the key its readers use; the image goes through its own
        // upsert, built under the "image" name.
        savePref(db, this.cbColorValuesKey, this.colorValues);
        savePref(db, this.colorValuesKey, this.color);
        savePref(db, this.quantInDayKey, this.quantInDay);
        savePref(db, this.priceKey, this.price);
        savePref(db, this.priceEquivKey, this.priceEquiv);
        savePref(db, this.eiLine2Key, this.eiLine2);
        savePref(db, this.line3Key, this.line3);
        savePref(db, this.equivKey, this.equiv);
        savePref(db, this.useImageKey, this.useImage);
        upsertPrefImage(db,buildImageValues("image", this.image));

    }

    /**
     * The setters take Object so raw map values can be passed straight in; the inherited
     * toBoolean, toInt, toFloat and toText do the conversion.
     */
    public void setColorValues(Object newVal) {
        this.colorValues = toBoolean(newVal);
    }

    public void setUseImage(Object newVal) {
        this.useImage = toBoolean(newVal);
    }

    public void setColor(Object newVal) {
        this.color = toInt(newVal);
    }

    public void setImage(byte[] newVal) {
        // Keeps the caller's array itself, so later changes the caller makes to it show up here.
        this.image = newVal;
    }

    public void setQuantInDay(Object newVal) {
        this.quantInDay = toFloat(newVal);
    }

    public void setPrice(Object newVal) {
        this.price = toFloat(newVal);
    }

    public void setPriceEquiv(Object newVal) {
        this.priceEquiv = toFloat(newVal);
    }

    public void setEiLine2(Object newVal) {
        this.eiLine2 = toText(newVal);
    }

    public void setLine3(Object newVal) {
        this.line3 = toText(newVal);
    }

    public void setEquiv(Object newVal) {
        this.equiv = toText(newVal);
    }
}
