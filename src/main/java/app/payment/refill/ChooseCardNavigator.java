/*
 * Chooses which card-payment screen opens for an account refill. An instance holds the payment
 * methods, the saved bank cards, the refill amount and the balance. openCardChooser scans the
 * method list twice, once for an ANY_CARD entry and once for a LINKED_CARD entry. If there is a
 * linked-card method and at least one saved card, it starts ChooseCardActivity. Otherwise it opens
 * the bank-card screen through the router with the any-card method. Both paths build their
 * RefillAccountData through createRefillAccountData, which adds the response's max and min refill
 * limits to the stored amount and balance.
 */
package app.payment.refill;

import android.content.Context;
import android.content.Intent;

import com.tordaria.zabava.ui.purchase.card.view.choose.ChooseCardActivity;

import app.refill.RefillAccountData;
import app.ui.support.ScreenRouter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

public final class ChooseCardNavigator {
    public final GetBankCardsResponse bankCards;
    public final PaymentMethodsResponse paymentMethods;
    public final ScreenRouter router;
    public final int refillAmount;
    public final int balance;

    /**
     * Only the router and the bank cards are null-checked here. paymentMethods is dereferenced
     * later by both methods, so a null value fails there instead of here.
     */
    public ChooseCardNavigator(ScreenRouter screenRouter, PaymentMethodsResponse paymentMethodsResponse, GetBankCardsResponse getBankCardsResponse, int refillAmount, int balance) {
        Intrinsics.checkNotNullParameter(screenRouter, "router");
        Intrinsics.checkNotNullParameter(getBankCardsResponse, "bankCardsResponse");
        this.router = screenRouter;
        this.paymentMethods = paymentMethodsResponse;
        this.bankCards = getBankCardsResponse;
        this.refillAmount = refillAmount;
        this.balance = balance;
    }

    /**
     * The RefillAccountData constructor takes its arguments in this order: method, max limit, min
     * limit, refill amount, balance.
     */
    public final RefillAccountData createRefillAccountData(PaymentMethod paymentMethod) {
        return new RefillAccountData(paymentMethod, this.paymentMethods.getRefillAmountMax(), this.paymentMethods.getRefillAmountMin(), this.refillAmount, this.balance);
    }

    public final void openCardChooser() {
        Object obj;
        // Linear search where the first ANY_CARD item wins. If there is none, obj ends as null and
        // the any-card fallback below is skipped.
        Iterator<PaymentMethod> it = this.paymentMethods.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((PaymentMethod) obj).getName() == PaymentName.ANY_CARD) {
                break;
            }
        }
        PaymentMethod paymentMethod = (PaymentMethod) obj;
        Object obj2;
        // A second pass over the same list looks for the first LINKED_CARD item. The order of the
        // two scans does not matter, because each starts a new iterator.
        Iterator<PaymentMethod> it2 = this.paymentMethods.getItems().iterator();
        while (true) {
            if (!it2.hasNext()) {
                obj2 = null;
                break;
            }
            obj2 = it2.next();
            if (((PaymentMethod) obj2).getName() == PaymentName.LINKED_CARD) {
                break;
            }
        }
        PaymentMethod paymentMethod2 = (PaymentMethod) obj2;
        // A linked card with saved bank cards opens the card chooser; otherwise any-card payment is used.
        if (paymentMethod2 != null && (!this.bankCards.getSafeItems().isEmpty())) {
            ScreenRouter screenRouter = this.router;
            GetBankCardsResponse getBankCardsResponse = this.bankCards;
            RefillAccountData createRefillAccountData = createRefillAccountData(paymentMethod2);
            Objects.requireNonNull(screenRouter);
            Intrinsics.checkNotNullParameter(getBankCardsResponse, "bankCardsResponse");
            Intrinsics.checkNotNullParameter(createRefillAccountData, "refillAccountData");
            Context context = screenRouter.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(getBankCardsResponse, "bankCardsResponse");
            Intrinsics.checkNotNullParameter(createRefillAccountData, "refillAccountData");
            // The any-card extra is written as null on this path, so the chooser receives only the
            // saved cards and the linked-card refill data.
            Intent putExtra = new Intent(context, ChooseCardActivity.class).putExtra("ARG_BANK_CARDS_RESPONSE", getBankCardsResponse).putExtra("ARG_REFILL_ACCOUNT_DATA", createRefillAccountData).putExtra("ARG_ANY_CARD_PAYMENT_METHOD", (Serializable) null);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, ChooseCardActivity::class.java)\n                .putExtra(ARG_BANK_CARDS_RESPONSE, bankCardsResponse)\n                .putExtra(ARG_REFILL_ACCOUNT_DATA, refillAccountData)\n                .putExtra(ARG_ANY_CARD_PAYMENT_METHOD, anyCardPaymentMethod)");
            // The intent is logged before the start so the log records every chooser launch.
            screenRouter.logActivityStart(putExtra);
            // Request code 0, so the result is delivered to the router's activity.
            screenRouter.getActivity().startActivityForResult(putExtra, 0);
        } else if (paymentMethod != null) {
            this.router.openBankCard(createRefillAccountData(paymentMethod));
        }
    }
}
