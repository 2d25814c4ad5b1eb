/*
 * Fills the card chooser with the user's bank cards when the first view attaches. Cards from
 * bankCardsResponse are sorted with BankCardDefaultComparator. Each card becomes a BankCardAction
 * carrying its number, its bank name and the card itself, and the whole list goes to the view in
 * one showBankCards call. bankCardsResponse must be set before attachment.
 */
package com.tordaria.zabava.ui.purchase.card.presenter.choose;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;

import app.payment.bankcard.BankCardAction;
import app.payment.bankcard.BankCardDefaultComparator;

import app.paymentcards.PaymentView;

import app.refill.RefillAccountData;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

@InjectViewState
public final class ChooseCardPresenter extends BaseMvpPresenter<PaymentView>{
    public final ResourceResolver resourceResolver;
    public ScreenAnalyticData defaultScreenAnalytic;
    public RefillAccountData refillAccountData;
    public BankCard bankCard;
    /**
     * Must be assigned before the first view attaches, because its items are read there without a
     * null check.
     */
    public GetBankCardsResponse bankCardsResponse;
    public PaymentMethod paymentMethod;

    public ChooseCardPresenter(ResourceResolver resourceResolver) {
        this.resourceResolver = resourceResolver;
    }

    /**
     * Throws an uninitialized-property exception if defaultScreenAnalytic was never set.
     */
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
            throw null;
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        PaymentView viewState = getViewState();
        Iterable sortedWith = CollectionsKt.sortedWith(bankCardsResponse.getSafeItems(), new BankCardDefaultComparator<>());
        // Presizes the list to the card count; the fallback of 10 applies only to iterables that
        // are not collections.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedWith, 10));
        // items aliases arrayList. The add-card entry, appended last when present, is the only
        // action whose card is null and whose subtitle is empty.
        List items = arrayList;
        for (BankCard card : (Iterable<BankCard>) sortedWith) {
            // The action title is the card number and its subtitle the bank name; the card object
            // is kept in the action.
            arrayList.add(new BankCardAction(card.getCardNumber(), card.getBankName(), card));
        }
        // An "add card" entry is offered only when a payment method is known
        viewState.showBankCards(paymentMethod != null
                ? CollectionsKt.plus(items, new BankCardAction(resourceResolver.getString(R.string.purchases_choose_card_add_title), "", null))
                : items);
    }
}
