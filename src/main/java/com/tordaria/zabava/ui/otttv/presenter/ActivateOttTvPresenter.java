/*
 * Holds the services the OTT TV activation screen needs, plus that screen's analytics data, while
 * Moxy routes its view commands through an ActivateOttSuccessView state. The fragment builds this
 * presenter and reads its service fields directly when the user submits a code, so this class
 * itself holds no request logic. The analytics field must be set before getAnalyticsPolicy is
 * read.
 */
package com.tordaria.zabava.ui.otttv.presenter;

import kotlin.jvm.internal.Intrinsics;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import auth.SettingsApi;

import app.ui.support.ErrorMessageResolver;

import moxy.InjectViewState;

import activation.ActivateOttSuccessView;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import notification.api.NotificationApi;

@InjectViewState
public final class ActivateOttTvPresenter extends BaseMvpPresenter<ActivateOttSuccessView> {
    public final ErrorMessageResolver errorMessageResolver;
    public final NotificationApi notificationApi;
    public final ResourceResolver resourceResolver;
    public final RxSchedulers schedulers;
    public final SettingsApi settingsApi;
    /**
     * Has no value until the presenter binder assigns it in providePresenter.
     */
    public ScreenAnalyticData defaultScreenAnalytic;

    public ActivateOttTvPresenter(NotificationApi notificationApi, SettingsApi settingsApi, RxSchedulers rxSchedulers, ErrorMessageResolver errorMessageResolver, ResourceResolver resourceResolver) {
        this.notificationApi = notificationApi;
        this.settingsApi = settingsApi;
        this.schedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
        this.resourceResolver = resourceResolver;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // Reading the policy before the binder has set the field throws
        // UninitializedPropertyAccessException instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }
}
