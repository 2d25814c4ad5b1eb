/*
 * Presents profile deletion on a ScreenView: a PIN answer from authInteractor leads to
 * profilesInteractor.deleteProfile. The work runs on the io scheduler, results arrive on the main
 * thread, and progress shows while the request runs. Success values and errors both go to
 * DeleteProfileConsumer with this presenter. defaultScreenAnalytic must be assigned before
 * getAnalyticsPolicy is called, which otherwise throws.
 */
package com.tordaria.zabava.ui.profile.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.api.ChannelApi;

import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import profile.ProfileApi;

import app.profile.view.ScreenView;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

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
     * Asks for the PIN where the profile needs it, then deletes the profile with that PIN. A
     * successful answer shows the result; an error is shown and logged (DeleteProfileConsumer).
     */
    public final void deleteProfile(ru.rt.video.app.networkdata.data.Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        // Only an answer with wasPinValidated passes, and take(1) ends the chain after the first
        // one, so at most one delete request is sent; answers without a validated PIN send none.
        // doFinally hides the progress on success, error and disposal alike.
        addDisposable(this.authInteractor.getChannelList(() -> kotlin.Unit.INSTANCE)
                .filter(result -> result.wasPinValidated)
                .take(1L)
                .flatMapSingle(result -> this.profilesInteractor.deleteProfile(profile, result.pinCode))
                .map(response -> response.getSuccess())
                .subscribeOn(this.billingInteractor.io())
                .observeOn(this.billingInteractor.mainThread())
                .doOnSubscribe(disposable -> getViewState().showProgress())
                .doFinally(() -> getViewState().hideProgress())
                .subscribe(new app.profile.ui.DeleteProfileConsumer(this, 0), new app.profile.ui.DeleteProfileConsumer(this, 1)));
    }
}
