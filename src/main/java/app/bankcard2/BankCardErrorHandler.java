/*
 * Error callback that reacts to any Throwable by asking the held presenter to show a payment
 * error; the throwable is only null-checked, never inspected.
 */
package app.bankcard2;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class BankCardErrorHandler extends Lambda implements Function1 {
    public final BankCardPresenter presenter;

    public BankCardErrorHandler(BankCardPresenter bankCardPresenter) {
        super(1);
        this.presenter = bankCardPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument throws here, before the presenter is called.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.presenter.showPaymentError();
        return Unit.INSTANCE;
    }
}
