/*
 * Navigation lambda that opens RefillNeededActivity with the balance and refill amount that
 * BillingPresenter.showRefillNeeded read from the error details, each 0 when the details lack it.
 * On invoke it takes the router's context, puts the two ints under ARG_BALANCE and
 * ARG_PURCHASE_REFILL_AMOUNT, logs the start through the router, and then starts the activity for
 * a result with request code 0 from the router's activity.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter;

import android.content.Context;
import android.content.Intent;

import com.tordaria.zabava.ui.purchase.refillneeded.RefillNeededActivity;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefillNeededAction extends Lambda implements Function1 {
    public final int $balance;
    public final int $refillAmount;

    public RefillNeededAction(int balance, int refillAmount) {
        super(1);
        this.$balance = balance;
        this.$refillAmount = refillAmount;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter $this$navigate = (ScreenRouter) o;
        Intrinsics.checkNotNullParameter($this$navigate, "$this$navigate");
        int balance = this.$balance;
        int refillAmount = this.$refillAmount;
        Context context = $this$navigate.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, RefillNeededActivity.class).putExtra(
                "ARG_BALANCE", balance).putExtra(
                "ARG_PURCHASE_REFILL_AMOUNT", refillAmount);
        Intrinsics.checkNotNullExpressionValue(intent,
                "Intent(context, RefillNeededActivity::class.java)\n                .putExtra(ARG_BALANCE, balance)\n                .putExtra(ARG_PURCHASE_REFILL_AMOUNT, refillAmount)");
        $this$navigate.logActivityStart(intent);
        $this$navigate.getActivity().startActivityForResult(intent, 0);
        return Unit.INSTANCE;
    }
}
