/*
 * Hosts the account refill screen: the layout is inflated in onCreate, and the activity acts as
 * the ScreenCloseView for RefillPresenter, toggling the progress bar, showing errors as toasts and
 * finishing on request. injectDependencies builds the presenter from the activity's screen
 * component, and the generated binder returns that same instance to Moxy, so injection must run
 * before Moxy asks for the presenter. The requested amount arrives as an intent extra and is read
 * lazily.
 */
package com.tordaria.zabava.ui.purchase.refill;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import app.leanback.presenter.BaseTvActivity;
import billing.AnalyticsSender;
import app.purchase2.BillingManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.refill.AppComponent;
import kotlin.Lazy;
import app.ui.click.ViewExtensionsKt;


import app.payment2.PaymentsInteractor;
import push.PushMessageListener;
import app.refill.view.ScreenCloseView;
import app.util4.ResourceResolver;
import schedulers.RxSchedulers;
import app.ui.support.AppSettings;
import app.toast.ToastHelper;
import app.ui.support.ErrorMessageResolver;

import app.ui.support.ScreenRouter;
import app.util3.SharedUtilsKt;

import com.tordaria.zabava.ui.purchase.refill.presenter.RefillPresenter;

import java.util.Objects;

import moxy.presenter.InjectPresenter;

import ru.rt.video.app.tw.R;

/**
 * Экран пополнения кошелька.
 */
public final class RefillActivity extends BaseTvActivity implements ScreenCloseView {

    @InjectPresenter
    public RefillPresenter refillPresenter;
    /**
     * Read on first getValue from the ARG_PURCHASE_AMOUNT int extra; a missing extra yields 0.
     */
    public final Lazy purchaseAmount = SharedUtilsKt.lazyUnsafe(() -> SharedUtilsKt.getIntExtra(this, "ARG_PURCHASE_AMOUNT", 0));

    @Override
    public void closeSelf() {
        finish();
    }

    @Override
    public void showProgress() {
        // The bar is looked up on each call, so it must exist in refill_activity; showProgress and
        // hideProgress only switch its visibility.
        ProgressBar progressBar = findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress");
        ViewExtensionsKt.setVisible(progressBar);
    }

    @Override
    public void hideProgress() {
        ProgressBar progressBar = findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress");
        ViewExtensionsKt.setGone(progressBar);
    }

    @Override
    public void error(String message) {
        // A null message fails here, before any toast is made.
        Intrinsics.checkNotNullParameter(message, "message");
        android.widget.Toast errorToast = ToastHelper.factory.makeToast(this, message);
        errorToast.show();
    }

    @Override
    public boolean shouldSaveIntent() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code against RESULT_OK and RESULT_CANCELED; on a match the result
        // code and data are passed back to the caller and the screen closes, while any other
        // request goes to the base class.
        if (requestCode == RESULT_OK || requestCode == RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refill_activity);
    }

    @Override
    public void injectDependencies() {
        // The base class fills its own fields (billing, push, broadcasts, settings, schedulers,
        // resources, router) from the screen component; the presenter gets the rest from there.
        super.injectDependencies();
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) getActivityComponent();
        ScreenRouter screenRouter = screenComponent.getScreenRouter();
        PaymentsInteractor paymentsInteractor = screenComponent.getPaymentsInteractor();
        // Each component getter is checked at once, so a null dependency fails during injection
        // and not later inside the presenter.
        Objects.requireNonNull(paymentsInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers presenterSchedulers = screenComponent.getRxSchedulers();
        Objects.requireNonNull(presenterSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = screenComponent.getErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");






































        Intrinsics.checkNotNullParameter(screenRouter, "router");
        // Creating the presenter here, after super.injectDependencies, gives the binder's
        // providePresenter a non-null field to return.
        refillPresenter = new RefillPresenter(screenRouter, paymentsInteractor, presenterSchedulers, errorMessageResolver);
    }

}
