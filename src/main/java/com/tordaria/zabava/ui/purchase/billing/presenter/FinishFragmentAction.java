/*
 * Navigation lambda that finishPurchase creates on each call; it pops the router's back stack with
 * the flag it was built with. Unlike CloseFragmentAction, which always passes false, the caller
 * picks the value here. A null router fails the parameter check.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinishFragmentAction extends Lambda implements Function1 {
    public final boolean $closeBillingFragmentImmediate;

    public FinishFragmentAction(boolean closeBillingFragmentImmediate) {
        super(1);
        this.$closeBillingFragmentImmediate = closeBillingFragmentImmediate;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter $this$navigate = (ScreenRouter) o;
        Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
        $this$navigate.popBackStack($closeBillingFragmentImmediate);
        return Unit.INSTANCE;
    }
}
