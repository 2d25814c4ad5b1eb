package app.di2;

import android.app.NotificationManager;
import android.content.Context;

import app.refill.AppComponentDependencies;
import app.components.ServiceComponent;
import app.certificates.CertificatesComponent;
import app.component3.ProfileComponent;
import app.di3.AppModule;
import app.image2.ImageLoader;
import app.di4.ContextComponent;
import app.lifecycle.ComponentCleanupHolder;
import app.push.analytic.PushAnalyticsSender;
import app.push3.PurchaseOptionsHandler;
import app.push3.PushMessageListenerImpl;
import app.push3.PushNotificationManager;
import app.push2.PushAnalyticsReporter;
import app.pushtoken.PushTokenSender;
import app.selection.SelectionListener;
import push.MediaViewRouter;
import push.PushHandler;
import push.PushMessageListener;

/**
 * The push feature bindings over the app subcomponent (push preferences), the API component (remote
 * API) and the cache component (schedulers): the token sender, the analytics reporter and the push
 * notification manager are built once, on first use, as the push component's factories build them.
 */
public final class PushFeatures implements FeatureComponent {
    private final app.di4.SubcomponentApi subcomponent;
    private final app.di3.AppComponent api;
    private final app.di8.AppComponent cache;
    private SelectionListener tokenSender;
    private PushAnalyticsSender analyticsSender;
    private PushNotificationManager notificationManager;

    public PushFeatures(app.di4.SubcomponentApi app, app.di3.AppComponent api, app.di8.AppComponent cache) {
        this.subcomponent = app;
        this.api = api;
        this.cache = cache;
    }

    @Override
    public MediaViewRouter getFeatureRouter() {
        return subcomponent.mediaViewRouter();
    }

    /**
     * The push notification manager, built once on first use as the push component body builds it
     * (app/push/di/PushComponentImpl.createPushNotificationManager), from the components that hold its
     * values. Its purchase-options handler takes the billing events manager (the data component's
     * PurchaseStateStore, which is the handler's analytics tracker), the cache manager (the cache of
     * loaded responses) and the screens' app-wide router (AppComponentDependencies.getAppRouter). The
     * components other than the three given are looked up in the registry when first asked for.
     */
    @Override
    public synchronized PushHandler getFeatureApi() {
        if (notificationManager == null) {
            AppComponentDependencies deps = find(AppComponentDependencies.class);
            ServiceComponent services = find(ServiceComponent.class);
            Context context = deps.getContext();
            PurchaseOptionsHandler handler = new PurchaseOptionsHandler(services.getPreferences(),
                    find(app.component2.FeatureComponent.class).getReloadable(), services.getSettings(),
                    deps.getErrorResponseSource(), deps.getRxSchedulers(), (analytics.AnalyticsTracker) deps.getBillingEventsManager(),
                    deps.getCacheManager(), deps.getAppRouter(), cache.getStore(),
                    new CertificatesComponent(new certificatesmodule.CertificatesModule(),
                            new ProfileComponent(api, null)).getCertificates(),
                    deps.getServiceInteractor());
            notificationManager = new PushNotificationManager((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE),
                    subcomponent.resourceResolver(), context, subcomponent.mediaViewRouter(), imageLoader(), handler,
                    find(AppModule.class).getResourceProvider(), context.getPackageManager(), context.getApplicationInfo());
        }
        return notificationManager;
    }

    private ImageLoader imageLoader() {
        return find(ContextComponent.class).localBroadcastManager();
    }

    /** A registered component of the given type (ComponentCleanupHolder's registry). */
    private static <T> T find(final Class<T> type) {
        return type.cast(ComponentCleanupHolder.instance.findComponent(new kotlin.jvm.functions.Function1<Object, Boolean>() {
            @Override
            public Boolean invoke(Object component) {
                return type.isInstance(component);
            }

            @Override
            public String toString() {
                return type.getSimpleName();
            }
        }));
    }

    @Override
    public synchronized PushAnalyticsSender getFeatureKoinStore() {
        if (analyticsSender == null) {
            analyticsSender = new PushAnalyticsReporter(api.getRemoteApi(), cache.getAnalytics());
        }
        return analyticsSender;
    }

    @Override
    public synchronized SelectionListener getFeatureTracker() {
        if (tokenSender == null) {
            tokenSender = new PushTokenSender(api.getRemoteApi(), subcomponent.mediaViewRouter());
        }
        return tokenSender;
    }

    /** The message listener passes each message to the push notification manager (getFeatureApi). */
    @Override
    public PushMessageListener getResponseNotificationManager() {
        return new PushMessageListenerImpl(imageLoader(), (PushNotificationManager) getFeatureApi());
    }
}
