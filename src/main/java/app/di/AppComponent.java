/*
 * Declares the dependency accessors the app exposes: each method takes no arguments and returns
 * one object, among them the Android Context, config, the remote API, schedulers, repositories and
 * analytic senders. Nothing here holds state or needs a call order; an implementation supplies
 * every object.
 */
package app.di;

import android.content.Context;

import api.interceptor.SessionHandler;

import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;
import app.errors.ErrorResponseSource;
import session.SessionStore;
import app.selection.SelectionListener;

import app.epg3.PlaybackTracker;

import menu.MenuApi;

import listener.ProfileRefreshListener;

import profile.AccountSettingsSaver;
import profile.ProfileApi;

import purchase.PurchaseRepository;

import ru.rt.video.app.api.IRemoteApi;

import schedulers.RxSchedulers;

import services.ServiceInteractor;

import app.util4.CacheManager;
import tv.ConfigProvider;

/**
 * Pick a getter by its return type, not its name: getImageLoader returns an ErrorResponseSource
 * and getStrings a PurchaseRepository.
 */
public interface AppComponent {
    ConfigProvider getConfig();

    Context getContext();

    IRemoteApi getRemoteApi();

    CacheManager getPreferences();

    AnalyticEventSender getAnalyticManager();

    ErrorResponseSource getImageLoader();

    ProfileApi getStorage();

    SelectionListener getEventBus();

    ServiceInteractor getDownloader();

    AccountSettingsSaver getDatabase();

    ProfileRefreshListener getNetworkMonitor();

    app.session.AuthRepository getSessionManager();

    SessionHandler getMessageResolver();

    MenuApi getPushNotifier();

    SimpleAnalyticEventSender getAnalyticSender();

    PurchaseRepository getStrings();

    RxSchedulers getResourceProvider();

    SessionStore getPlaybackTracker();
}
