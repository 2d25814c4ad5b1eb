package com.tordaria.zabava.ui.purchase.card.view;

import moxy.MvpView;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * What every card payment screen shows: an error message, and closing when the payment flow is
 * over.
 */
public interface BasePaymentView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void error(String message);
}
