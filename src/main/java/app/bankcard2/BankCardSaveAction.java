/*
 * Zero-argument callback that asks the held presenter to show the payment success state; it takes
 * no input and returns Unit.
 */
package app.bankcard2;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class BankCardSaveAction extends Lambda implements Function0 {
    public final BankCardPresenter presenter;

    public BankCardSaveAction(BankCardPresenter bankCardPresenter) {
        super(0);
        this.presenter = bankCardPresenter;
    }

    @Override
    public Object invoke() {
        this.presenter.showPaymentSuccess();
        return Unit.INSTANCE;
    }
}
