/*
 * Wraps a single back-navigation in a stateless Kotlin one-argument function that the step-two
 * change-password presenter passes to applyUpdate. Every call reuses the one shared INSTANCE.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mediadetails.MediaItemView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.support.ScreenRouter;

// Navigates back from the current step.
public final class ChangePasswordStepTwoBackAction extends Lambda implements Function1 {
    public static final ChangePasswordStepTwoBackAction INSTANCE = new ChangePasswordStepTwoBackAction();

    public ChangePasswordStepTwoBackAction() {
        // Arity one matches Function1: the function takes only the router.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ScreenRouter navigate = (ScreenRouter) obj;
        // Guards against a null router before goBack is called on it.
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        MediaItemView.MediaItemViewDefaults.goBack(navigate, 0, 1, null);
        return Unit.INSTANCE;
    }
}
