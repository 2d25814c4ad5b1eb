// Stand-in for Yandex AppMetrica's YandexMetrica: remembers activation, sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/**
 * Records the config and tracking flag only; real AppMetrica starts reporting.
 */
public final class YandexMetrica {

    private static volatile YandexMetricaConfig activeConfig;
    private static volatile boolean activityAutoTracking;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        activityAutoTracking = true;
    }
}
