package historycallbacks;

import purchasehistory.PurchaseHistoryMapper;

import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.Pair;

import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

/**
 * The mapping steps of the purchase history's payment methods load.
 * Kind 1: the payment methods -> (payment methods, the user's bank cards); without a session the
 * card list is empty and no card request is made. The step runs on the io scheduler of the load.
 * Kind 0: (account summary, (payment methods, bank cards)) -> (account summary, (payment methods,
 * bank cards), the account_refill methods for the refill choice, or null without a session), as
 * PurchaseHistoryMapper kind 0 fetches them.
 */
public final class SingleTransformers implements Function<Object, Object> {
    public final PurchaseHistoryPresenter presenter;
    public final int kind;

    public SingleTransformers(PurchaseHistoryPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind == 1) {
            PaymentMethodsResponse paymentMethods = (PaymentMethodsResponse) value;
            GetBankCardsResponse bankCards = presenter.authManager.isLoggedIn()
                    ? presenter.accountInteractor.getBankCards().blockingGet()
                    : new GetBankCardsResponse(null, 0);
            return new Pair<>(paymentMethods, bankCards);
        }
        return ((Single<?>) new PurchaseHistoryMapper(presenter, 0).apply(value)).blockingGet();
    }
}
