/*
 * Interface of getters for the Android Context, the remote API, Rx schedulers, an items provider,
 * an app-info helper, a cache manager and a session store.
 */
package app.di7;

import android.content.Context;

import tv.AppInfoHelper;
import app.util4.CacheManager;

import app.itemlist.ItemsProvider;

import schedulers.RxSchedulers;

import app.session2.SessionStore;

import ru.rt.video.app.api.IRemoteApi;

public interface AppComponent {

    Context getContext();

    IRemoteApi getRemoteApi();

    RxSchedulers getBillingComponent();

    ItemsProvider getMediaApi();

    AppInfoHelper getAnalyticsApi();

    CacheManager getTvService();

    SessionStore getNavigationApi();

}
