package app.di;

import android.content.Context;

import api.interceptor.SessionHandler;

import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;
import app.errors.ErrorResponseSource;
import app.session2.SessionStore;
import app.selection.SelectionListener;

import features.FeatureProvider;

import menu.MenuApi;

import network.NetworkMonitor;

import profile.AccountSettingsSaver;
import profile.ProfileApi;

import purchase.PurchaseRepository;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

import services.ServiceInteractor;

import app.util4.CacheManager;
import tv.ConfigProvider;

/**
 * Dependencies exposed to components that depend on this one. Removing a getter breaks every
 * dependent that reads that type.
 */
public interface AppComponent {
    ConfigProvider getConfigProvider();

    Context getContext();

    IRemoteApi getRemoteApi();

    CacheManager getCacheManager();

    AnalyticEventSender getAnalyticEventSender();

    ErrorResponseSource getErrorResponseSource();

    ProfileApi getProfileApi();

    SelectionListener getSelectionListener();

    ServiceInteractor getServiceInteractor();

    AccountSettingsSaver getAccountSettingsSaver();

    NetworkMonitor getNetworkMonitor();

    SessionStore getSessionStore();

    SessionHandler getSessionHandler();

    MenuApi getMenuApi();

    /**
     * A separate type from AnalyticEventSender, so dependents ask for each sender type on its own.
     */
    SimpleAnalyticEventSender getSimpleAnalyticEventSender();

    PurchaseRepository getPurchaseRepository();

    RxSchedulers getRxSchedulers();

    FeatureProvider getFeatureProvider();
}
