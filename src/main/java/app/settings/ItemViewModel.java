/*
 * Binds a 4x1 widget's settings screen to Widget4x1Prefs: two flags, a theme index, text fields,
 * three float values and an image. Getters read the prefs directly. Each setter fires its own
 * property-change code, and setThemeIndex fires two. Image changes are handed to the activity, and
 * the theme picker writes its result back through setThemeIndex.
 */
package app.settings;

import android.graphics.Bitmap;
import android.view.View;

import app.prefs.Widget4x1Prefs;

import java.util.Arrays;

import dialogs.DialogHelper;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_4x1;

/**
 * The constructor accepts only Widget4x1Prefs, which the casts of preferences below rely on.
 * Setters write and notify only on a change.
 */
public class ItemViewModel extends EditableSetting {
    public ItemViewModel(Widget4x1Prefs prefs, PreferencesActivity_4x1 activity) {
        super(prefs, activity);
    }


    /**
     * Getter names differ from the prefs methods they call, for example isShowAvatar reads
     * isColorValues and getHeight reads getPrice. Keep each pair in step with its matching setter.
     */
    public boolean isShowAvatar() {
        return ((Widget4x1Prefs)preferences).isColorValues();
    }
    public boolean isShowName() {
        return ((Widget4x1Prefs)preferences).isUseImage();
    }
    public int getThemeIndex() {
        return ((Widget4x1Prefs)preferences).getColor();
    }
    /**
     * Returns getFormattedColor as stored; no setter in this class writes it.
     */
    public String getNickname() {
        return ((Widget4x1Prefs)preferences).getFormattedColor();
    }
    public String getFirstName() {
        return ((Widget4x1Prefs)preferences).getEiLine2();
    }
    /**
     * Returns the lower-case form that setLastName compares against; setLastName writes the value
     * through setEquiv.
     */
    public String getLastName() {
        return ((Widget4x1Prefs)preferences).getEquivLowerCase();
    }
    public String getEmail() {
        return ((Widget4x1Prefs)preferences).getLine3();
    }
    public float getHeight() {
        return ((Widget4x1Prefs)preferences).getPrice();
    }
    public float getWeight() {
        return ((Widget4x1Prefs)preferences).getPriceEquiv();
    }
    public float getBodyFat() {
        return ((Widget4x1Prefs)preferences).getQuantInDay();
    }
    /**
     * The picture as the widget shows it, or null when the widget shows none.
     */
    public Bitmap getShareImage() {
        return ((Widget4x1Prefs)preferences).getBitmap();
    }
    /**
     * Returns the stored bytes, which setImageBytes compares by content.
     */
    public byte[] getImageBytes() {
        return ((Widget4x1Prefs)preferences).getImage();
    }
    /**
     * Ignored without an activity. Otherwise the activity, cast to the PreferencesActivity_4x1
     * type the constructor requires, handles the click.
     */
    public void onChangeImageClicked(View view) {
        if (activity != null) {
            ((PreferencesActivity_4x1) activity).onClickChangeImage(view);
        }
    }
    /**
     * Opens only with an activity and isShowAvatar true, starting at the current theme index and
     * passing the choice to setThemeIndex.
     */
    public void showImagePicker() {
        if (activity != null && isShowAvatar()) {
            DialogHelper.showValuePicker(activity, getThemeIndex(), this::setThemeIndex);
        }
    }
    public void setShowAvatar(boolean isChecked) {
        if (((Widget4x1Prefs)preferences).isColorValues() != isChecked) {
            ((Widget4x1Prefs)preferences).setColorValues(isChecked);
            notifyPropertyChanged(3);
        }
    }
    public void setShowName(boolean isChecked) {
        if (((Widget4x1Prefs)preferences).isUseImage() != isChecked) {
            ((Widget4x1Prefs)preferences).setUseImage(isChecked);
            notifyPropertyChanged(11);
        }
    }
    /**
     * Fires 20 and then 21 on a change. It is also the picker's callback, so picking the same
     * index fires neither.
     */
    public void setThemeIndex(int index) {
        if (((Widget4x1Prefs)preferences).getColor() != index) {
            ((Widget4x1Prefs)preferences).setColor(index);
            notifyPropertyChanged(20);
            notifyPropertyChanged(21);
        }
    }
    public void setFirstName(String value) {
        // The text setters compare with case, so a change in letter case alone is stored; only the
        // last name, shown in lower case, ignores case. A null value never matches and is stored.
        if (!((Widget4x1Prefs)preferences).getEiLine2().equals(value)) {
            ((Widget4x1Prefs)preferences).setEiLine2(value);
            notifyPropertyChanged(30);
        }
    }
    public void setLastName(String value) {
        if (!((Widget4x1Prefs)preferences).getEquivLowerCase().equalsIgnoreCase(value)) {
            ((Widget4x1Prefs)preferences).setEquiv(value);
            notifyPropertyChanged(32);
        }
    }
    public void setEmail(String value) {
        if (!((Widget4x1Prefs)preferences).getLine3().equals(value)) {
            ((Widget4x1Prefs)preferences).setLine3(value);
            notifyPropertyChanged(35);
        }
    }
    /**
     * Compared with !=, so a NaN value always counts as a change and is written again. 0.0f and
     * -0.0f count as equal, so switching the sign of zero is not stored. setWeight and setBodyFat
     * behave the same way.
     */
    public void setHeight(float value) {
        if (((Widget4x1Prefs)preferences).getPrice() != value) {
            ((Widget4x1Prefs)preferences).setPrice(value);
            notifyPropertyChanged(36);
        }
    }
    public void setWeight(float value) {
        if (((Widget4x1Prefs)preferences).getPriceEquiv() != value) {
            ((Widget4x1Prefs)preferences).setPriceEquiv(value);
            notifyPropertyChanged(37);
        }
    }
    public void setBodyFat(float value) {
        if (((Widget4x1Prefs)preferences).getQuantInDay() != value) {
            ((Widget4x1Prefs)preferences).setQuantInDay(value);
            notifyPropertyChanged(38);
        }
    }
    /**
     * Arrays.equals compares content: a new array with the same bytes is not written, two nulls
     * count as equal, and null against any array counts as a change.
     */
    public void setImageBytes(byte[] imageBytes) {
        if (!Arrays.equals(((Widget4x1Prefs)preferences).getImage(), imageBytes)) {
            ((Widget4x1Prefs)preferences).setImage(imageBytes);
            notifyPropertyChanged(43);
        }
    }
}
