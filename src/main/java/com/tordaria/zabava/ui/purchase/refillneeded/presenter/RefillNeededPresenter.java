/*
 * Loads the data the refill-needed screen needs once its first view attaches. All payment methods
 * and the bank cards are fetched together, combined, and handed to RefillNeededConsumer instances.
 * The Rx chain is built and subscribed in onFirstViewAttach, and its Disposable goes into the
 * presenter's disposables. The analytics policy given to the base presenter is the
 * ScreenAnalyticData held in viewState, which starts as EmptyScreenData.
 */
package com.tordaria.zabava.ui.purchase.refillneeded.presenter;

import app.actions.ActionsView;

import app.analytic.data.ScreenAnalyticData;

import androidx.leanback.widget.SharedCallbacks;

import app.payment2.PaymentsInteractor;

import app.payment.refill.ChooseCardNavigator;

import ui.purchase.refill.RefillNeededConsumer;

import schedulers.RxSchedulers;

import app.toast.RxUtils;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class RefillNeededPresenter extends BaseMvpPresenter<ActionsView> {
    /**
     * Returned by getAnalyticsPolicy; the constructor sets it to EmptyScreenData and no method of
     * this class changes it.
     */
    public ScreenAnalyticData viewState;

    public final ErrorMessageResolver refillInteractor;
    public final ScreenRouter router;

    public final PaymentsInteractor billingInteractor;
    public final RxSchedulers schedulers;
    public int secondIndex;
    public int firstIndex;

    public ChooseCardNavigator chooseCardNavigator;

    public RefillNeededPresenter(
            ScreenRouter router,
            PaymentsInteractor billingInteractor,
            RxSchedulers schedulers,
            ErrorMessageResolver errorMessageResolver) {
        this.router = router;
        this.billingInteractor = billingInteractor;
        this.schedulers = schedulers;
        this.refillInteractor = errorMessageResolver;
        this.viewState = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.viewState;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Both requests subscribe on the io scheduler, so they can run at the same time. zip emits
        // once both succeed, combining the two results with SharedCallbacks.w, and fails as soon
        // as either request fails. The same RefillNeededConsumer class takes the success value
        // with mode 0 and the error with mode 1.
        Disposable disposable =
                applyObservableDefaults(
                                RxUtils.observeOnMaybe(
                                        Single.zip(
                                                this.billingInteractor
                                                        .fetchAllPaymentMethods()
                                                        .subscribeOn(this.schedulers.ioScheduler()),
                                                this.billingInteractor.getBankCards().subscribeOn(this.schedulers.ioScheduler()),
                                                SharedCallbacks.w),
                                        this.schedulers))
                        .subscribe(
                                new RefillNeededConsumer(this, 0),
                                new RefillNeededConsumer(this, 1));
        // Stored with the presenter's other disposables so the subscription can be disposed along
        // with them rather than left running unreferenced.
        this.disposables.add(disposable);
    }
}
