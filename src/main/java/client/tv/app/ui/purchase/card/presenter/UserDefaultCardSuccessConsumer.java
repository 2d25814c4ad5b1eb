package client.tv.app.ui.purchase.card.presenter;

import com.tordaria.zabava.ui.purchase.card.navigation.ShowFragment;
import com.tordaria.zabava.ui.purchase.card.presenter.BankCardPresenter;
import com.tordaria.zabava.ui.purchase.card.view.BankCardView;

import app.error.ApiErrorException;
import app.payment2.BankCardPaymentDetails;
import app.pinview.CoreUtilsKt;
import app.toast.RxUtils;
import app.ui.support.ErrorMessageResolver;
import app.util4.Optional;

import client.tv.app.ui.purchase.card.LinkedCardParams;
import client.tv.app.ui.purchase.card.view.fragment.CardDetails;
import client.tv.app.ui.purchase.card.view.fragment.CardDetailsInput;
import client.tv.app.ui.purchase.card.view.fragment.CardForm;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.payment.api.data.BankCard;

/**
 * Hears the account's default card for a linked-card payment. With a card, the screen shows it and
 * the purchase is paid with it through the payments API: the backend's answer (the ticket id, which
 * the interactor posts to its messages) ends the screen, and a failure is posted to the messages as
 * the payment result. Without a card the card form is shown.
 */
public final class UserDefaultCardSuccessConsumer implements Consumer<Optional<BankCard>> {
    public final BankCardPresenter presenter;
    public final LinkedCardParams params;

    public UserDefaultCardSuccessConsumer(BankCardPresenter presenter, LinkedCardParams params) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        Intrinsics.checkNotNullParameter(params, "params");
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void accept(Optional<BankCard> defaultCard) {
        BankCard card = defaultCard == null ? null : defaultCard.get();
        BankCardView view = presenter.getViewState();
        if (card == null) {
            view.navigate(new ShowFragment(new CardForm()));
            return;
        }
        view.navigate(new ShowFragment(CardDetails.newInstance(new CardDetailsInput(card))));
        Disposable disposable = presenter.withProgress(RxUtils.applySchedulers(
                presenter.paymentsInteractor.payWithPaymentDetails(params.purchaseOption,
                        new BankCardPaymentDetails(params.paymentMethod, card), params.arguments),
                presenter.rxSchedulers)).subscribe(
                ticketId -> {
                    // The backend took the payment; its ticket went out with the messages.
                    presenter.needsCancel = false;
                    presenter.getViewState().close();
                },
                throwable -> {
                    presenter.needsCancel = false;
                    presenter.paymentsInteractor.postPendingAction(CoreUtilsKt.failure(throwable == null
                            ? new ApiErrorException(-4, "", null, 4) : throwable));
                    presenter.getViewState().error(ErrorMessageResolver.getErrorMessage(presenter.errorMessageResolver, throwable, 0, 2));
                    presenter.getViewState().close();
                });
        presenter.disposeOnDestroy(disposable);
    }
}
