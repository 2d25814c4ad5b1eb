package com.tordaria.zabava.ui.profile.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import profile.AgeLevelApi;
import profile.ProfileApi;

import profileviews.ProgressView;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

import app.util4.ResourceResolver;

@InjectViewState
public final class NewProfilePresenter extends BaseMvpPresenter<ProgressView> {
    public final ProfileApi profilesInteractor;
    public final AgeLevelApi authInteractor;
    public final RxSchedulers billingInteractor;
    public final ResourceResolver resourceResolver;
    public final ErrorMessageResolver router;
    public ScreenAnalyticData defaultScreenAnalytic;

    public NewProfilePresenter(ProfileApi profilesInteractor, AgeLevelApi authInteractor, RxSchedulers billingInteractor, ResourceResolver resourceResolver, ErrorMessageResolver router) {
        this.profilesInteractor = profilesInteractor;
        this.authInteractor = authInteractor;
        this.billingInteractor = billingInteractor;
        this.resourceResolver = resourceResolver;
        this.router = router;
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
     * Accepts names of 1 to 15 characters, counted as UTF-16 units with no trimming, so spaces
     * count. On rejection the view is shown the matching error and false is returned. str must not
     * be null.
     */
    public final boolean validateName(String str) {
        if (!(str.length() == 0)) {
            // A 15-character name returns true. A 16-character name shows
            // profile_edit_name_length.
            if (str.length() <= 15) {
                return true;
            }
            getViewState().showError(this.resourceResolver.getString(R.string.profile_edit_name_length));
            return false;
        }
        getViewState().showError(this.resourceResolver.getString(R.string.profile_edit_name_empty));
        return false;
    }
}
