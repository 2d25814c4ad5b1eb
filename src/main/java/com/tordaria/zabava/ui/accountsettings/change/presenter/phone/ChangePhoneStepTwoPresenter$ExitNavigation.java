/*
 * Function object passed to the view state's applyUpdate by the phone-change second step; when
 * called with a ScreenRouter it closes the screen and returns Unit. It holds no state, so every
 * caller uses the one shared INSTANCE.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.mediadetails.MediaItemView;

import app.ui.support.ScreenRouter;

public final class ChangePhoneStepTwoPresenter$ExitNavigation extends Lambda implements Function1 {
    public static final ChangePhoneStepTwoPresenter$ExitNavigation INSTANCE = new ChangePhoneStepTwoPresenter$ExitNavigation();

    public ChangePhoneStepTwoPresenter$ExitNavigation() {
        // Arity 1: the one argument is the router.
        super(1);
    }

    // Closes the current screen
    @Override
    public final Object invoke(Object obj) {
        // Mask 1 makes the Kotlin default-argument helper use the first parameter's default, so
        // the 0 passed here is ignored.
        MediaItemView.DefaultImpls.close$default((ScreenRouter) obj, 0, 1, null);
        return Unit.INSTANCE;
    }
}
