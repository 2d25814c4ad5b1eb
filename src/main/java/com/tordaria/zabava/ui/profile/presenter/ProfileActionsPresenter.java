package com.tordaria.zabava.ui.profile.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.api.ChannelApi;

import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import app.profile.view.ProfileActionsView;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

import app.util4.ResourceResolver;

/**
 * Presenter for the profile action list. It only holds collaborators and the analytics data.
 */
@InjectViewState
public final class ProfileActionsPresenter extends BaseMvpPresenter<ProfileActionsView> {
    public final RxSchedulers billingInteractor;
    public final ErrorMessageResolver router;
    public ChannelApi authInteractor;
    public final ResourceResolver resourceResolver;
    public ScreenAnalyticData defaultScreenAnalytic;

    public ProfileActionsPresenter(RxSchedulers billingInteractor, ErrorMessageResolver router, ChannelApi authInteractor, ResourceResolver resourceResolver) {
        this.billingInteractor = billingInteractor;
        this.router = router;
        this.authInteractor = authInteractor;
        this.resourceResolver = resourceResolver;
    }

    /**
     * Ends in an exception while defaultScreenAnalytic is still unset, rather than returning null.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    /**
     * The edit screen opens through the view.
     */
    public final void onEditProfileClicked() {
        getViewState().showEditProfile();
    }

    /**
     * Switches to the chosen profile through the PIN-checking interactor; a successful switch
     * restarts the app, a failure shows an error (ProfileActionsConsumer kinds 0 and 1).
     */
    public final void onSelectProfileClicked(ru.rt.video.app.networkdata.data.Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        // The PIN step, when one is asked, opens in the profiles screen's step container and closes
        // once the PIN is right, so this screen is back to restart the app.
        addDisposable(this.authInteractor.saveProfile(ru.rt.video.app.tw.R.id.guided_step_container, profile, true)
                .subscribe(new app.profile.ui.ProfileActionsConsumer(this, 0), new app.profile.ui.ProfileActionsConsumer(this, 1)));
    }
}
