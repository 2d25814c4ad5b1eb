/*
 * Single instance of a one-argument function used with ChangeSettingsView.applyUpdate; given a
 * ScreenRouter, it opens the default screen through MediaItemView.ScreenViewDefaults.openDefault
 * and returns Unit.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.auth.MediaItemView;

import kotlin.Unit;

public final class ChangeEmailStepThreePresenter$NavigationAction extends Lambda implements Function1 {
    public static final ChangeEmailStepThreePresenter$NavigationAction INSTANCE = new ChangeEmailStepThreePresenter$NavigationAction();

    public ChangeEmailStepThreePresenter$NavigationAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter screenRouter = (ScreenRouter) obj;
        // If the router is null, Kotlin's parameter check throws here and no navigation happens.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        MediaItemView.ScreenViewDefaults.openDefault(screenRouter, null, 1, null);
        return Unit.INSTANCE;
    }
}
