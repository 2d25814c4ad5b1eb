/*
 * Loads the account summary when the first view attaches and maps it with a FunctionDispatcher
 * bound to this presenter. The result goes to AccountInfoConsumer variant 0 and any error to
 * variant 1, both on the schedulers from accountSummaryManager, and the subscription is kept in
 * the presenter's disposables.
 */
package com.tordaria.zabava.ui.purchase.info.presenter;

import app.analytic.data.ScreenAnalyticData;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;
import app.purchase.info.AccountInfoConsumer;
import ui.account.AccountInfoView;
import app.mapping.FunctionDispatcher;
import app.payment2.PaymentsInteractor;
import io.reactivex.Single;
import app.util4.ResourceResolver;
import app.toast.RxUtils;
import schedulers.RxSchedulers;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class AccountInfoPresenter extends BaseMvpPresenter<AccountInfoView> {
    public final RxSchedulers accountSummaryManager;
    public final PaymentsInteractor paymentsInteractor;
    public final ResourceResolver resourceResolver;
    public ScreenAnalyticData defaultScreenAnalytic;

    public AccountInfoPresenter(RxSchedulers accountSummaryManager2, PaymentsInteractor paymentsInteractor2, ResourceResolver resourceResolver2) {
        this.accountSummaryManager = accountSummaryManager2;
        this.paymentsInteractor = paymentsInteractor2;
        this.resourceResolver = resourceResolver2;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalytic2 = this.defaultScreenAnalytic;
        if (screenAnalytic2 != null) {
            return screenAnalytic2;
        }
        // defaultScreenAnalytic must be assigned before analytics ask for it. Otherwise Kotlin's
        // uninitialized-property exception is thrown here, and throw null is never reached.
        Intrinsics.throwUninitializedProperty("defaultScreenAnalytic");
        throw null;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // No login check is made here, unlike the account request on the history screen.
        Single accountSummary = this.paymentsInteractor.getAccountSummary();
        Single observeOnMaybe = RxUtils.observeOnMaybe(accountSummary.map(new FunctionDispatcher(this)), this.accountSummaryManager);
        Disposable subscribe = applyObservableDefaults(observeOnMaybe).subscribe(new AccountInfoConsumer(this, 0), new AccountInfoConsumer(this, 1));
        addDisposable(subscribe);
    }
}
