/*
 * Lists the no-argument accessors a subcomponent exposes: features, logging, sessions, settings,
 * routing, menu and resource lookup. AppSubcomponentImpl implements it by returning its memoized
 * providers, and AppComponent's Factory takes one as the second argument of create.
 */
package app.di4;

import app.events.EventListener;

import app.features.FeatureCache;
import app.features.FeatureProvider;

import app.ui.support.AppSettings;
import app.ui.support.ErrorMessageResolver;

import app.storage.AppSessionStore;

import app.events2.UiEventsSource;

import ads.AdsRequestConfig;

import session.SessionStore;

import compat.ContextHelper;
import app.util4.ResourceResolver;

import menu.MenuView;

import app.logging2.LogManager;

import push.MediaViewRouter;

import app.itemlist.ItemsProvider;

import logging.LoggingFacade;

public interface SubcomponentApi {
    FeatureCache featureCache();

    app.profile.ProfilePreferences profileSessionStore();

    EventListener eventListener();

    LogManager logManager();

    ContextHelper contextHelper();

    ItemsProvider itemsProvider();

    MediaViewRouter mediaViewRouter();

    AppSettings appSettings();

    LoggingFacade appLogger();

    UiEventsSource uiEventsSource();

    SessionStore sessionStore();

    AdsRequestConfig adsRequestConfig();

    AppSessionStore appSessionStore();

    MenuView menuView();

    FeatureProvider featureProvider();

    ErrorMessageResolver errorMessageResolver();

    /**
     * AppSubcomponentImpl answers this and getStorageSettings from the same provider.
     */
    ResourceResolver resourceResolver();
}
