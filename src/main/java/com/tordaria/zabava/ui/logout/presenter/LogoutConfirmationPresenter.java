/*
 * Holds the services the logout confirmation screen uses, plus that screen's analytics data. It
 * starts no work itself: the fragment reads logoutInteractor and rxSchedulersAbs to run the logout
 * and sends navigation through this presenter's view state.
 */
package com.tordaria.zabava.ui.logout.presenter;

import auth.AuthApi;

import app.ui.support.ErrorMessageResolver;

import app.feedback.FeedbackView;

import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.util4.ResourceResolver;

@InjectViewState
public final class LogoutConfirmationPresenter extends BaseMvpPresenter<FeedbackView> {
    /**
     * Set by the presenters binder in providePresenter before the presenter is handed to Moxy.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public final AuthApi logoutInteractor;
    public final RxSchedulers rxSchedulersAbs;
    public final ResourceResolver resolver;
    public final ErrorMessageResolver errorMessageResolver;

    public LogoutConfirmationPresenter(AuthApi logoutInteractor, RxSchedulers rxSchedulersAbs, ResourceResolver resolver, ErrorMessageResolver errorMessageResolver) {
        this.logoutInteractor = logoutInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.resolver = resolver;
        this.errorMessageResolver = errorMessageResolver;
    }

    /**
     * Throws if the analytics data was never assigned, so the presenter must come from the
     * binder's providePresenter.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData defaultScreenAnalytic = this.defaultScreenAnalytic;
        if (defaultScreenAnalytic == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
            throw null;
        }
        return defaultScreenAnalytic;
    }
}
