/*
 * Shows the bundled license HTML page in a WebView, using a night variant when dark mode is on. It
 * also sets the page text, passed through BillingStatus.toDisplayText, as the WebView's content
 * description. The WebView is torn down in onDestroy.
 */
package ru.ixmevia.lineyka;

import android.os.Bundle;

import app.base.BaseActivity;

import billing2.BillingStatus;

import binding.LicenseBinding;

import app.toast.AppActionBar;

import util.AssetUtils;
import app.util2.DarkThemeUtils;

public class LicenseActivity extends BaseActivity {
    private LicenseBinding binding;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActionBar.showTitleWithUp(this, R.string.title_activity_License);

        binding = (LicenseBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_license);

        boolean isNightMode = DarkThemeUtils.isNightMode(this);
        // Gives license-night.html in night mode and license.html otherwise. The same name serves
        // both the WebView URL and the asset read.
        String assetName = String.format("license%s.html", isNightMode ? "-night" : "");

        binding.webView.loadUrl("file:///android_asset/" + assetName);

        String html = AssetUtils.readAsset(LicenseActivity.this, assetName);
        String content = BillingStatus.toDisplayText(html);
        binding.webView.setContentDescription(content);
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy runs.
        binding.webView.removeAllViews();
        binding.webView.destroy();

        super.onDestroy();
    }
}
