package com.tordaria.zabava.ui.purchase.card.view;

import app.mvp.ProgressView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * What every card payment screen shows: progress while a payment runs, an error message, and
 * closing when the payment flow is over.
 */
public interface BasePaymentView extends ProgressView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void error(String message);
}
