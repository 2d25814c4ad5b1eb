package app.di2;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.common.contracts.Navigator;
import app.common.contracts.Reloadable;
import app.common.contracts.ResolverProvider;
import app.common.contracts.SettingsStore;
import app.myscreen.actions.CheckSubscriptionAction;
import app.errors.ErrorResponseSource;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.ResourceResolver;
import app.preferences2.UserPreferences;

import schedulers.RxSchedulers;

import push.CounterProvider;
import push.PushMessageListener;

import billing.AnalyticsSender;

import ru.rt.video.app.api.IRemoteApi;

import com.google.gson.Gson;

import app.image2.ImageLoader;

import services.ServiceInteractor;

/**
 * Dependencies exposed by the application-level graph. Every implementation must supply each
 * getter, so adding one here obliges every implementer to provide it. Callers receive whatever
 * instance the implementation holds. This interface does not define whether that instance is
 * shared or new on each call.
 */
public interface AppComponent {
    UserPreferences getUserPreferences();

    RxSchedulers getRxSchedulers();

    ConfigProvider getConfigProvider();

    Context getContext();

    IRemoteApi getRemoteApi();

    CacheManager getCacheManager();

    ImageLoader getImageLoader();

    Reloadable getReloadable();

    Gson getJsonConverter();

    ResolverProvider getResolverProvider();

    CheckSubscriptionAction getCheckSubscriptionAction();

    ServiceInteractor getServiceInteractor();

    ErrorResponseSource getErrorResponseSource();

    CounterProvider getCounterProvider();

    ApplicationInfo getApplicationInfo();

    NotificationManager getNotificationManager();

    AnalyticsSender getUpdateChecker();

    Navigator getNavigator();

    PushMessageListener getPushMessageListener();

    ResourceResolver getResourceResolver();

    PackageManager getPackageManager();

    SettingsStore getSettingsStore();
}
