package com.tordaria.zabava.ui.purchase.card.view;

import app.mvp.ProgressView;
import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The card input screen: besides the payment view it shows progress, finishes itself and runs navigation
 * commands against its router.
 */
public interface BankCardView extends BasePaymentView, ProgressView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigate(Function1<? super ScreenRouter, Unit> commands);
}
