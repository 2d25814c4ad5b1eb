/*
 * A single Consumer class that serves several RxJava callbacks of RefillAccountPresenter, with the
 * callback picked by the mode given to the constructor. Modes 0 and 3 receive the subscription's
 * Disposable and disable the refill button. Mode 1 receives the AccountRefillResponse and passes
 * its notification to the view. Mode 2 and any other value receive a Throwable and show a resolved
 * error message. Each branch casts obj to a fixed type, so pairing a mode with the wrong stream
 * event throws ClassCastException.
 */
package app.payment.refill;

import com.tordaria.zabava.ui.purchase.refill.presenter.RefillAccountPresenter;

import app.refill.view.RefillView;
import app.ui.support.ErrorMessageResolver;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.payment.api.data.AccountRefillResponse;

public final class RefillAccountConsumer implements Consumer<Object> {
    /**
     * Branch selector for accept. Values outside 0 to 3 fall into the error branch.
     */
    public final int mode;
    public final RefillAccountPresenter presenter;

    public RefillAccountConsumer(RefillAccountPresenter refillAccountPresenter, int mode) {
        this.mode = mode;
        this.presenter = refillAccountPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                RefillAccountPresenter refillAccountPresenter = this.presenter;
                Disposable it = (Disposable) obj;
                Intrinsics.checkNotNullParameter(refillAccountPresenter, "this$0");
                RefillView refillView = (RefillView) refillAccountPresenter.getViewState();
                // The button stays disabled until RefillProgressAction sets it enabled again.
                refillView.setRefillButtonEnabled(false);
                return;
            case 1:
                RefillAccountPresenter refillAccountPresenter2 = this.presenter;
                AccountRefillResponse accountRefillResponse = (AccountRefillResponse) obj;
                Intrinsics.checkNotNullParameter(refillAccountPresenter2, "this$0");
                RefillView refillView2 = (RefillView) refillAccountPresenter2.getViewState();
                // Only the notification field of the response reaches the view.
                refillView2.onRefillSuccess(accountRefillResponse.getNotification());
                return;
            case 2:
                RefillAccountPresenter refillAccountPresenter3 = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(refillAccountPresenter3, "this$0");
                // The presenter's errorMessageResolver turns the Throwable into display text. The
                // trailing 0 and 2 are passed through unchanged.
                String errorMessage = ErrorMessageResolver.getErrorMessage(refillAccountPresenter3.errorMessageResolver, error, 0, 2);
                refillAccountPresenter3.getViewState().showError(errorMessage);
                return;
            case 3:
                RefillAccountPresenter refillAccountPresenter4 = this.presenter;
                Disposable it2 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(refillAccountPresenter4, "this$0");
                RefillView refillView3 = (RefillView) refillAccountPresenter4.getViewState();
                refillView3.setRefillButtonEnabled(false);
                return;
            // Same handling as mode 2, and also reached by any unexpected mode value.
            default:
                RefillAccountPresenter refillAccountPresenter5 = this.presenter;
                Throwable error2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(refillAccountPresenter5, "this$0");
                String errorMessage2 = ErrorMessageResolver.getErrorMessage(refillAccountPresenter5.errorMessageResolver, error2, 0, 2);
                refillAccountPresenter5.getViewState().showError(errorMessage2);
                return;
        }
    }
}
