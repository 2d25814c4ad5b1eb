/*
 * Applies the results of purchase history streams to a PurchaseHistoryPresenter, one Consumer
 * class serving several subscribers selected by kind. Most kinds set the needsRefresh flag, call
 * refresh, reload account and payment data, or log and report an error. Kind 4 receives the Triple
 * produced by PurchaseHistoryMapper and PaymentPairMapper: an optional account summary, the
 * current payment methods paired with bank cards, and all payment methods or null. From it, kind 4
 * rebuilds chooseCardNavigator and assembles the ordered rows handed to the view, with account
 * entries first and bank cards after a divider.
 */
package purchasehistory;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.payment.api.data.AccountSummary;
import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;
import ru.rt.video.app.tw.R;

import ui.purchase.history.PurchaseHistoryView;

import app.payment.refill.ChooseCardNavigator;
import app.payment3.ActionPaymentMethodUiItem;
import app.payment3.CreditCardPaymentMethodUiItem;
import app.payment3.GooglePlayPaymentMethodUiItem;
import app.payment3.PersonalAccountPaymentMethodUiItem;
import app.payment3.SimplePaymentMethodUiItem;
import app.payment3.TitlePaymentMethodUiItem;
import app.util3.SharedUtilsKt;
import app.ui.item.UiItem;
import kotlin.collections.ArraysKt;

import app.util4.Optional;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;

import logging.Logger2;

public final class PurchaseHistoryCallback implements Consumer {
    /**
     * 0 and 1 mark success and failure through needsRefresh, 2 and anything above 6 refresh, 3 and
     * 6 reload account and payment methods, 4 builds the payment rows and 5 reports an error.
     */
    public final int kind;
    public final PurchaseHistoryPresenter presenter;

    public PurchaseHistoryCallback(PurchaseHistoryPresenter purchaseHistoryPresenter, int i) {
        this.kind = i;
        this.presenter = purchaseHistoryPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        AccountSummary accountSummary;
        PaymentMethod currentMethod;
        int i = this.kind;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.needsRefresh = false;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // On failure the data is marked stale and the empty state is shown before the
                // error is logged.
                presenter.needsRefresh = true;
                presenter.getViewState().showNoData();
                Logger2.INSTANCE.e((Throwable) obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.refresh();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Only a true second element triggers the reload; the first element is never read.
                if (((Boolean) ((Pair) obj).getSecond()).booleanValue()) {
                    presenter.loadAccountAndPaymentMethods();
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Optional optional = (Optional) ((Triple) obj).getFirst();
                Pair pair = (Pair) ((Triple) obj).getSecond();
                PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) ((Triple) obj).getThird();
                PaymentMethodsResponse currentPaymentMethods = (PaymentMethodsResponse) pair.getFirst();
                GetBankCardsResponse getBankCardsResponse = (GetBankCardsResponse) pair.getSecond();
                // A null third element, as produced for unauthorised users, leaves the previous
                // chooseCardNavigator in place.
                if (paymentMethodsResponse != null) {
                    accountSummary = (AccountSummary) optional.getValue();
                    int balance;
                    Integer ossBalance;
                    // The balance falls back to 0 when there is no summary or it has no balance,
                    // and the refill amount likewise falls back to 0, otherwise being converted by
                    // hundredthsToIntCeil.
                    if (accountSummary != null && (ossBalance = accountSummary.getOssBalance()) != null) {
                        balance = ossBalance;
                    } else {
                        balance = 0;
                    }
                    AccountSummary refillSummary = (AccountSummary) optional.getValue();
                    int refillAmount;
                    Integer ossRefillAmount;
                    if (refillSummary != null && (ossRefillAmount = refillSummary.getOssRefillAmount()) != null) {
                        refillAmount = SharedUtilsKt.hundredthsToIntCeil(ossRefillAmount);
                    } else {
                        refillAmount = 0;
                    }
                    presenter.chooseCardNavigator = new ChooseCardNavigator(presenter.router, paymentMethodsResponse, getBankCardsResponse, refillAmount, balance);
                }
                // The current method is the first item whose id matches currentPaymentMethodId; it
                // stays null when none match, and then no row is moved to the front below.
                Iterable<PaymentMethod> methods = currentPaymentMethods.getItems();
                Iterator<PaymentMethod> it = methods.iterator();
                while (true) {
                    if (it.hasNext()) {
                        PaymentMethod next = it.next();
                        if (next.getId() == currentPaymentMethods.getCurrentPaymentMethodId()) {
                            currentMethod = next;
                            break;
                        }
                    } else {
                        currentMethod = null;
                        break;
                    }
                }
                ArrayList items = new ArrayList();
                ArrayList methodItems = new ArrayList();
                Iterable iterable = currentPaymentMethods.getItems();
                ArrayList destination = new ArrayList();
                Iterator filterIterator = iterable.iterator();
                while (filterIterator.hasNext()) {
                    Object candidate = filterIterator.next();
                    // Only EXTERNAL, PREPAID and ACCOUNT_CREDIT methods get rows in the account
                    // section; all other names are skipped.
                    if (ArraysKt.contains(new PaymentName[]{PaymentName.EXTERNAL, PaymentName.PREPAID, PaymentName.ACCOUNT_CREDIT}, ((PaymentMethod) candidate).getName())) {
                        destination.add(candidate);
                    }
                }
                Iterator methodIterator = destination.iterator();
                while (methodIterator.hasNext()) {
                    PaymentMethod paymentMethod = (PaymentMethod) methodIterator.next();
                    boolean areEqual = Intrinsics.areEqual(paymentMethod, currentMethod);
                    accountSummary = (AccountSummary) optional.getValue();
                    Integer methodBalance = accountSummary == null ? null : accountSummary.getOssBalance();
                    // Whenever the summary carries a balance, every listed method is shown as a
                    // personal account row with that formatted balance; without one, each row uses
                    // the method's own description instead.
                    UiItem methodItem = methodBalance != null ? new PersonalAccountPaymentMethodUiItem(presenter.resourceResolver.getString(R.string.account_balance_float, SharedUtilsKt.hundredthsToFloat(methodBalance))) : new GooglePlayPaymentMethodUiItem(paymentMethod.getDescription());
                    // The current payment method goes first, the others keep their order
                    int index = areEqual ? 0 : methodItems.size();
                    methodItems.add(index, methodItem);
                    // A current method shown as a personal account row gets a main title right
                    // after it, and index moves past the title so that a refill action lands below
                    // both.
                    if (areEqual && (methodItem instanceof PersonalAccountPaymentMethodUiItem)) {
                        index++;
                        methodItems.add(index, new TitlePaymentMethodUiItem(presenter.resourceResolver.getString(R.string.purchases_action_main)));
                    }
                    // A refill action follows the row only for PREPAID or ACCOUNT_CREDIT methods
                    // and only when refill is offered. For example, a current PREPAID method with
                    // a known balance yields the row, the title and the refill action at positions
                    // 0, 1 and 2. A non-current method has index equal to the old size, so its
                    // refill action goes at the end, right after the method's own row.
                    if (currentPaymentMethods.isAccountRefillAvailable() && (paymentMethod.getName() == PaymentName.PREPAID || paymentMethod.getName() == PaymentName.ACCOUNT_CREDIT)) {
                        methodItems.add(index + 1, new ActionPaymentMethodUiItem(presenter.resourceResolver.getString(R.string.refill_needed_action_refill), ActionPaymentMethodUiItem.PaymentAction.REFILL));
                    }
                }
                items.addAll(methodItems);
                boolean isCardLinkAvailable = currentPaymentMethods.isCardLinkAvailable();
                Iterable<BankCard> safeItems = getBankCardsResponse.getSafeItems();
                accountSummary = (AccountSummary) optional.getValue();
                Integer cardBalance = accountSummary == null ? null : accountSummary.getOssBalance();
                ArrayList cardItems = new ArrayList();
                // The default card moves to the front and, when a balance is known, gets a
                // main-card title at position 1, while other cards are appended in order. If two
                // cards are default, the later one takes position 0 and the earlier entries shift
                // down.
                for (BankCard bankCard : safeItems) {
                    CreditCardPaymentMethodUiItem creditCardPaymentMethodUiItem = new CreditCardPaymentMethodUiItem(bankCard);
                    if (bankCard.isDefault()) {
                        cardItems.add(0, creditCardPaymentMethodUiItem);
                        if (cardBalance != null) {
                            cardItems.add(1, new TitlePaymentMethodUiItem(presenter.resourceResolver.getString(R.string.purchases_action_card_main)));
                        }
                    } else {
                        cardItems.add(creditCardPaymentMethodUiItem);
                    }
                }
                // When card linking is allowed, the add-card action always ends the card section,
                // even if there are no cards.
                if (isCardLinkAvailable) {
                    cardItems.add(new ActionPaymentMethodUiItem(presenter.resourceResolver.getString(R.string.purchase_history_add_card_title), ActionPaymentMethodUiItem.PaymentAction.ADD_CARD));
                }
                // A divider heads the card section whenever the section has any rows.
                if (isCardLinkAvailable || !cardItems.isEmpty()) {
                    cardItems.add(0, SimplePaymentMethodUiItem.INSTANCE);
                }
                items.addAll(cardItems);
                // A divider with nothing above it is dropped
                if (items.indexOf(SimplePaymentMethodUiItem.INSTANCE) == 0) {
                    CollectionsKt.removeFirst(items);
                }
                ((PurchaseHistoryView) presenter.getViewState()).updatePaymentMethods(items);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Every error reaching this kind is shown as a missing internet connection,
                // whatever its actual cause.
                Logger2.INSTANCE.e((Throwable) obj);
                ((PurchaseHistoryView) presenter.getViewState()).showError(R.string.no_internet_connection);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.loadAccountAndPaymentMethods();
                return;
            default:
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.refresh();
                return;
        }
    }
}
