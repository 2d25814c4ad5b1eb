package app.di7;

import android.content.Context;

import app.itemlist.ItemsProvider;
import app.session2.SessionStore;
import app.util4.CacheManager;
import ru.rt.video.app.api.IRemoteApi;
import schedulers.RxSchedulers;
import tv.AppInfoHelper;

/**
 * What the data-layer components take from their parent graph (supplied by
 * app.component3.PlayerModuleComponent).
 */
public interface DataDependencies {
    ItemsProvider getMediaApi();

    RxSchedulers getBillingComponent();

    AppInfoHelper getAnalyticsApi();

    Context getContext();

    IRemoteApi getRemoteApi();

    CacheManager getTvService();

    SessionStore getNavigationApi();
}
