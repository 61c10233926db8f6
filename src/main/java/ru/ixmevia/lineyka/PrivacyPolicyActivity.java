/*
 * Shows a package-specific privacy policy HTML asset in a WebView. While DbUpdater reports the
 * show flag as set, it also shows a button bar for accepting the policy. The binding receives this
 * activity through setActivity. In onClick, the accept button clears the flag, and any click
 * closes the screen. The WebView is destroyed along with the activity.
 */
package ru.ixmevia.lineyka;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

import billing2.BillingStatus;

import ui.binding.PrivacyPolicyBindingBase;

import app.db.DbUpdater;

import app.toast.AppActionBar;

import util.AssetUtils;
import app.util2.DarkThemeUtils;

public class PrivacyPolicyActivity extends BaseActivity {
    private DbUpdater privacyPrefs;
    private PrivacyPolicyBindingBase binding;

    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok_web_privacypolicy_accept) {
            // Only the accept button clears the show flag; any other click just closes.
            privacyPrefs.clearFlag("flag_show_privacy_policy");
        }

        // Runs for every click, so a button other than accept closes the screen and leaves the
        // flag set.
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        privacyPrefs = new DbUpdater(this);

        // While acceptance is still pending the action bar has no up button.
        if (privacyPrefs.isPrivacyPolicyFlagSet()) {
            AppActionBar.showTitle(this, R.string.title_activity_privacypolicy);
        } else {
            AppActionBar.showTitleWithUp(this, R.string.title_activity_privacypolicy);
        }

        binding = (PrivacyPolicyBindingBase) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_privacypolicy);
        binding.setActivity(this);

        // RESULT_OK is set here, before any click.
        setResult(RESULT_OK);

        // The button bar is visible exactly when the action bar has no up button, since both read
        // the same flag.
        binding.buttonBar.setVisibility(privacyPrefs.isPrivacyPolicyFlagSet() ? View.VISIBLE : View.GONE);

        boolean isNightMode = DarkThemeUtils.isNightMode(this);
        String suffix = isNightMode ? "-night" : "";

        // For example, a package named a.b in night mode gives privacypolicy_a.b-night.html; in
        // day mode the suffix is empty.
        String assetName = String.format("privacypolicy_%s%s.html",
                getPackageName(), suffix);

        binding.webView.loadUrl("file:///android_asset/" + assetName);

        String html = AssetUtils.readAsset(PrivacyPolicyActivity.this, assetName);
        String content = BillingStatus.toDisplayText(html);
        binding.webView.setContentDescription(content);
    }
    
    @Override
    public void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy runs.
        binding.webView.removeAllViews();
        binding.webView.destroy();

        super.onDestroy();
    }
}
