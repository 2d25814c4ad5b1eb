/*
 * Wires a SplashFragment from a SplashComponent. inject first sets the fragment's configProvider,
 * resourceResolver and corePreferences fields. It then fetches the ten presenter dependencies and
 * assigns a newly built SplashPresenter to fragment.presenter. Each getter result goes through
 * Objects.requireNonNull, so a null stops injection with a NullPointerException carrying that
 * message.
 */
package ui.splash.di;

import kotlin.jvm.internal.Intrinsics;

import app.homescreen2.ChannelUpdateScheduler;

import com.tordaria.zabava.ui.splash.presenter.SplashPresenter;
import com.tordaria.zabava.ui.splash.view.SplashFragment;

import app.features.FeatureProvider;

import java.util.Objects;

import schedulers.RxSchedulers;

import search.SearchApi;

import app.presenter.actions.AppInitializer;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import tv.ConfigProvider;
import app.util4.ResourceResolver;

public final class SplashInjectorImpl implements SplashInjector {
    public final Object module;
    public final SplashComponent component;

    /**
     * Stores both references without checks. A null component fails at the first getter call in
     * inject, while a null module fails only at the check just before the presenter is built.
     */
    public SplashInjectorImpl(Object module, SplashComponent component) {

        this.component = component;
        this.module = module;
    }

    @Override
    public void inject(SplashFragment fragment) {
        // Each fragment field is assigned as soon as its value passes the check, so a failure
        // further down leaves the fragment partly filled and without a presenter.
        ConfigProvider configProvider = this.component.getConfigProvider();
        Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable component method");
        fragment.configProvider = configProvider;
        ResourceResolver resourceResolver = this.component.getResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        fragment.resourceResolver = resourceResolver;
        AppSettings appSettings = this.component.getAppSettings();
        Objects.requireNonNull(appSettings, "Cannot return null from a non-@Nullable component method");
        fragment.corePreferences = appSettings;
        AppInitializer appInitializer = this.component.getAppInitializer();
        Objects.requireNonNull(appInitializer, "Cannot return null from a non-@Nullable component method");
        RxSchedulers rxSchedulers = this.component.getRxSchedulers();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        // ResourceResolver, AppSettings and, further down, ConfigProvider are requested a second
        // time for the presenter. Whether the presenter and the fragment end up sharing instances
        // depends on what the component returns on each call.
        ResourceResolver resourceResolver1 = this.component.getResourceResolver();
        Objects.requireNonNull(resourceResolver1, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings1 = this.component.getAppSettings();
        Objects.requireNonNull(appSettings1, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = this.component.getErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        ScreenRouter screenRouter = this.component.getScreenRouter();
        Objects.requireNonNull(screenRouter, "Cannot return null from a non-@Nullable component method");
        FeatureProvider featureProvider = this.component.getFeatureProvider();
        Objects.requireNonNull(featureProvider, "Cannot return null from a non-@Nullable component method");
        ChannelUpdateScheduler channelUpdateScheduler = this.component.getChannelUpdateScheduler();
        Objects.requireNonNull(channelUpdateScheduler, "Cannot return null from a non-@Nullable component method");
        SearchApi searchApi = this.component.getSearchApi();
        Objects.requireNonNull(searchApi, "Cannot return null from a non-@Nullable component method");
        ConfigProvider configProvider1 = this.component.getConfigProvider();
        Objects.requireNonNull(configProvider1, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(module);

        // A new presenter is built on every inject call, so injecting the same fragment twice
        // replaces its presenter.
        fragment.presenter = new SplashPresenter(
            appInitializer,
            rxSchedulers,
            resourceResolver1,
            appSettings1,
            errorMessageResolver,
            screenRouter,
            featureProvider,
            channelUpdateScheduler,
            searchApi,
            configProvider1
        );
    }
}
