/*
 * Lists the ten objects the splash screen draws from its dependency component, one getter each.
 * SplashInjectorImpl calls these getters and fails with a NullPointerException on any null result,
 * so an implementation must not return null from them.
 */
package ui.splash.di;

import app.homescreen2.ChannelUpdateScheduler;

import app.features.FeatureProvider;

import schedulers.RxSchedulers;

import search.SearchApi;

import app.presenter.actions.AppInitializer;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import tv.ConfigProvider;
import app.util4.ResourceResolver;

/**
 * Компонент экрана Splash
 */
public interface SplashComponent {
    ConfigProvider getConfigProvider();

    ResourceResolver getResourceResolver();

    AppInitializer getAppInitializer();

    RxSchedulers getRxSchedulers();

    AppSettings getAppSettings();

    FeatureProvider getFeatureProvider();

    SearchApi getSearchApi();

    ScreenRouter getScreenRouter();

    ErrorMessageResolver getErrorMessageResolver();

    ChannelUpdateScheduler getChannelUpdateScheduler();
}
