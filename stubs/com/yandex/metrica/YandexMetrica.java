// Stand-in for the AppMetrica SDK class com.yandex.metrica.YandexMetrica. No analytics service exists here:
// activation and activity tracking send nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
