package com.tordaria.zabava.ui.profile.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.cache.CallbackConsumer;

import app.api.ChannelApi;

import app.profile.ui.EditProfileConsumer;

import moxy.InjectViewState;

import profile.ProfileApi;

import app.profile.view.ProfileSettingsView;

import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import session.SessionStore;

@InjectViewState
public final class EditProfilePresenter extends BaseMvpPresenter<ProfileSettingsView> {
    public final ProfileApi profilesInteractor;
    public final RxSchedulers billingInteractor;
    public ChannelApi authInteractor;
    public final SessionStore resourceResolver;
    public ScreenAnalyticData defaultScreenAnalytic;

    public EditProfilePresenter(ProfileApi profilesInteractor, RxSchedulers billingInteractor, ChannelApi authInteractor, SessionStore resourceResolver) {
        this.profilesInteractor = profilesInteractor;
        this.billingInteractor = billingInteractor;
        this.authInteractor = authInteractor;
        this.resourceResolver = resourceResolver;
    }

    /**
     * defaultScreenAnalytic must be set before this is called. While it is null, this never
     * returns normally.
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
     * Sends the patch for the given profile and observes the result on the billingInteractor
     * schedulers. Success goes to CallbackConsumer, which also receives the patch, and failure
     * goes to EditProfileConsumer with tag 0. Each call starts its own request, so repeated calls
     * can overlap.
     */
    public final void updateProfile(Profile profile, ProfilePatch profilePatch) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        Intrinsics.checkNotNullParameter(profilePatch, "patch");
        addDisposable(RxUtils.observeOnMaybe(this.profilesInteractor.patchProfile(profile, profilePatch), this.billingInteractor).subscribe(new CallbackConsumer(this, profilePatch), new EditProfileConsumer(this, 0)));
    }
}
