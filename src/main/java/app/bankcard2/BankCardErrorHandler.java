package app.bankcard2;

import internal.Intrinsics;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;

import functions.Function1;

import lambdas.Lambda;

import core.Unit;

/**
 * An error callback in which any Throwable leads to the payment error display. Nothing else reads
 * the throwable.
 */
public final class BankCardErrorHandler extends Lambda implements Function1 {
    public final BankCardPresenter presenter;

    public BankCardErrorHandler(BankCardPresenter bankCardPresenter) {
        super(1);
        this.presenter = bankCardPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument throws here, before the presenter is touched.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.presenter.showPaymentError();
        return Unit.INSTANCE;
    }
}
