/*
 * Launch screen that shows an animated panel, optionally runs a background version check, then
 * shows an interstitial ad and forwards to the next screen. onCreate reads the launching intent,
 * re-checks alarms, inflates the layout and builds the AnimatedVisibility. When DbUpdater reports
 * a pending update, the panel is shown only after CheckStateTask finishes. Hiding the panel, by
 * its button or by Back, starts the ad through AdmobPurchaseAds. The ad's closed callback calls
 * startMainActivity, which opens either a widget settings screen or MainActivity and then closes
 * this activity.
 */
package ru.ixmevia.lineyka;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;

import app.ads2.AdmobPurchaseAds;

import ui.binding.AdsBindingBase;

import app.ads.AnimatedVisibility;
import app.ads.InterstitialAdBase;
import app.version.VersionChecker;
import app.prefs.GeneralPrefs;
import app.alarm.AlarmScheduler;
import app.task.CheckStateTask;
import app.db.DbUpdater;
import k7.CrashHandler;
import app.logging.Logger;
import app.async.AsyncExecutor;

import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x1;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_1x2;
import ru.ixmevia.lineyka.prefactivity.PreferencesActivity_4x1;

public class StartActivity extends BaseActivity {

    // region Fields
    private String widgetType;
    /**
     * Action and data of the launching intent; they stay null when getIntent() returns null, and a
     * null action sends startMainActivity to MainActivity.
     */
    private String action;
    private Uri dataUri;

    /**
     * Taken from DbUpdater's new-install flag and also passed to AdmobPurchaseAds; false makes the
     * show condition skip the panel and go straight to the ad.
     */
    private boolean adEnabled;
    private AnimatedVisibility adLayout;

    private AdsBindingBase binding;
    private Logger logger;
    // endregion

    // region Functions

    // region BaseActivity events

    /**
     * Первое, что вызывается при создании Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate so that crashes during the rest of startup also reach
        // CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        super.onCreate(savedInstanceState);
        logger = Logger.getInstance();
        logger.log("----- StartActivity onCreate -----");

        final GeneralPrefs prefs = GeneralPrefs.getInstance();
        // The theme must be set before setContentView below so the layout is inflated with it.
        setTheme(prefs.getThemeNoActionBarRes());

        final Intent intent = getIntent();
        if (intent != null) {
            action = intent.getAction();
            dataUri = intent.getData();
            // With no extras bundle the widget type stays null, which later blocks the widget
            // settings path in startMainActivity.
            widgetType = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("Action_Widget");
        }

        logger.log("action " + action);
        // Scheduled alarms are re-checked on every launch, before any UI is built.
        AlarmScheduler.checkAlarms(getApplicationContext(), false);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        // Must follow setContentView because it uses the binding; the panel starts GONE so that
        // only AnimatedVisibility makes it appear.
        initViews();

        // Showing is gated by onShowLayout and hiding ends in onHideLayout, and both of these lead
        // to the interstitial.
        adLayout = new AnimatedVisibility(getApplicationContext(), binding.adsDescriptionLayout, onShowLayout, onHideLayout);
        final VersionChecker updater = DbUpdater.create(this);

        adEnabled = updater.isNewInstall();
        // When an update is needed, the panel is shown only after the background check finishes
        // (see onTaskFinished).
        if (updater.needsUpdate()) {
            checkVersion();
        } else {
            adLayout.show();
        }

        // Registered as enabled with this activity as owner, so Back hides the panel, and through
        // that starts the ad, instead of the default back handling.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            logger.log("handleOnBackPressed adDescription.hide()");
            adLayout.hide();
        }
    };

    // endregion

    private void checkVersion() {
        // Runs the check off the UI thread; its progress and result come back through
        // versionCheckListener.
        new AsyncExecutor().execute(new CheckStateTask(this, versionCheckListener));
    }

    private final CheckStateTask.Callback versionCheckListener = new CheckStateTask.Callback() {

        @Override
        public void onTaskStarted(Boolean checked) {
            // The status text changes only when the task reports that a check actually took place.
            if (checked) {
                setStatusText(R.string.taskCheckVersionCodeRun);
            }
        }

        @Override
        public void onTaskFinished(Boolean checked) {
            if (checked) {
                setStatusText(R.string.taskCheckVersionCodeSuccess);
            }
            // The panel is shown whether or not the check ran, so startup always continues to the
            // panel and ad path.
            adLayout.show();
        }
    };

    private final AnimatedVisibility.VisibilityCondition onShowLayout = () -> onShowLayout();

    /**
     * Decides whether the panel may appear. When adEnabled is false, it starts the interstitial at
     * once and returns false. Otherwise it clears the status text and returns true so the panel
     * shows.
     */
    private boolean onShowLayout() {
        logger.log("----- OnShowLayoutListener");
        if(!adEnabled) {
            logger.log("return false");
            startAdInterstitial();
            return false;
        } else {
            setStatusText(R.string.empty);
            logger.log("return true");
            return true;
        }
    }

    private final AnimatedVisibility.OnHiddenListener onHideLayout = () -> onHideLayout();

    /**
     * Once the panel is hidden, the interstitial starts, and its closed callback then leads to
     * startMainActivity.
     */
    private void onHideLayout() {
        logger.log("----- OnHideLayoutListener");
        startAdInterstitial();
    }

    public InterstitialAdBase.OnAdLoadingListener onLoadAd = () -> onLoadAd();

    private void onLoadAd() {
        setStatusText(R.string.taskCheckVersionCodeLoadAd);
    }

    /**
     * The ad flow calls this when the ad is done, so forwarding to the next screen depends on
     * AdmobPurchaseAds invoking it.
     */
    public InterstitialAdBase.OnAdShownListener onAdClosed = () -> startMainActivity();

    /**
     * Close button of the panel; hiding it triggers onHideLayout and so the ad.
     */
    private void onCloseAdClick(View v) {
        adLayout.hide();
    }

    private void initViews() {
        binding.adsDescriptionLayout.setVisibility(View.GONE);
        binding.adsDescriptionButton.setOnClickListener(view -> onCloseAdClick(view));
    }

    private void startAdInterstitial() {
        logger.log("startAdInterstitial");
        // The constructed object is not kept; the listeners passed in carry the flow forward.
        new AdmobPurchaseAds(this, onLoadAd, onAdClosed, adEnabled);
    }

    private void startMainActivity() {
        logger.log("startMainActivity");
        setStatusText(R.string.taskCheckVersionCodeSuccess);

        Intent intent = null;
        // Example: action "ConfigureWidget" with type "1x2" opens PreferencesActivity_1x2 carrying
        // the same action and data, while an unknown or missing type opens nothing.
        if (action != null && action.equalsIgnoreCase("ConfigureWidget")) {
            if (widgetType != null) {
                Class<?> prefClass = null;
                if (widgetType.equalsIgnoreCase("4x1")) {
                    prefClass = PreferencesActivity_4x1.class;
                } else if (widgetType.equalsIgnoreCase("1x1")) {
                    prefClass = PreferencesActivity_1x1.class;
                } else if (widgetType.equalsIgnoreCase("1x2")) {
                    prefClass = PreferencesActivity_1x2.class;
                }
                if (prefClass != null) {
                    intent = new Intent(getApplicationContext(), prefClass);
                    intent.setAction(action);
                    intent.setData(dataUri);
                }
            }
        } else {
            // Any other action, including null, opens the main screen.
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }

        if (intent != null) {
            startActivity(intent);
        }
        // Runs in every case, so when the widget type does not match, the activity just closes
        // without opening anything.
        closeActivity();
    }

    private void setStatusText(@StringRes int msgResId) {
        binding.statusText.setText(msgResId);
    }

    // endregion
}
