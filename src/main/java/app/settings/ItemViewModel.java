package app.settings;

import android.graphics.Bitmap;
import android.view.View;

import app.prefs.WidgetPreferences2;

import java.util.Arrays;

import dialogs.DialogHelper;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_4x1;

/**
 * The constructor accepts only WidgetPreferences2, which the casts of preferences below rely on.
 * Setters write and notify only on a change.
 */
public class ItemViewModel extends EditableSetting {
    public ItemViewModel(WidgetPreferences2 prefs, PreferencesActivity_4x1 activity) {
        super(prefs, activity);
    }


    public boolean isShowAvatar() {
        return ((WidgetPreferences2)preferences).isColorValues();
    }
    public boolean isShowName() {
        return ((WidgetPreferences2)preferences).isUseImage();
    }
    public int getThemeIndex() {
        return ((WidgetPreferences2)preferences).getColor();
    }
    public String getNickname() {
        return ((WidgetPreferences2)preferences).getFormattedColor();
    }
    public String getFirstName() {
        return ((WidgetPreferences2)preferences).getEiLine2();
    }
    public String getLastName() {
        return ((WidgetPreferences2)preferences).getEquivLowerCase();
    }
    public String getEmail() {
        return ((WidgetPreferences2)preferences).getLine3();
    }
    public float getHeight() {
        return ((WidgetPreferences2)preferences).getPrice();
    }
    public float getWeight() {
        return ((WidgetPreferences2)preferences).getPriceEquiv();
    }
    public float getBodyFat() {
        return ((WidgetPreferences2)preferences).getQuantInDay();
    }
    /**
     * The picture as the widget shows it, or null when the widget shows none.
     */
    public Bitmap getShareImage() {
        return ((WidgetPreferences2)preferences).getBitmap();
    }
    public byte[] getImageBytes() {
        return ((WidgetPreferences2)preferences).getImage();
    }
    public void onChangeImageClicked(View view) {
        // Does nothing when there is no activity.
        if (activity != null) {
            ((PreferencesActivity_4x1) activity).onClickChangeImage(view);
        }
    }
    public void showImagePicker() {
        // Opens only while isShowAvatar is true; the chosen value goes through setThemeIndex.
        if (activity != null && isShowAvatar()) {
            DialogHelper.showValuePicker(activity, getThemeIndex(), this::setThemeIndex);
        }
    }
    public void setShowAvatar(boolean isChecked) {
        if (((WidgetPreferences2)preferences).isColorValues() != isChecked) {
            ((WidgetPreferences2)preferences).setColorValues(isChecked);
            notifyPropertyChanged(3);
        }
    }
    public void setShowName(boolean isChecked) {
        if (((WidgetPreferences2)preferences).isUseImage() != isChecked) {
            ((WidgetPreferences2)preferences).setUseImage(isChecked);
            notifyPropertyChanged(11);
        }
    }
    public void setThemeIndex(int index) {
        if (((WidgetPreferences2)preferences).getColor() != index) {
            ((WidgetPreferences2)preferences).setColor(index);
            // One stored value raises two ids.
            notifyPropertyChanged(20);
            notifyPropertyChanged(21);
        }
    }
    public void setFirstName(String value) {
        // The text setters compare with case, so a change in letter case alone is stored; only the
        // last name, shown in lower case, ignores case. A null value never matches and is stored.
        if (!((WidgetPreferences2)preferences).getEiLine2().equals(value)) {
            ((WidgetPreferences2)preferences).setEiLine2(value);
            notifyPropertyChanged(30);
        }
    }
    public void setLastName(String value) {
        if (!((WidgetPreferences2)preferences).getEquivLowerCase().equalsIgnoreCase(value)) {
            ((WidgetPreferences2)preferences).setEquiv(value);
            notifyPropertyChanged(32);
        }
    }
    public void setEmail(String value) {
        if (!((WidgetPreferences2)preferences).getLine3().equals(value)) {
            ((WidgetPreferences2)preferences).setLine3(value);
            notifyPropertyChanged(35);
        }
    }
    public void setHeight(float value) {
        // Exact float comparison: NaN never equals itself, so a NaN value is written and notified
        // on every call.
        if (((WidgetPreferences2)preferences).getPrice() != value) {
            ((WidgetPreferences2)preferences).setPrice(value);
            notifyPropertyChanged(36);
        }
    }
    public void setWeight(float value) {
        if (((WidgetPreferences2)preferences).getPriceEquiv() != value) {
            ((WidgetPreferences2)preferences).setPriceEquiv(value);
            notifyPropertyChanged(37);
        }
    }
    public void setBodyFat(float value) {
        if (((WidgetPreferences2)preferences).getQuantInDay() != value) {
            ((WidgetPreferences2)preferences).setQuantInDay(value);
            notifyPropertyChanged(38);
        }
    }
    public void setImageBytes(byte[] imageBytes) {
        // Arrays.equals compares contents, and two nulls count as equal, so an unchanged image
        // raises nothing.
        if (!Arrays.equals(((WidgetPreferences2)preferences).getImage(), imageBytes)) {
            ((WidgetPreferences2)preferences).setImage(imageBytes);
            notifyPropertyChanged(43);
        }
    }
}
