/*
 * Configuration screen for a 4x1 widget whose settings include an optional picture. setupViews
 * binds an ItemViewModel over the widget's prefs, plus a date/time helper and a preview of
 * appSettings. The picker chosen in initActivityLauncher feeds picked images through onImagePicked
 * and loadImage into the view model as bytes. Deletion goes through a confirm dialog first.
 * validateLine1 adds field checks on top of the base class checks, and the share menu item sends
 * the shared image with the widget's title.
 */
package ru.ixmevia.lineyka.prefactivity;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.prefs.Widget4x1Prefs;

import widget.config.BaseWidgetConfigActivity;

import g9.ShareHelper;

import app.ui.views.DateTimePickerHelper;

import java.util.Objects;

import dialogs.ConfirmDialogFragment;

import app.settings.EditableSetting;
import app.settings.ItemViewModel;

import app.widget2.StopTimeWidgetDetailed;

import ui.binding.WidgetItemBinding;

import ru.ixmevia.lineyka.R;
import ru.ixmevia.lineyka.widgets.Widget_4x1;

import app.util2.BitmapUtil;
import app.util2.FeatureFlagHolder;
import app.util2.ImagePicker;

/**
 * FeatureFlagHolder is answered with a constant true, so the flag is always on for this screen.
 */
public class PreferencesActivity_4x1 extends BaseWidgetConfigActivity
    implements FeatureFlagHolder {

    private ItemViewModel adapter;
    private ImagePicker imagePicker;

    /**
     * Kept in a field so the same listener object is passed to every delete dialog.
     */
    private final DialogInterface.OnClickListener deleteDialogListener =
            (dialog, which) -> onDeleteDialogResult(dialog, which);


    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * One handler serves both image views and dispatches by view id; other ids are ignored.
     */
    public void onClickChangeImage(final View view) {
        int nId = view.getId();
        if (nId == R.id.iv_image) {
            imagePicker.pickImage();
        } else if (nId == R.id.iv_image_del) {
            confirmImageDelete();
        }
    }

    private void confirmImageDelete(){
        // With no stored image there is nothing to delete, so no dialog is shown.
        if (isImageEmpty()) {
            return;
        }
        ConfirmDialogFragment.newNegativeDialog(deleteDialogListener)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.dialogImageDelMsg))
                .setPositiveText(getResources().getString(R.string.yes))
                .setNegativeText(getResources().getString(R.string.no))
                .showFor(this, "DLG_DELIMAGE");
    }

    /**
     * Null and a zero-length array both count as no image.
     */
    private boolean isImageEmpty() {
        if (adapter.getImageBytes() == null) {
            return true;
        }
        return adapter.getImageBytes().length == 0;
    }

    private void onDeleteDialogResult(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Only the positive button clears the image, by setting the bytes to null; any other
            // button just closes the dialog.
            adapter.setImageBytes(null);
        } else {
            dialog.dismiss();
        }
    }

    @Override
    protected void initActivityLauncher() {
        super.initActivityLauncher();
        // The picker is created together with the base launchers, so it exists before any click
        // reaches onClickChangeImage.
        imagePicker = new ImagePicker(this, R.id.coordinatorlayout, appSettings.getBaseColor(this));
        imagePicker.setListener(uri -> onImagePicked(uri));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The share item is forced visible and pinned to the action bar, while the base result is
        // passed through unchanged.
        boolean isPrepared = super.onPrepareOptionsMenu(menu);
        MenuItem itemShare = menu.findItem(R.id.menuShare);
        itemShare.setVisible(true);
        itemShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return isPrepared;
    }

    private void loadImage(Uri uri) {
        final Bitmap image = BitmapUtil.fromUri(this, uri);
        // A URI that cannot be decoded leaves the stored image as it was.
        if (image == null) {
            return;
        }
        Objects.requireNonNull(adapter);
        // Without appSettings the image is stored as plain PNG bytes; otherwise it is compressed
        // using the configured quality scale.
        if (appSettings == null) {
            adapter.setImageBytes(BitmapUtil.toPngBytes(image));
        } else {
            adapter.setImageBytes(BitmapUtil.compressToLimit(image, appSettings.getImageQualityScale()));
        }
    }

    private void onImagePicked(final Uri data) {
        if (data != null) {
            loadImage(data);
        }
    }

    @Override
    protected void onShare() {
        // The shared text is the title of a freshly built detailed widget model for this id, so it
        // matches what the widget currently shows.
        String logText = StopTimeWidgetDetailed.create(getApplicationContext(), getWidgetId()).getLabels().getTitle();
        ShareHelper.share(this, adapter.getShareImage(), logText);
    }


    @Override
    protected String getWidgetTitle() { return "4x1"; }

    @Override
    protected void setupViews() {
        WidgetItemBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_preferences_4x1);
        Widget4x1Prefs prefs = Widget4x1Prefs.create(this, getWidgetId());
        widgetPreferences = prefs;
        adapter = new ItemViewModel(prefs, this);
        binding.setSettings(adapter);
        binding.setViewState( new DateTimePickerHelper(getSupportFragmentManager(), adapter) );
        binding.setPreview(appSettings);
        refreshUi();
    }

    @Override
    protected EditableSetting getWidgetStore() {
        return adapter;
    }

    @Override
    protected boolean validateLine1() {
        // Returns true on error; an error from the base check ends the method before these extra
        // checks run.
        boolean bError = super.validateLine1();
        if (bError) {
            return true;
        }
        // Only the first non-empty field among time zone id, email and last name picks the rule.
        // For example, a time zone id with an empty first name reports the line-2 message, and
        // body fat is not checked.
        if (!TextUtils.isEmpty(adapter.getTimeZoneId())) {
            if (TextUtils.isEmpty(adapter.getFirstName()) ) {
                bError = true;
                messageBar.showShort( getResources().getString(R.string.ei_line_2_should_be_filled) );
            } else if (adapter.getBodyFat() == 0) {
                bError = true;
                messageBar.showShort( getResources().getString(R.string.quant_in_day_should_be_filled) );
            }
        } else if (!TextUtils.isEmpty(adapter.getEmail())) {
            if (adapter.getHeight() == 0) {
                bError = true;
                messageBar.showShort(getResources().getString(R.string.price_should_be_filled));
            }
        } else if (!TextUtils.isEmpty(adapter.getLastName())) {
            if (adapter.getWeight() == 0) {
                bError = true;
                messageBar.showShort( getResources().getString(R.string.edit_price_equiv_should_be_filled) );
            }
        }
        return bError;
    }

    @Override
    protected void onWidgetReady() {
        // An id of zero or less is AppWidgetManager.INVALID_APPWIDGET_ID or below, so there is no
        // widget to redraw.
        if (getWidgetId() <= 0) {
            return;
        }
        AppWidgetManager mgr = AppWidgetManager.getInstance(getApplicationContext());
        Widget_4x1.create().setupWidget(getApplicationContext(), mgr, getWidgetId());
    }
}
