/*
 * Declares the confirmation screen's calls and gives each a Moxy strategy: the title is lasting
 * state, and the other calls are one-off events.
 */
package com.tordaria.zabava.ui.purchase.card.view.buy;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.purchase.card.view.BasePaymentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The purchase confirmation step: shows what is bought and reports how the payment ended.
 */
public interface BuyConfirmationView extends BasePaymentView {

    /**
     * Stays queued after it runs, so a view that attaches again gets the latest title.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(String title);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onPurchaseSuccess();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onPurchaseFailed();

    /**
     * Runs once; if no view is attached, it waits and runs on the next view that attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigate(Function1<? super ScreenRouter, Unit> lambda);
}
