/*
 * Hands out the payments interactor on request.
 */
package app.payment;

import app.payment2.PaymentsInteractor;

public interface BankCardInfoSource {
    PaymentsInteractor getBankCardInfo();
}
