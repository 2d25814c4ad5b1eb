/*
 * Drives the purchase history screen. It pages the purchase history from the remote API into the
 * view and, alongside, builds the account and payment-method block from the account summary and
 * the payment methods. onFirstViewAttach starts both loads, subscribes to purchase, card-deletion,
 * card-binding and subscription events through PurchaseHistoryCallback variants, and subscribes to
 * retry events. refresh clears the view and repeats both loads. Every history request is gated by
 * needsRefresh.
 */
package com.tordaria.zabava.ui.purchase.history.presenter;

import app.analytic.data.ScreenAnalyticData;
import remoteapi2.RemoteApiHolder;
import billing.AnalyticsSender;
import app.cache.ResponseExtractor;
import app.cache.ResponseMapper;
import kotlin.jvm.internal.Intrinsics;
import app.epg5.PresenterResultConsumer;
import app.rx.schedule.DispatchAdapter;
import io.reactivex.disposables.Disposable;
import unnamed.RetryEventBus;
import kotlin.jvm.functions.Function1;
import handlers.EmptyHandlers;
import purchasehistory.PurchaseHistoryCallback;
import historycallbacks.SingleTransformers;
import ui.purchase.history.PurchaseHistoryView;
import kotlin.jvm.internal.Lambda;
import app.payment2.PaymentsInteractor;
import app.karaoke3.ItemPredicate;
import io.reactivex.Single;
import app.payment.refill.ChooseCardNavigator;
import app.myscreen.actions.CheckPlaylistAccessAction;
import app.util4.ResourceResolver;
import app.toast.RxUtils;
import schedulers.RxSchedulers;
import session.SessionStore;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleJust;
import app.ui.support.ScreenRouter;
import kotlin.Unit;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;
import app.payment3.ActionPaymentMethodUiItem;
import app.payment3.CreditCardPaymentMethodUiItem;
import app.payment3.PersonalAccountPaymentMethodUiItem;
import app.ui.item.UiItem;

@InjectViewState
public final class PurchaseHistoryPresenter extends BaseMvpPresenter<PurchaseHistoryView> {
    public final SessionStore authManager;
    public final PaymentsInteractor accountInteractor;
    public final AnalyticsSender billingDataSource;
    public final RemoteApiHolder purchaseRepository;
    public final RxSchedulers ratingEngine;
    /**
     * Must be assigned before getAnalyticsPolicy is called; nothing in this class assigns it.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public final ResourceResolver resourceResolver;
    public final ScreenRouter router;
    /**
     * May stay null; while it is null, actions other than add-card do nothing in
     * onPaymentMethodsClick.
     */
    public ChooseCardNavigator chooseCardNavigator;
    /**
     * Starts true so that the first history load runs; refresh sets it back to true.
     */
    public boolean needsRefresh = true;
    public String currentQuery = "";

    public PurchaseHistoryPresenter(ScreenRouter router, RemoteApiHolder purchaseRepository, AnalyticsSender billingDataSource, PaymentsInteractor accountInteractor, RxSchedulers ratingEngine, ResourceResolver resourceResolver, SessionStore authManager) {
        this.router = router;
        this.accountInteractor = accountInteractor;
        this.purchaseRepository = purchaseRepository;
        this.billingDataSource = billingDataSource;
        this.ratingEngine = ratingEngine;
        this.resourceResolver = resourceResolver;
        this.authManager = authManager;
    }

    // Bit 0 of mask resets offset to 0, bit 1 sets limit to 30.
    public static void loadPurchaseHistory(PurchaseHistoryPresenter presenter, int offset, int limit, int mask) {
        // Callers pass 0 for any value that a set bit replaces. Mask 3 (used by refresh and first
        // attach) gives offset 0 and limit 30, and mask 2 with offset 60 asks for 30 items from
        // offset 60.
        if ((mask & 1) != 0) {
            offset = 0;
        }
        if ((mask & 2) != 0) {
            limit = 30;
        }
        // While needsRefresh is false, no request is made and nothing is subscribed, so the call
        // quietly does nothing.
        if (presenter.needsRefresh) {
            // A success goes first to callback variant 0 as a side effect, then to
            // PresenterResultConsumer together with the effective offset; a failure goes to
            // variant 1.
            presenter.addDisposable(presenter.applyObservableDefaults(RxUtils.observeOnMaybe(presenter.purchaseRepository.api.getPurchaseHistory(offset, limit), presenter.ratingEngine)
                    .doOnSuccess(new PurchaseHistoryCallback(presenter, 0))).subscribe(new PresenterResultConsumer(presenter, offset), new PurchaseHistoryCallback(presenter, 1)));
        }
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalytic = this.defaultScreenAnalytic;
        if (screenAnalytic != null) {
            return screenAnalytic;
        }
        // throwUninitializedProperty always throws Kotlin's uninitialized-property exception, so
        // the throw null after it never runs and only ends the method for Java's flow rules.
        Intrinsics.throwUninitializedProperty("defaultScreenAnalytic");
        throw null;
    }

    /**
     * Zips the account value with the mapped payment methods. Both Singles subscribe on the io
     * scheduler, so the two requests run concurrently, and a result is built only when both
     * succeed. A logged-out user gets Empty.INSTANCE with no account request.
     */
    public final void loadAccountAndPaymentMethods() {
        Single accountSummary;
        if (this.authManager.isLoggedIn()) {
            Single accountSummary2 = this.accountInteractor.getAccountSummary();
            final ResponseExtractor extractor = ResponseExtractor.ACCOUNT_SUMMARY_BODY;
            Objects.requireNonNull(accountSummary2);
            // A failed account-summary request is replaced by the value that EMPTY_ON_ERROR maps
            // the error to, so it cannot fail the zip. Payment methods have no such fallback, so
            // their failure sends the whole chain to callback variant 5.
            accountSummary = new SingleMap<>(accountSummary2, extractor).onErrorReturn(ResponseMapper.EMPTY_ON_ERROR);
        } else {
            accountSummary = new SingleJust<>(app.util4.Empty.INSTANCE);
        }
        Single subscribeOn = accountSummary.subscribeOn(this.ratingEngine.io());
        Single paymentMethods = this.accountInteractor.getPaymentMethods(null);
        SingleTransformers paymentMethodsMapper = new SingleTransformers(this, 1);
        Objects.requireNonNull(paymentMethods);
        Single switchIfEmpty = Single.zip(subscribeOn, new SingleMap<>(paymentMethods, paymentMethodsMapper).subscribeOn(this.ratingEngine.io()), DispatchAdapter.TYPE_25);
        SingleTransformers resultMapper = new SingleTransformers(this, 0);
        // The zipped value is mapped by SingleTransformers variant 0, then delivered to callback
        // variant 4.
        Disposable subscribe = RxUtils.observeOnMaybe(new SingleMap<>(switchIfEmpty, resultMapper), this.ratingEngine).subscribe(new PurchaseHistoryCallback(this, 4), new PurchaseHistoryCallback(this, 5));
        this.disposables.add(subscribe);
    }

    /**
     * Re-enables loading and empties the shown history, so the view holds no old rows while page
     * one reloads (mask 3: offset 0, limit 30). It then reloads the account block.
     */
    public final void refresh() {
        this.needsRefresh = true;
        getViewState().clearPurchaseHistory();
        loadPurchaseHistory(this, 0, 0, 3);
        loadAccountAndPaymentMethods();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadAccountAndPaymentMethods();
        loadPurchaseHistory(this, 0, 0, 3);
        // The event streams send errors and completion to no-op handlers, so a failing stream ends
        // its subscription with no visible effect.
        addDisposable(this.billingDataSource.observePurchaseEvents().subscribe(new PurchaseHistoryCallback(this, 2), EmptyHandlers.EMPTY_ERROR_CONSUMER, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
        addDisposable(this.accountInteractor.observeBankCardDeletion().subscribe(new PurchaseHistoryCallback(this, 3), EmptyHandlers.EMPTY_ERROR_CONSUMER, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
        // Only confirmed binding statuses pass the filter. If none arrives within 5 seconds of
        // subscribing or of the previous one, timeout raises an error and the subscription ends,
        // so later confirmations are not handled here.
        addDisposable(this.accountInteractor.observeBindBankCardStatus().filter(ItemPredicate.isBindConfirmed).timeout(5L, TimeUnit.SECONDS).subscribe(new PurchaseHistoryCallback(this, 6), EmptyHandlers.EMPTY_ERROR_CONSUMER, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
        addDisposable(this.accountInteractor.observeSubscriptionActive().subscribe(new PurchaseHistoryCallback(this, 7), EmptyHandlers.EMPTY_ERROR_CONSUMER, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER));
        RetryEventBus eventSubscriber = RetryEventBus.INSTANCE;
        // Turns every RetryEventBus event into a retry click on the view; the event itself is
        // ignored.
        final class RetryConnectionHandler extends Lambda implements Function1 {
            public RetryConnectionHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object event) {
                PurchaseHistoryPresenter.this.getViewState().retryConnectionClicked();
                return Unit.INSTANCE;
            }
        }
        addDisposable(RetryEventBus.subscribe(new RetryConnectionHandler()));
    }

    /** Loads the page of the purchase history that starts at offset. */
    public final void loadPurchaseHistory(int offset) {
        // Mask 2 keeps the given offset and forces the limit to 30, so loadPurchaseHistory(30)
        // asks for 30 items starting at offset 30.
        loadPurchaseHistory(this, offset, 0, 2);
    }

    /** The list scrolled near its end: the next page starts after the offset items shown. */
    public final void onSelectPreload(int offset) {
        loadPurchaseHistory(offset);
    }

    /**
     * A payment method was clicked: a linked card opens its removal, the personal account its
     * details, the refill action the card chooser, and the add-card action the card form.
     */
    public final void onPaymentMethodsClick(UiItem item) {
        // The add-card action is tested before the generic action branch; otherwise it would open
        // the card chooser instead of the card form.
        if (item instanceof CreditCardPaymentMethodUiItem) {
            getViewState().openBankCardDeleteScreen(((CreditCardPaymentMethodUiItem) item).bankCard);
        } else if (item instanceof PersonalAccountPaymentMethodUiItem) {
            getViewState().openAccountInfoScreen();
        } else if (item instanceof ActionPaymentMethodUiItem && ((ActionPaymentMethodUiItem) item).action == ActionPaymentMethodUiItem.PaymentAction.ADD_CARD) {
            // Adding a card: the card form in its add-card state (PurchaseStart), started as the promo code's add-card step starts it.
            android.content.Intent intent = com.tordaria.zabava.ui.bankcard.BankCardActivity.createIntent(router.context, purchase.state.PurchaseStart.INSTANCE);
            router.logActivityStart(intent);
            // Started for a result with request code 0 from the router's activity, so that
            // activity receives the card form's result.
            router.getActivity().startActivityForResult(intent, 0);
        } else if (item instanceof ActionPaymentMethodUiItem && chooseCardNavigator != null) {
            // Item types not matched above are ignored.
            chooseCardNavigator.openCardChooser();
        }
    }
}
