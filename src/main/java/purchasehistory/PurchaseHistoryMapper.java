/*
 * Supplies the flatMap steps of the purchase history load, choosing the step by kind. Kind 0 takes
 * the pair of optional account summary and payment methods with bank cards, and fetches all
 * payment methods only for a logged-in user. It yields the Triple that PurchaseHistoryCallback
 * kind 4 consumes. Any other kind takes a payment methods response and maps a bank card result
 * through a FunctionDispatcher built with that response, fetching the cards only when needed.
 */
package purchasehistory;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.functions.Function;

import kotlin.collections.EmptyList;

import app.mapping.FunctionDispatcher;

public final class PurchaseHistoryMapper implements Function {
    public final int kind;
    public final PurchaseHistoryPresenter presenter;

    public PurchaseHistoryMapper(PurchaseHistoryPresenter purchaseHistoryPresenter, int i) {
        this.kind = i;
        this.presenter = purchaseHistoryPresenter;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        Single single;
        int i = this.kind;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Pair accountSummaryAndPaymentMethodsWithBankCards = (Pair) obj;
                Intrinsics.checkNotNullParameter(accountSummaryAndPaymentMethodsWithBankCards, "accountSummaryAndPaymentMethodsWithBankCards");
                // Unauthorised users get a null third element without any request. The purchase
                // history callback then skips rebuilding chooseCardNavigator.
                if (presenter.authManager.isLoggedIn()) {
                    // The fetch is subscribed on the ratingEngine io scheduler, and
                    // PaymentPairMapper kind 0 adds its result as the third element.
                    single = new SingleMap<>(presenter.accountInteractor.fetchAllPaymentMethods().subscribeOn(presenter.ratingEngine.io()), new PaymentPairMapper(accountSummaryAndPaymentMethodsWithBankCards, 0));
                } else {
                    single = new SingleJust<>(new Triple<>(accountSummaryAndPaymentMethodsWithBankCards.component1(), accountSummaryAndPaymentMethodsWithBankCards.component2(), null));
                }
                return single;
            default:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) obj;
                Intrinsics.checkNotNullParameter(paymentMethodsResponse, "paymentMethodsResponse");
                ArrayList<PaymentMethod> items = paymentMethodsResponse.getItems();
                // Bank cards are only requested when some method other than the external one is offered
                boolean hasNonExternal = false;
                // An empty list leaves hasNonExternal false, so no card request is made; a list
                // containing only EXTERNAL methods has the same result.
                if (!(items instanceof Collection) || !items.isEmpty()) {
                    Iterator<PaymentMethod> it = items.iterator();
                    while (it.hasNext()) {
                        if (it.next().getName() != PaymentName.EXTERNAL) {
                            hasNonExternal = true;
                            break;
                        }
                    }
                }
                // Without a card request, an empty GetBankCardsResponse with count 0 is emitted
                // directly, so the FunctionDispatcher receives the same type either way.
                return new SingleMap<>(hasNonExternal ? presenter.accountInteractor.getBankCards() : new SingleJust<>(new GetBankCardsResponse(EmptyList.INSTANCE, 0)), new FunctionDispatcher(paymentMethodsResponse));
        }
    }
}
