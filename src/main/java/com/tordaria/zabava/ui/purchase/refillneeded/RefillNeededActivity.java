/*
 * Shows the not-enough-funds screen: RefillNeededPresenter drives it through ActionsView, and
 * showRefillNeededActions puts a guided warning with a refill and a cancel action into the layout.
 * Clicks come back through onActionClicked, which opens the card chooser or closes the screen via
 * the presenter. The presenter is built in injectDependencies, then the generated binder hands
 * that same instance to Moxy after copying in the refill amount and balance read lazily from the
 * intent. A successful result from a screen started from here is passed back to this activity's
 * caller.
 */
package com.tordaria.zabava.ui.purchase.refillneeded;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import app.actions.ActionsView;
import app.refill.AppComponent;
import app.guidedactions.GuidedStepMultipleActionsFragment;
import app.guidedactions.GuidedStepMultipleActionsFragment.GuidedStepAction;
import app.guidedactions.GuidedStepMultipleActionsFragment.WarningParams;
import app.leanback.presenter.BaseTvActivity;
import billing.AnalyticsSender;
import app.purchase2.BillingManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.payment2.PaymentsInteractor;
import push.PushMessageListener;
import app.payment.refill.ChooseCardNavigator;
import app.ui.support.AppSettings;
import app.toast.ToastHelper;
import app.ui.click.ViewExtensionsKt;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.MediaItemUiHelper;

import app.ui.support.ScreenRouter;
import app.util3.SharedUtilsKt;
import schedulers.RxSchedulers;
import routing.AppRouter;
import app.pinview.CoreUtilsKt;
import app.util4.ResourceResolver;
import kotlin.Lazy;

import com.tordaria.zabava.ui.common.BackStackListenerObserver;
import com.tordaria.zabava.ui.purchase.refillneeded.presenter.RefillNeededPresenter;

import java.util.Objects;

import moxy.presenter.InjectPresenter;

import ru.rt.video.app.tw.R;

/**
 * Экран с индикацией недостатка средств в кошельке.
 */
public final class RefillNeededActivity extends BaseTvActivity implements ActionsView, GuidedStepMultipleActionsFragment.ActionCallback {

    @InjectPresenter
    public RefillNeededPresenter presenter;

    /**
     * Read on first getValue from the ARG_PURCHASE_REFILL_AMOUNT extra, 0 if absent; the binder
     * copies it into the presenter.
     */
    public final Lazy purchaseRefillAmount = SharedUtilsKt.lazyUnsafe(() -> SharedUtilsKt.getIntExtra(
            this,
            "ARG_PURCHASE_REFILL_AMOUNT",
            0
    ));
    /**
     * Same for ARG_BALANCE, which the binder puts into the presenter's secondIndex.
     */
    public final Lazy balance = SharedUtilsKt.lazyUnsafe(() -> SharedUtilsKt.getIntExtra(
            this,
            "ARG_BALANCE",
            0
    ));

    @Override
    public void showRefillNeededActions() {
        // The action ids 1 and 2 are what onActionClicked matches, so they must change together.
        GuidedStepAction refillAction = new GuidedStepAction(1L, R.string.refill_needed_action_refill);
        GuidedStepAction cancelAction = new GuidedStepAction(2L, R.string.refill_needed_action_cancel);
        String title = getString(R.string.refill_needed_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.refill_needed_title)");
        WarningParams warningParams = new WarningParams(title,
                "",
                "",
                R.drawable.message_error,
                CoreUtilsKt.listOf(new GuidedStepAction[]{refillAction, cancelAction})
                );
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The fragment goes into guided_step_container, so refill_needed_activity must contain
        // that view.
        MediaItemUiHelper.showFragment(
                fragmentManager,
                GuidedStepMultipleActionsFragment.newInstance(warningParams),
                R.id.guided_step_container
        );
    }

    @Override
    public void closeSelf() {
        finish();
    }

    @Override
    public void showProgress() {
        // The bar is looked up on each call, and only its visibility changes.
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
        // Errors appear as a toast; a null message fails before the toast is built.
        Intrinsics.checkNotNullParameter(message, "message");
        android.widget.Toast errorToast = ToastHelper.factory.makeToast(this, message);
        errorToast.show();
    }

    @Override
    public boolean shouldSaveIntent() {
        return false;
    }

    @Override
    public void onActionClicked(long actionId) {
        // Refill opens the card chooser only when the presenter has a navigator; with none, the
        // click does nothing.
        if (actionId == 1L) {
            RefillNeededPresenter presenter = getPresenter();
            ChooseCardNavigator chooseCardNavigator = presenter.chooseCardNavigator;
            if (chooseCardNavigator != null) {
                chooseCardNavigator.openCardChooser();
            }
        } else if (actionId == 2L) {
            RefillNeededPresenter closePresenter = getPresenter();
            ActionsView viewState = closePresenter.getViewState();
            viewState.closeSelf();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK passes the result and data back and closes this screen; any other result
        // goes to the base class without finishing here.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refill_needed_activity);
        // The observer is bound to this activity's lifecycle from creation on.
        getLifecycle().addObserver(new BackStackListenerObserver(this));
    }

    @Override
    public void injectDependencies() {
        // The base class fills its own fields (billing, push, broadcasts, settings, schedulers,
        // resources, router) from the screen component; the presenter gets the rest from there.
        super.injectDependencies();
        AppRouter appRouter = new AppRouter(20);
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) getActivityComponent();
        ScreenRouter screenRouter = screenComponent.getScreenRouter();
        PaymentsInteractor paymentsInteractor = screenComponent.getPaymentsInteractor();
        Objects.requireNonNull(paymentsInteractor, "Cannot return null from a non-@Nullable component method");
        RxSchedulers presenterSchedulers = screenComponent.getRxSchedulers();
        Objects.requireNonNull(presenterSchedulers, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = screenComponent.getErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(appRouter);
































        // Each dependency is checked for null before the presenter is built, so a bad component
        // fails during injection.
        Intrinsics.checkNotNullParameter(screenRouter, "router");
        Intrinsics.checkNotNullParameter(paymentsInteractor, "paymentsInteractor");
        Intrinsics.checkNotNullParameter(presenterSchedulers, "rxSchedulers");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        presenter = new RefillNeededPresenter(screenRouter, paymentsInteractor, presenterSchedulers, errorMessageResolver);
    }

    public final RefillNeededPresenter getPresenter() {
        // Used by the binder and onActionClicked; it throws an uninitialized-property error if
        // injectDependencies has not set the field yet.
        RefillNeededPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

}
