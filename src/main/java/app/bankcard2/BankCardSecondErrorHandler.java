/*
 * Error callback that, for any non-null Throwable, finishes the bank card screen through the
 * presenter's router with RESULT_CANCELED, so the caller sees a cancel result.
 */
package app.bankcard2;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class BankCardSecondErrorHandler extends Lambda implements Function1 {
    public final BankCardPresenter presenter;

    public BankCardSecondErrorHandler(BankCardPresenter bankCardPresenter) {
        super(1);
        this.presenter = bankCardPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        BankCardPresenter bankCardPresenter = this.presenter;
        // Unlike BankCardErrorHandler, no error is shown on screen, and the throwable's content is
        // discarded.
        bankCardPresenter.router.finishWithResult(android.app.Activity.RESULT_CANCELED);
        return Unit.INSTANCE;
    }
}
