/*
 * An Action for RefillAccountPresenter streams that enables the refill button again. Both branches
 * of the mode switch do the same thing, so the mode value has no effect on the result.
 */
package app.payment.refill;

import com.tordaria.zabava.ui.purchase.refill.presenter.RefillAccountPresenter;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

import app.refill.view.RefillView;

public final class RefillProgressAction implements Action {
    public final int mode;
    public final RefillAccountPresenter presenter;

    public RefillProgressAction(RefillAccountPresenter refillAccountPresenter, int mode) {
        this.mode = mode;
        this.presenter = refillAccountPresenter;
    }

    @Override
    public final void run() {
        // Every mode, including unknown ones, ends in setRefillButtonEnabled(true). This undoes
        // the disable done by RefillAccountConsumer in modes 0 and 3.
        switch (this.mode) {
            case 0:
                RefillAccountPresenter refillAccountPresenter = this.presenter;
                Intrinsics.checkNotNullParameter(refillAccountPresenter, "this$0");
                RefillView refillView = (RefillView) refillAccountPresenter.getViewState();
                refillView.setRefillButtonEnabled(true);
                return;
            default:
                RefillAccountPresenter refillAccountPresenter2 = this.presenter;
                Intrinsics.checkNotNullParameter(refillAccountPresenter2, "this$0");
                RefillView refillView2 = (RefillView) refillAccountPresenter2.getViewState();
                refillView2.setRefillButtonEnabled(true);
                return;
        }
    }
}
