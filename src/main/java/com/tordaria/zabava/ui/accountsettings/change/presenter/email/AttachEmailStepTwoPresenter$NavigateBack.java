/*
 * Singleton callback, applied through applyUpdate, that moves the ScreenRouter back one screen and
 * returns Unit.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import app.mediadetails.MediaItemView;

import app.ui.support.ScreenRouter;

public final class AttachEmailStepTwoPresenter$NavigateBack extends Lambda implements Function1 {
    public static final AttachEmailStepTwoPresenter$NavigateBack INSTANCE = new AttachEmailStepTwoPresenter$NavigateBack();

    public AttachEmailStepTwoPresenter$NavigateBack() {
        // The 1 given to Lambda is the arity of invoke.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter navigate = (ScreenRouter) o;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        // navigate back with the default argument
        MediaItemView.MediaItemViewDefaults.navigateBack(navigate, 0, 1, null);
        return Unit.INSTANCE;
    }
}
