/*
 * Rx consumer for a buy-confirmation presenter; the kind given at construction fixes which branch
 * accept runs. Kind 0 receives a string and calls goBack on the presenter's router. Any other kind
 * receives a Throwable, logs it, and passes the resolved error message to the view state's error
 * method. One instance of each kind can therefore serve as the success and error callbacks of the
 * same subscription.
 */
package app.purchase.confirm;

import kotlin.jvm.internal.Intrinsics;

import app.mediadetails.MediaItemView;

import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.purchase.card.presenter.buyconfirmation.BuyConfirmationPresenter;

import io.reactivex.functions.Consumer;

public final class BuyConfirmationConsumer implements Consumer {

    public final BuyConfirmationPresenter presenter;
    public final int kind;

    public BuyConfirmationConsumer(BuyConfirmationPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                // The string itself is never read; only its arrival triggers the back navigation.
                String link = (String) param;
                BuyConfirmationPresenter this$0 = presenter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MediaItemView.MediaItemViewDefaults.goBack(this$0.router, 0, 1, null);
                break;
            }
            default: {
                Throwable error = (Throwable) param;
                BuyConfirmationPresenter this$0 = presenter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                timber.log.Timber.Forest.e(error);
                this$0.getViewState().error(ErrorMessageResolver.getErrorMessage(this$0.errorMessageResolver, error, 0, 2));
                break;
            }
        }
    }
}
