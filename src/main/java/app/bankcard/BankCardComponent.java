/*
 * Supplies the six objects the bank card injector reads from a parent component: one is set
 * directly on the fragment and five feed the presenter factory through wrapping providers.
 */
package app.bankcard;

import app.analytic.AnalyticEventSender;

import app.util4.ResourceResolver;

import app.payment2.PaymentsInteractor;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

/**
 * Dependencies the bank card screen takes from its parent component.
 */
public interface BankCardComponent {

    ScreenRouter getPinStorage();

    ErrorMessageResolver getErrorHandler();

    ResourceResolver getRouter();

    RxSchedulers getPreferences();

    PaymentsInteractor getPaymentsInteractor();

    AnalyticEventSender getAuthInteractor();
}
