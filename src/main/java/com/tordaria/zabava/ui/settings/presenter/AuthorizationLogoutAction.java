/*
 * Singleton one-argument function that casts its argument to ScreenPresenter, rejects null, calls
 * onBack on it and returns Unit. SettingsPresenter.withRouter passes INSTANCE to runAuthorized
 * next to the RouterAction it builds.
 */
package com.tordaria.zabava.ui.settings.presenter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.auth.ScreenPresenter;

import kotlin.Unit;

public final class AuthorizationLogoutAction extends Lambda implements Function1 {
    public static final AuthorizationLogoutAction INSTANCE = new AuthorizationLogoutAction();

    public AuthorizationLogoutAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        screenPresenter.onBack();
        return Unit.INSTANCE;
    }
}
