/*
 * Registers two component providers with the shared ComponentCleanupHolder before the base class
 * registers its own, and activates YandexMetrica analytics on creation. The first provider creates
 * a SettingsHolder. The second builds an AppModule from a SettingsHolder looked up in the holder
 * through a DependencyKey.
 */
package ru.rt.video.app;

import application.BaseTvApplication;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import components.ComponentOwner;

import app.lifecycle.ComponentCleanupHolder;

import key.DependencyKey;

import app.di3.AppModule;

import ru.rt.video.app.tw.R;

import app.di10.SettingsHolder;

public final class TvApplication extends BaseTvApplication {
    @Override
    public synchronized void registerComponentProviders() {
        ComponentCleanupHolder.instance.registerProvider(new ComponentOwner() {
            @Override
            public String getComponentKey() {
                // Each anonymous provider is its own class, so the two providers get distinct
                // keys.
                String componentName = getClass().toString();
                return componentName;
            }

            @Override
            public Object createComponent() {
                return new SettingsHolder();
            }
        });

        ComponentCleanupHolder.instance.registerProvider(new ComponentOwner<Object>() {
            @Override
            public String getComponentKey() {
                String componentName = getClass().toString();
                return componentName;
            }

            @Override
            public Object createComponent() {
                SettingsHolder settingsHolder = (SettingsHolder) ComponentCleanupHolder.instance.findComponent(new DependencyKey());
                // Throws if the lookup returned null, so an AppModule is never built without
                // settings.
                dagger.internal.Preconditions.checkBuilderRequirement(settingsHolder, SettingsHolder.class);
                return new AppModule(settingsHolder, null);
            }
        });
        super.registerComponentProviders();
    }

    @Override
    public void onCreate() {
        // The analytics API key comes from a string resource. Activation and activity
        // auto-tracking run before super.onCreate, so tracking is active before the base class
        // initialises.
        String keyEvent = getResources().getString(R.string.app_metrica_key_event);
        YandexMetricaConfig newConfigBuilder = YandexMetricaConfig.newConfigBuilder(keyEvent).build();
        YandexMetrica.activate(this, newConfigBuilder);
        YandexMetrica.enableActivityAutoTracking(this);
        super.onCreate();
    }
}
