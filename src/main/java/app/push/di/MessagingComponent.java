package app.push.di;

import app.di2.FeatureComponent;
import app.push.analytic.PushAnalyticsSender;
import app.push3.PushNotificationManager;
import app.selection.SelectionListener;

import javax.inject.Provider;

import push.PushHandler;
import push.PushMessageListener;

import ru.rt.video.app.push.service.MessagingService;

/**
 * The push component that MessagingService looks up in the component registry, over the push
 * feature bindings (the token sender, the analytics sender, the notification manager and the push
 * settings store), the API component's Gson and the app module's config: the service gets the
 * same objects the screens' push handling uses.
 */
public final class MessagingComponent implements PushComponent {

    public final FeatureComponent features;
    public final app.di3.AppComponent api;
    public final app.di3.AppModule appModule;

    public MessagingComponent(FeatureComponent features, app.di3.AppComponent api, app.di3.AppModule appModule) {
        this.features = features;
        this.api = api;
        this.appModule = appModule;
    }

    @Override
    public PushMessageListener getFeatureRouter() {
        return features.getResponseNotificationManager();
    }

    @Override
    public PushHandler getFeatureApi() {
        return features.getFeatureApi();
    }

    @Override
    public PushAnalyticsSender getFeatureStore() {
        return features.getFeatureKoinStore();
    }

    @Override
    public SelectionListener getFeatureTracker() {
        return features.getFeatureTracker();
    }

    @Override
    public void injectMessagingService(MessagingService service) {
        service.firebaseInteractorProvider = new Provider<SelectionListener>() {
            @Override
            public SelectionListener get() {
                return features.getFeatureTracker();
            }
        };
        service.preferences = features.getFeatureRouter();
        service.configProvider = appModule.getRouter();
        service.gson = api.getGson();
        service.pushNotificationManager = (PushNotificationManager) features.getFeatureApi();
    }
}
