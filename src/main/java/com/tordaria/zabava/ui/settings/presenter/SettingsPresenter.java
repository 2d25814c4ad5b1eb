/*
 * Presenter of the settings screen. On first view attach it loads account settings and passes the
 * result, together with a starting list of settings items, to a CallbackDispatcher. withRouter
 * sends navigation through runAuthorized using the injected router. The fragment builds it in
 * onCreate, and the presenters binder must set defaultScreenAnalytic before getAnalyticsPolicy is
 * called, or that call throws.
 */
package com.tordaria.zabava.ui.settings.presenter;

import kotlin.jvm.internal.Intrinsics;

import location.LocationRepository;

import com.tordaria.zabava.ui.settings.SettingsItem;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.toast.RxUtils;

import app.ui.support.ScreenRouter;

import java.util.List;

import app.cache.CallbackDispatcher;
import app.cache.ErrorLogConsumer;

import kotlin.jvm.functions.Function1;

import moxy.InjectViewState;

import app.mediadetails.MediaItemView;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.collections.CollectionsKt;

import app.util4.ResourceResolver;

import wj.SettingsView;

import profile.ProfileApi;

import app.mapping.FunctionDispatcher;

import kotlin.Unit;

import session.SessionStore;

@InjectViewState
public final class SettingsPresenter extends BaseMvpPresenter<SettingsView> {
    public final ProfileApi accountInteractor;
    /**
     * The constructor does not set this. The presenters binder assigns it in providePresenter, and
     * until then getAnalyticsPolicy throws UninitializedPropertyAccessException.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public final SessionStore sessionInteractor;
    public final RxSchedulers rxSchedulers;
    public final LocationRepository systemInfoInteractor;
    public final ResourceResolver resourceResolver;
    public final ScreenRouter router;

    public SettingsPresenter(SessionStore iSessionInteractor, ProfileApi accountInteractor, RxSchedulers iRxSchedulers, LocationRepository iSystemInfoInteractor, ResourceResolver resourceResolver, ScreenRouter screenRouter) {
        super();
        // Only these two arguments are null-checked; the rest are stored as given.
        Intrinsics.checkNotNullParameter(iSystemInfoInteractor, "systemInfoInteractor");
        Intrinsics.checkNotNullParameter(screenRouter, "router");
        this.sessionInteractor = iSessionInteractor;
        this.accountInteractor = accountInteractor;
        this.rxSchedulers = iRxSchedulers;
        this.systemInfoInteractor = iSystemInfoInteractor;
        this.resourceResolver = resourceResolver;
        this.router = screenRouter;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    // Runs the given navigation on the router once authorization has been handled
    public final void withRouter(Function1<? super ScreenRouter, Unit> action) {
        // The action is wrapped in a RouterAction, so the router is read only when runAuthorized
        // invokes it, with AuthorizationLogoutAction passed as the accompanying callback.
        MediaItemView.MediaItemViewDefaults.runAuthorized(this.router, AuthorizationLogoutAction.INSTANCE, new RouterAction(action, this), false, 4, null);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The list is mutable and starts with four items. LOGOUT, ACTIVATE_OTT_TV and
        // CHANGE_REGION, which the fragment's click filter also handles, are not in it at the
        // start.
        List actions = CollectionsKt.mutableListOf(new SettingsItem[]{SettingsItem.ACTIVATE_PROMOCODE, SettingsItem.ACCOUNT_SETTINGS, SettingsItem.DEVICES, SettingsItem.TERMS});
        // Account settings are fetched, flat-mapped through a FunctionDispatcher bound to this
        // presenter, and delivered via rxSchedulers to CallbackDispatcher along with the list.
        // Errors go to the default error logger, and the subscription is registered with
        // addDisposable.
        addDisposable(RxUtils.observeOnMaybe(this.accountInteractor.getAccountSettings().flatMap(new FunctionDispatcher(this)), this.rxSchedulers).subscribe(new CallbackDispatcher(this, actions), ErrorLogConsumer.LOG_ERROR_DEFAULT));
    }
}
