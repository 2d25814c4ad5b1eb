package com.tordaria.zabava.ui.purchase.card.view.buy;

/**
 * Params that may forbid the trial price; params without it allow the trial price.
 */
public interface TrialInputParams {
    boolean isTrialAllowed();
}
