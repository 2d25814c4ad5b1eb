package com.tordaria.zabava.ui.profile.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.api.ChannelApi;

import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import profile.ProfileApi;

import profileviews.ScreenView;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

/**
 * Presenter for deleting a profile. It holds the collaborators for the ScreenView.
 */
@InjectViewState
public final class DeleteProfilePresenter extends BaseMvpPresenter<ScreenView> {
    public final ProfileApi profilesInteractor;
    public final RxSchedulers billingInteractor;
    public ChannelApi authInteractor;
    public final ErrorMessageResolver router;
    public ScreenAnalyticData defaultScreenAnalytic;

    public DeleteProfilePresenter(ProfileApi profilesInteractor, RxSchedulers billingInteractor, ChannelApi authInteractor, ErrorMessageResolver router) {
        this.profilesInteractor = profilesInteractor;
        this.billingInteractor = billingInteractor;
        this.authInteractor = authInteractor;
        this.router = router;
    }

    /**
     * defaultScreenAnalytic is assigned after construction. Reading it before then ends in an
     * exception instead of returning null.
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
}
