/*
 * Kotlin one-argument callback that, given the screen presenter, opens the service held by the
 * wrapped details presenter and returns Unit, so it fits any slot expecting a Function1.
 */
package com.tordaria.zabava.ui.service.details.presenter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.auth.ScreenPresenter;

import kotlin.Unit;

public final class ServiceDetailsAuthorizationAction extends Lambda<Unit> implements Function1<ScreenPresenter, Unit> {
    public final ServiceDetailsPresenter presenter;

    public ServiceDetailsAuthorizationAction(ServiceDetailsPresenter serviceDetailsPresenter) {
        super(1);
        this.presenter = serviceDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ScreenPresenter obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        // The service is fetched when the callback runs, not when it is built, so it reflects the
        // presenter's state at that moment.
        screenPresenter.openService(this.presenter.getService());
        return Unit.INSTANCE;
    }
}
