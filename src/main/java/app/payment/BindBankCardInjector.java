/*
 * Adds field injection of the bank card binding service to that source.
 */
package app.payment;

import ru.rt.video.app.payment.api.utils.BindBankCardService;

public interface BindBankCardInjector extends BankCardInfoSource {
    void inject(BindBankCardService bindBankCardService);
}
