package app.di2;

import app.push.analytic.PushAnalyticsSender;
import app.push2.PushAnalyticsReporter;
import app.pushtoken.PushTokenSender;
import app.selection.SelectionListener;
import push.MediaViewRouter;
import push.PushHandler;
import push.PushMessageListener;

/**
 * The push feature bindings over the app subcomponent (push preferences), the API component (remote
 * API) and the cache component (schedulers): the token sender and the analytics reporter are built
 * once, on first use, as the push component's factories build them.
 */
public final class PushFeatures implements FeatureComponent {
    private final app.di4.SubcomponentApi app;
    private final app.di3.AppComponent api;
    private final app.di8.AppComponent cache;
    private SelectionListener tokenSender;
    private PushAnalyticsSender analyticsSender;

    public PushFeatures(app.di4.SubcomponentApi app, app.di3.AppComponent api, app.di8.AppComponent cache) {
        this.app = app;
        this.api = api;
        this.cache = cache;
    }

    @Override
    public MediaViewRouter getFeatureRouter() {
        return app.mediaViewRouter();
    }

    /**
     * The push notification manager: its purchase-options handler takes an AnalyticsTracker, a
     * ResponseCache and a ScreenRouter that no component provides (see the push component body).
     */
    @Override
    public PushHandler getFeatureApi() {
        throw new IllegalStateException("No push notification manager: PurchaseOptionsHandler's tracker, cache and router have no provider");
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
            tokenSender = new PushTokenSender(api.getRemoteApi(), app.mediaViewRouter());
        }
        return tokenSender;
    }

    /** The message listener passes each message to the push notification manager (getFeatureApi). */
    @Override
    public PushMessageListener getResponseNotificationManager() {
        throw new IllegalStateException("No push message listener: it needs the push notification manager (getFeatureApi)");
    }
}
