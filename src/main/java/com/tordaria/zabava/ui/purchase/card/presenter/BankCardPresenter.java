/*
 * Drives the bank card screen of a payment flow from the PaymentParams set on the presenter. On
 * the first view attach it picks the screen by parameter type: a card form for new or saved cards,
 * card details for a confirmation, or, for a linked card, a lookup of the user's default card
 * whose result goes to the success and error consumers. addCard sends the entered card data, shows
 * progress, closes the view when the call ends and then calls the caller back. paymentParams must
 * be assigned before onFirstViewAttach and onDestroy, which throw if it is still null.
 */
package com.tordaria.zabava.ui.purchase.card.presenter;

import app.payment2.PaymentsInteractor;
import app.analytic.data.ScreenAnalyticData;
import schedulers.RxSchedulers;
import app.util4.Empty;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.InjectViewState;

import client.tv.app.ui.purchase.card.ConfirmCardParams;
import client.tv.app.ui.purchase.card.LinkedCardParams;
import client.tv.app.ui.purchase.card.NewCardParams;
import com.tordaria.zabava.ui.purchase.card.PaymentParams;
import client.tv.app.ui.purchase.card.SavedCardParams;
import com.tordaria.zabava.ui.purchase.card.presenter.BasePaymentPresenter;
import app.mapper.PaymentResponseMapper;
import com.tordaria.zabava.ui.purchase.card.navigation.ShowFragment;
import client.tv.app.ui.purchase.card.presenter.UserDefaultCardErrorConsumer;
import client.tv.app.ui.purchase.card.presenter.UserDefaultCardSuccessConsumer;
import com.tordaria.zabava.ui.purchase.card.view.BankCardView;
import client.tv.app.ui.purchase.card.view.fragment.CardDetails;
import client.tv.app.ui.purchase.card.view.fragment.CardDetailsInput;
import client.tv.app.ui.purchase.card.view.fragment.CardForm;
import app.ui.support.ErrorMessageResolver;
import app.pinview.CoreUtilsKt;

import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.payment.api.data.InputCardData;
import app.error.ApiErrorException;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

@InjectViewState
public final class BankCardPresenter extends BasePaymentPresenter<BankCardView> {
    public ScreenAnalyticData defaultScreenAnalytic;
    public final ErrorMessageResolver errorMessageResolver;
    /**
     * Starts true, so leaving a linked-card flow posts a failed pending action on destroy unless
     * this is set to false first.
     */
    public boolean needsCancel;
    /**
     * Must be set before the lifecycle calls; onFirstViewAttach and onDestroy both throw
     * UninitializedPropertyAccessException while it is null.
     */
    public PaymentParams paymentParams;
    public final PaymentsInteractor paymentsInteractor;
    public final RxSchedulers rxSchedulers;

    public BankCardPresenter(RxSchedulers rxSchedulersAbs, PaymentsInteractor paymentsInteractor, ErrorMessageResolver errorMessageResolver) {
        super(rxSchedulersAbs, paymentsInteractor, errorMessageResolver);
        Intrinsics.checkParameterIsNotNull(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkParameterIsNotNull(paymentsInteractor, "paymentsInteractor");
        Intrinsics.checkParameterIsNotNull(errorMessageResolver, "errorMessageResolver");
        this.rxSchedulers = rxSchedulersAbs;
        this.paymentsInteractor = paymentsInteractor;
        this.errorMessageResolver = errorMessageResolver;
        this.defaultScreenAnalytic = new ScreenAnalyticData.EmptyAnalyticScreenData();
        this.needsCancel = true;
    }

    @Override
    public ScreenAnalyticData getDefaultScreenAnalytic() {
        return this.defaultScreenAnalytic;
    }

    public final void addCard(InputCardData inputCardData, Function0<Unit> onSuccess, Function0<Unit> onError) {
        // doFinally closes the view after success and error alike, so the screen shuts even when
        // the card is rejected; the success consumer only runs onSuccess and ignores the ticket.
        io.reactivex.disposables.Disposable disposable = withProgress(app.toast.RxUtils.applySchedulers(this.paymentsInteractor.addBankCard(inputCardData), this.rxSchedulers)).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                BankCardPresenter.this.getViewState().close();
            }
        }).subscribe(new TicketResponseConsumer(onSuccess), new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Shows the resolved error text first, then lets the caller react through onError.
                BankCardPresenter.this.getViewState().error(ErrorMessageResolver.getErrorMessage(BankCardPresenter.this.errorMessageResolver, throwable, 0, 2));
                onError.invoke();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "paymentsInteractor.bindB…          }\n            )");
        disposeOnDestroy(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PaymentParams paymentParams = this.paymentParams;
        if (paymentParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        } else if ((paymentParams instanceof LinkedCardParams) && this.needsCancel) {
            // Reached only for a linked card while needsCancel is still true; it posts, as the
            // pending action, a failed result built from an ApiErrorException with code -16.
            this.paymentsInteractor.postPendingAction(CoreUtilsKt.failure(new ApiErrorException(-16, "", null, 4)));
        }
    }

    @Override
    public void onFirstViewAttach() {
        Single userDefaultCard;
        super.onFirstViewAttach();
        // A null params throws below, and a type that matches none of the branches shows nothing
        // and starts no request.
        PaymentParams paymentParams = this.paymentParams;
        if (paymentParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        } else if ((paymentParams instanceof NewCardParams) || (paymentParams instanceof SavedCardParams)) {
            ((BankCardView) getViewState()).navigate(new ShowFragment(new CardForm()));
        } else if (paymentParams instanceof ConfirmCardParams) {
            ((BankCardView) getViewState()).navigate(new ShowFragment(CardDetails.newInstance(new CardDetailsInput(((ConfirmCardParams) paymentParams).paymentData.card))));
        } else if (paymentParams instanceof LinkedCardParams) {
            // The method name is compared by identity. For LINKED_CARD the user's bank cards are
            // fetched and mapped by CARD_LIST_MAPPER; any other method yields Empty.INSTANCE at
            // once, without calling the interactor.
            if (((LinkedCardParams) paymentParams).paymentMethod.getName() == PaymentName.LINKED_CARD) {
                userDefaultCard = this.paymentsInteractor.getBankCards().map(PaymentResponseMapper.CARD_LIST_MAPPER);
                Intrinsics.checkExpressionValueIsNotNull(userDefaultCard, "paymentsInteractor.getBa…ional()\n                }");
            } else {
                Single emptyCard = Single.just(Empty.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(emptyCard, "Single.just(None)");
                userDefaultCard = emptyCard;
            }
            // Both paths share the progress display and the scheduling; both consumers get the
            // presenter, and the success consumer also gets the linked-card params.
            io.reactivex.disposables.Disposable disposable = withProgress(app.toast.RxUtils.applySchedulers(userDefaultCard, this.rxSchedulers)).subscribe(new UserDefaultCardSuccessConsumer(this, (LinkedCardParams) paymentParams), new UserDefaultCardErrorConsumer(this));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "getUserDefaultBankCard(b…          }\n            )");
            disposeOnDestroy(disposable);
        }
    }
}
