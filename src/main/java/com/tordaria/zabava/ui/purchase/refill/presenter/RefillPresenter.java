/*
 * Loads the data the refill screen needs once, when the first view attaches: account summary,
 * payment methods and bank cards are requested together, joined into one result by TripleCombiner
 * and passed to RefillSummaryConsumer, with a second consumer for errors. The presenter drives a
 * ScreenCloseView and keeps its analytics as an empty screen record unless the public field is
 * replaced.
 */
package com.tordaria.zabava.ui.purchase.refill.presenter;

import app.payment.refill.RefillSummaryConsumer;
import app.payment2.PaymentsInteractor;
import app.refill.view.ScreenCloseView;
import combiners.TripleCombiner;
import app.toast.RxUtils;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import schedulers.RxSchedulers;
import app.analytic.data.ScreenAnalyticData;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

@InjectViewState
public final class RefillPresenter extends BaseMvpPresenter<ScreenCloseView> {

    public final ScreenRouter router;
    public final PaymentsInteractor paymentsInteractor;
    public final RxSchedulers rxSchedulers;
    public final ErrorMessageResolver errorMessageResolver;
    public ScreenAnalyticData defaultScreenAnalytic;

    public RefillPresenter(ScreenRouter router,
                           PaymentsInteractor paymentsInteractor,
                           RxSchedulers rxSchedulers,
                           ErrorMessageResolver errorMessageResolver) {
        this.router = router;
        this.paymentsInteractor = paymentsInteractor;
        this.rxSchedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
        // Starting with an empty record means getAnalyticsPolicy has a value from construction on.
        this.defaultScreenAnalytic = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return defaultScreenAnalytic;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Loads the three refill data sources together while the progress is shown
        Disposable disposable = applyObservableDefaults(RxUtils.applySchedulers(Single.zip(
                paymentsInteractor.getAccountSummary().subscribeOn(rxSchedulers.io()),
                paymentsInteractor.fetchPaymentMethods().subscribeOn(rxSchedulers.io()),
                paymentsInteractor.getBankCards().subscribeOn(rxSchedulers.io()),
                TripleCombiner.INSTANCE), rxSchedulers))
                .subscribe(new RefillSummaryConsumer(this, 0), new RefillSummaryConsumer(this, 1));
        disposables.add(disposable);
    }

}
