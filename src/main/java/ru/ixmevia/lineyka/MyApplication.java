/*
 * Runs once per process start. It initialises the logger, the general preferences and the app
 * context holder, applies the saved theme and night mode, and runs StartupHelper. It then starts
 * the mobile ads SDK and activates AppMetrica with activity auto-tracking.
 */
package ru.ixmevia.lineyka;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.mobile.ads.common.MobileAds;

import core.AppContextHolder;

import app.logging.Logger;

import app.prefs.GeneralPrefs;

import app.setup.StartupHelper;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        initSingletons();

        StartupHelper.init(this);

        // The init-complete callback is a no-op, so nothing here depends on when ads setup
        // finishes.
        MobileAds.initialize(getApplicationContext(), MyApplication::doNothing);

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").withLogs().build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(this, config);

        // Automatically tracking your user activity.
        YandexMetrica.enableActivityAutoTracking(this);
    }

    private void initSingletons() {
        // init logging
        Logger l = Logger.getInstance();
        l.init(this);
        l.log("MyApplication.initSingletons");

        // Preferences are initialised before the theme and night mode below are read from them.
        GeneralPrefs generalPrefs = GeneralPrefs.getInstance();
        generalPrefs.initWithContext(this);

        AppContextHolder.getInstance().init(this);

        setTheme(generalPrefs.getThemeRes());
        // setDefaultNightMode applies process-wide to AppCompat components created afterwards.
        AppCompatDelegate.setDefaultNightMode(generalPrefs.getNightMode());
    }

    private static void doNothing() {
        // This block doesn't need to do anything.
    }
}
