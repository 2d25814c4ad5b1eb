/*
 * Single navigation lambda that pops the router's back stack with false;
 * BillingPresenter.closeFragment hands INSTANCE to the view state's navigate. The argument must be
 * a non-null ScreenRouter, or the cast or the parameter check throws.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseFragmentAction extends Lambda implements Function1 {
    public static final CloseFragmentAction INSTANCE = new CloseFragmentAction();

    public CloseFragmentAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter $this$navigate = (ScreenRouter) o;
        Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
        $this$navigate.popBackStack(false);
        return Unit.INSTANCE;
    }
}
