/*
 * Declares the getters a dependency graph exposes for app-wide services: Android platform objects,
 * the remote API, JSON parsing, image loading, caching, scheduling and navigation contracts.
 * Callers reach each dependency only through these methods, and the interface holds no state of
 * its own.
 */
package app.di2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.common.contracts.Navigator;
import app.common.contracts.Reloadable;
import app.common.contracts.ResolverProvider;
import app.common.contracts.SettingsStore;
import certificates.CertificatesCacheApi;
import app.errors.ErrorResponseSource;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.ResourceResolver;
import app.util4.EventsBroadcastManager;

import schedulers.RxSchedulers;

import push.CounterProvider;
import push.MediaViewRouter;

import billing.AnalyticsSender;

import ru.rt.video.app.api.IRemoteApi;

import com.google.gson.Gson;

import app.image2.ImageLoader;

import services.ServiceInteractor;

/**
 * Getters are matched to consumers by return type. For example, getRouter hands out the
 * EventsBroadcastManager and getAnalytics the Gson instance.
 */
public interface AppComponent {
    EventsBroadcastManager getRouter();

    RxSchedulers getBillingApi();

    ConfigProvider getProfileApi();

    Context getContext();

    IRemoteApi getRemoteApi();

    CacheManager getPlayerApi();

    ImageLoader getImageLoader();

    Reloadable getCacheManager();

    Gson getAnalytics();

    ResolverProvider getSessionStore();

    CertificatesCacheApi getNetworkMonitor();

    ServiceInteractor getAuthApi();

    ErrorResponseSource getPurchaseApi();

    CounterProvider getErrorMapper();

    ApplicationInfo getApplicationInfo();

    NotificationManager getNotificationManager();

    AnalyticsSender getUpdateChecker();

    Navigator getRegionProvider();

    MediaViewRouter getNavigator();

    ResourceResolver getDeviceInfo();

    PackageManager getPackageManager();

    SettingsStore getSettingsStore();
}
