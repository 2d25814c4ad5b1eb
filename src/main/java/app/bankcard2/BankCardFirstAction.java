/*
 * Zero-argument callback that closes the bank card screen through the presenter's router,
 * finishing with RESULT_OK so the caller sees success.
 */
package app.bankcard2;

import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class BankCardFirstAction extends Lambda implements Function0 {
    public final BankCardPresenter presenter;

    public BankCardFirstAction(BankCardPresenter bankCardPresenter) {
        super(0);
        this.presenter = bankCardPresenter;
    }

    @Override
    public Object invoke() {
        BankCardPresenter bankCardPresenter = this.presenter;
        // The router is read from the presenter on each call, so it must be set by the time this
        // runs.
        bankCardPresenter.router.finishWithResult(android.app.Activity.RESULT_OK);
        return Unit.INSTANCE;
    }
}
