/*
 * Shows whether the app is exempt from battery optimization and offers buttons that open the boot
 * and battery system settings. onCreate inflates the data-binding layout, hands this activity to
 * it, sets the result and paints the status. onResumeScreen paints it again, so coming back from a
 * system settings screen shows the current state. onClick picks the settings screen to open by the
 * id of the clicked view.
 */
package ru.ixmevia.lineyka.prefactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;

import app.toast.AppActionBar;

import ui.binding.PermissionsBinding;

import ru.ixmevia.lineyka.R;

import app.util2.ColorUtils;
import app.util2.AppSettingsIntents;
import app.util2.BatteryOptimizationUtils;
import app.util2.LinkUtils;
import app.util2.PermissionSettings;
import app.util2.ResourceUtils;

public class PreferencesActivityPermissions extends BaseActivity {

    private PermissionsBinding binding;

    @Override
    protected void onResumeScreen() {
        super.onResumeScreen();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        refreshPermissionStatus();
    }

    /**
     * Rebuilds every status view from scratch, so it can run any number of times; it needs
     * binding, which onCreate assigns before its own call.
     */
    private void refreshPermissionStatus() {
        int colorOk = ColorUtils.getSuccessColor(this);
        int colorWarn = ResourceUtils.getColorOrDefault(this, R.color.colorWarning);

        binding.statusText.setBackgroundResource(R.drawable.bg_settings_bar_permission_info);
        String summaryBoot = getResources().getString(R.string.dscPreferencesPermissions_Boot);
        binding.summaryText.setText(summaryBoot);
        LinkUtils.linkify(binding.summaryText);

        String title;
        // When the app is exempted, the title gets the success color and the "allright" hint
        // background; otherwise it gets the warning color and the "attention" background.
        if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations(this)) {
            binding.titleText.setTextColor(colorOk);
            title = getResources().getString(R.string.dscPreferencesPermissions_Battery_true);
            binding.hintText.setBackgroundResource(R.drawable.bg_settings_bar_permission_allright);
        } else {
            binding.titleText.setTextColor(colorWarn);
            title = getResources().getString(R.string.dscPreferencesPermissions_Battery_false);
            binding.hintText.setBackgroundResource(R.drawable.bg_settings_bar_permission_attention);
        }
        binding.titleText.setText(title);
        LinkUtils.linkify(binding.titleText);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnPreferencesPermissions_Boot) {
            PermissionSettings.startIntent(this, AppSettingsIntents.buildBootIntent(this));

        } else if (id == R.id.btnPreferencesPermissions_Battery) {
            PermissionSettings.openBatterySettings(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActionBar.showTitleWithUp(this, R.string.preferences_permissions_title);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_preferences_permissions);
        // Binds this activity as the layout's permissions variable.
        binding.setPermissions(this);

        // The result is RESULT_OK whatever the user does on this screen.
        setResult(Activity.RESULT_OK);
        refreshPermissionStatus();
    }
}
