/*
 * Drives the billing confirmation dialog. The caller must set purchaseOption, and may set
 * pushMessage, before updateDialog sends the title and message to the view; defaultScreenAnalytic
 * must also be set before analytics asks for it. The message prefers the push message's display
 * text. Otherwise it depends on whether the purchase action is an unsubscribe or cancel request.
 * Confirm and cancel each set the interactor's bank-card flag and then close the fragment.
 */
package com.tordaria.zabava.ui.purchase.billing.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;

import app.payment2.PaymentsInteractor;

import ui.screen.ScreenView;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.collections.ArraysKt;

@InjectViewState
public final class BillingConfirmPresenter extends BaseMvpPresenter<ScreenView> {
    /**
     * onConfirmClicked sets its bank-card update flag to true and onCancelClicked sets it to
     * false.
     */
    public final PaymentsInteractor billingInteractor;
    /**
     * Must be set before getTitle, buildMessage or updateDialog, which throw
     * UninitializedPropertyAccessException otherwise.
     */
    public PurchaseOption purchaseOption;
    /**
     * Optional; when it or its display data is null, the message is built from purchaseOption.
     */
    public PushMessage pushMessage;

    /**
     * Must be set before getAnalyticsPolicy is called, or that method throws.
     */
    public ScreenAnalyticData defaultScreenAnalytic;

    public BillingConfirmPresenter(PaymentsInteractor billingInteractor) {
        this.billingInteractor = billingInteractor;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public final String buildMessage() {
        PushMessage pushMessage = this.pushMessage;
        DisplayData display = pushMessage == null ? null : pushMessage.getDisplay();
        // These two actions produce the short period-and-title message; every other action counts
        // as a continue action.
        PurchaseAction[] purchaseActions = {PurchaseAction.UNSUBSCRIBE, PurchaseAction.CANCEL_REQUEST};

        PurchaseOption purchaseOption = this.purchaseOption;
        if (purchaseOption == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseOption");
            throw null;
        }

        // False only for UNSUBSCRIBE and CANCEL_REQUEST.
        boolean isContinueAction = !ArraysKt.contains(purchaseActions, purchaseOption.getAction());
        String message = display == null ? null : display.getMessage();

        // A push message text always wins. Without one, a continue action shows the full
        // description. For UNSUBSCRIBE with a by-period text of monthly and the title Movies, the
        // message is monthly "Movies".
        return (message == null) ? (isContinueAction ? purchaseOption.getPurchaseInfo().getFullDescription()
                : purchaseOption.getPurchaseInfo().getByPeriod() + " \"" + purchaseOption.getPurchaseInfo().getTitle() + '\"')
                : message;
    }
    /**
     * The dialog title is the title of the purchase being confirmed.
     */
    public final String getTitle() {
        PurchaseOption purchaseOption = this.purchaseOption;
        if (purchaseOption == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseOption");
            throw null;
        }
        return purchaseOption.getPurchaseInfo().getTitle();
    }

    public final void updateDialog() {
        // getTitle runs first, so a missing purchaseOption throws before the message is built.
        getViewState().updateDialog(getTitle(), buildMessage());
    }

    /**
     * The answer goes out on the stream the billing screen waits on (its first value decides
     * whether the purchase goes on), then this step closes.
     */
    public final void onConfirmClicked() {
        this.billingInteractor.setBankCardsUpdateNeeded(true);
        getViewState().navigate(CloseFragmentAction.INSTANCE);
    }

    public final void onCancelClicked() {
        // Mirrors confirmation but sets the flag to false before closing with the same
        // CloseFragmentAction.
        this.billingInteractor.setBankCardsUpdateNeeded(false);
        getViewState().navigate(CloseFragmentAction.INSTANCE);
    }
}
