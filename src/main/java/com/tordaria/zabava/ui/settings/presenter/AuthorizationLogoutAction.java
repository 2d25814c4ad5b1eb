package com.tordaria.zabava.ui.settings.presenter;

import a8.Intrinsics;

import jm.Function1;

import km.Lambda;

import app.auth.ScreenPresenter;

import yl.Unit;

/**
 * This callback is stateless and takes one argument, so the single shared INSTANCE serves every
 * call.
 */
public final class AuthorizationLogoutAction extends Lambda implements Function1 {
    public static final AuthorizationLogoutAction INSTANCE = new AuthorizationLogoutAction();

    public AuthorizationLogoutAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a ScreenPresenter fails this cast with ClassCastException,
        // before onBack is reached.
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.k(screenPresenter, "authorizationManager");
        screenPresenter.onBack();
        return Unit.INSTANCE;
    }
}
