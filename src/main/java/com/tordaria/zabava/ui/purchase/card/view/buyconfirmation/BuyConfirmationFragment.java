/*
 * Shows a guided step that asks the user to confirm buying a purchase with an already linked bank
 * card. onCreate builds the presenter by hand from the screen component before super.onCreate. The
 * Moxy binder fills the presenter's params from getParams, which reads them lazily from the
 * hosting activity. onCreateActions offers two actions: id 1 carries the price text and id 2 the
 * cancel label. Clicking action 1 starts the payment through the presenter's interactor. As a
 * PaymentView, the fragment forwards progress to the activity, shows errors as toasts, puts titles
 * into the guidance title view and runs router updates.
 */
package com.tordaria.zabava.ui.purchase.card.view.buyconfirmation;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import billing.AnalyticsSender;

import com.tordaria.zabava.ui.purchase.card.presenter.buyconfirmation.BuyConfirmationPresenter;

import app.refill.AppComponent;

import app.purchase.confirm.BuyConfirmationConsumer;

import app.toast.RxUtils;
import app.toast.ToastHelper;

import app.mvp2.ActionListFragment;

import app.refill.AppComponent.ScreenComponent;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.payment.linkedcard.LinkedCardPaymentParams;
import app.payment.linkedcard.PaymentParamsHolder;
import app.payment.linkedcard.PaymentView;

import moxy.presenter.InjectPresenter;

import app.mvp.ProgressView;

import app.payment2.BankCardPaymentDetails;
import app.payment2.PaymentsInteractor;

import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.tw.R;

import schedulers.RxSchedulers;

import app.util3.SharedUtilsKt;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import app.ui.support.ViewUtilsKt;

import app.analytic.AnalyticEventSender;

import app.util4.ArgumentsExtractor;
import app.util4.ResourceResolver;

import ui.card2.ToggleSource;

import kotlin.Lazy;
import kotlin.Unit;

public final class BuyConfirmationFragment extends ActionListFragment implements PaymentView, ToggleSource {
    /**
     * Resolves the payment parameters on the first getValue. requireActivity throws while the
     * fragment is detached, so getParams must not be called before attachment.
     */
    public final Lazy paramsProvider;
    /**
     * Built in onCreate and replaceable through the binder's bind; getPresenter throws while this
     * is null.
     */
    @InjectPresenter
    public BuyConfirmationPresenter presenter;
    /**
     * Assigned in onCreate; applyUpdate throws an uninitialized-property exception if it is still
     * null.
     */
    public ScreenRouter router;

    public BuyConfirmationFragment() {
        // The hosting activity holds the payment parameters
        final class ParamsLoader extends Lambda implements Function0 {
            public ParamsLoader() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The hosting activity must implement PaymentParamsHolder, otherwise this cast
                // throws ClassCastException.
                return ((PaymentParamsHolder) BuyConfirmationFragment.this.requireActivity()).getPaymentParams();
            }
        }
        paramsProvider = SharedUtilsKt.lazyUnsafe(new ParamsLoader());
    }

    public final BuyConfirmationPresenter getPresenter() {
        BuyConfirmationPresenter buyConfirmationPresenter = this.presenter;
        if (buyConfirmationPresenter != null) {
            return buyConfirmationPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
    public final LinkedCardPaymentParams getParams() {
        return (LinkedCardPaymentParams) paramsProvider.getValue();
    }
    @Override
    public GuidanceStylist onCreateGuidanceStylist() {
        return new BuyConfirmationFragment$ContentPresenter();
    }
    @Override
    public GuidedActionsStylist onCreateActionsStylist() {
        return new BuyConfirmationFragment$ActionButtonPresenter();
    }
    @Override
    public int onProvideTheme() {
        return R.style.Theme_Tv_BuyWithCard;
    }
    @Override
    public void showProgress() {
        // Does nothing when the fragment is detached, since a null activity fails the instanceof
        // test. It also does nothing when the activity is not a ProgressView.
        FragmentActivity activity = getActivity();
        ProgressView progressView;
        if (activity instanceof ProgressView) {
            progressView = (ProgressView) activity;
        } else {
            progressView = null;
        }
        if (progressView != null) {
            progressView.showProgress();
        }
    }
    @Override
    public void hideProgress() {
        // Uses the same guard as showProgress: with no activity, or one that is not a
        // ProgressView, nothing is called.
        FragmentActivity activity = getActivity();
        ProgressView progressView;
        if (activity instanceof ProgressView) {
            progressView = (ProgressView) activity;
        } else {
            progressView = null;
        }
        if (progressView != null) {
            progressView.hideProgress();
        }
    }
    @Override
    public boolean isEnabled() {
        getPresenter().confirmPurchase();
        return true;
    }

    @Override
    public void error(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        ToastHelper.ToastFactory companion = ToastHelper.ToastFactory;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The message is shown as a short toast built for the fragment's context.
        companion.error(context, message, android.widget.Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> lambda) {
        Intrinsics.checkNotNullParameter(lambda, "lambda");
        ScreenRouter screenRouter = this.router;
        if (screenRouter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("router");
            throw null;
        }
        // The lambda receives the router this fragment got from the screen component in onCreate.
        lambda.invoke(screenRouter);
    }

    @Override
    public void onCreateActions(List<GuidedAction> list, Bundle bundle) {
        String byPeriod;
        GuidedAction guidanceAction;
        Intrinsics.checkNotNullParameter(list, "actions");
        getActivity();
        // Picks the title of the pay action from the same three cases as the presenter's
        // description: trial, variants or plain. A null isTrial is treated as not a trial.
        if (Intrinsics.areEqual(getParams().getPurchase().isTrial(), Boolean.TRUE)) {
            byPeriod = getParams().getPurchase().getPurchaseInfo().getTrialByPeriod();
        } else if (getParams().getPurchase().hasPurchaseVariants()) {
            Variant selectedVariant = null;
            Iterable<Variant> variants = getParams().getPurchase().getVariants();
            if (variants != null) {
                for (Variant variant : variants) {
                    // Without a variant_id argument no variant matches, and the pay title ends up
                    // empty.
                    Integer variantId = ArgumentsExtractor.getInteger(getParams().getArguments(), "variant_id");
                    if (variantId != null && variant.getId() == variantId.intValue()) {
                        selectedVariant = variant;
                        break;
                    }
                }
            }
            OptionsPaymentMethod paymentMethod = null;
            Iterable<OptionsPaymentMethod> paymentMethods;
            // Example: for variant 7 with methods of ids 1 and 2, and a payment method of id 2 in
            // params, the second method's pay text is used.
            if (selectedVariant != null && (paymentMethods = selectedVariant.getPaymentMethods()) != null) {
                for (OptionsPaymentMethod method : paymentMethods) {
                    if (method.getId() == getParams().getPaymentMethod().getId()) {
                        paymentMethod = method;
                        break;
                    }
                }
            }
            if (paymentMethod != null) {
                byPeriod = paymentMethod.getPay();
            } else {
                byPeriod = null;
            }
            // In the variant case a missing pay text becomes an empty string. The trial and plain
            // branches use their period text as returned.
            if (byPeriod == null) {
                byPeriod = "";
            }
        } else {
            byPeriod = getParams().getPurchase().getPurchaseInfo().getByPeriod();
        }
        // Action 1 is the pay button, titled with the period or price text; onGuidedActionClicked
        // recognizes it by this id.
        guidanceAction = new GuidedAction.Builder(requireContext())
                .id(1L)
                .title(byPeriod)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .editable(false)
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                .checkSetId(0)
                .subActions(null).build();
        list.add(guidanceAction);
        // The cancel label is read from resources through the activity.
        byPeriod = getActivity().getString(R.string.buy_with_card_action_cancel);
        // Action 2 is the cancel button, built with the same settings as action 1 apart from its
        // id and title.
        guidanceAction = new GuidedAction.Builder(requireContext())
                .id(2L)
                .title(byPeriod)
                .editTitle(null)
                .description(null)
                .editDescription(null)
                .icon(null)
                .editable(false)
                .inputType(524289)
                .descriptionInputType(524289)
                .editInputType(1)
                .descriptionEditInputType(1)
                .enabled(true).focusable(true).autoSaveRestoreEnabled(true)
                .checkSetId(0)
                .subActions(null).build();
        list.add(guidanceAction);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        long id = guidanceAction.getId();
        // Action 1 pays with the linked card, action 2 cancels
        if (id == 1L) {
            BuyConfirmationPresenter buyConfirmationPresenter = getPresenter();
            // presenter.params holds the object the binder took from getParams, so it is the same
            // purchase, method and card shown on this screen.
            LinkedCardPaymentParams params = buyConfirmationPresenter.params;
            // The payment method and the linked card from params together describe how to pay.
            BankCardPaymentDetails paymentDetails = new BankCardPaymentDetails(params.getPaymentMethod(), params.getBankCard());
            // The payment Maybe is observed on the presenter's schedulers. The consumer tagged 0
            // receives the success value and the one tagged 1 the error, and the subscription is
            // handed to the presenter's addDisposable.
            buyConfirmationPresenter.addDisposable(buyConfirmationPresenter.applyObservableDefaults(RxUtils.observeOnMaybe(
                    buyConfirmationPresenter.paymentsInteractor.payWithPaymentDetails(params.getPurchase(), paymentDetails, params.getArguments()),
                    buyConfirmationPresenter.rxSchedulers))
                    .subscribe(new BuyConfirmationConsumer(buyConfirmationPresenter, 0), new BuyConfirmationConsumer(buyConfirmationPresenter, 1)));
        } else if (id == 2L) {
            getPresenter().confirmPurchase();
        }
    }

    @Override
    public void updateDialogTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        // Must run after the view exists: with no view the cast yields null and setText throws.
        View view = getView();
        ((AppCompatTextView) (view == null ? null : view.findViewById(R.id.guidance_title))).setText(str);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Dependencies are taken from the screen component by hand
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ViewUtilsKt.findRouter(this);
        routing.AppRouter module = new routing.AppRouter(7);
        AppComponent.ScreenComponent screenComponent = component;
        // Each provider result below is checked with requireNonNull, so a missing dependency fails
        // here with that message rather than later.
        AppComponent.Dependencies appComponent = screenComponent.appComponent.dependencies;
        AppComponent.ScreenComponent screenComponentImpl = screenComponent;
        AnalyticEventSender analyticEventSender = appComponent.provideAnalyticManager();
        Objects.requireNonNull(analyticEventSender, "Cannot return null from a non-@Nullable component method");
        // Stores the analytics sender in analyticManager, a field this class does not declare.
        analyticManager = analyticEventSender;
        // The fragment's router and the one given to the presenter come from two separate
        // getScreenRouter calls.
        router = screenComponentImpl.getScreenRouter();
        RxSchedulers rxSchedulers = appComponent.provideRxSchedulersAbs();
        Objects.requireNonNull(rxSchedulers, "Cannot return null from a non-@Nullable component method");
        PaymentsInteractor paymentsInteractor = appComponent.getPaymentsInteractor();
        Objects.requireNonNull(paymentsInteractor, "Cannot return null from a non-@Nullable component method");
        ErrorMessageResolver errorMessageResolver = appComponent.provideErrorMessageResolver();
        Objects.requireNonNull(errorMessageResolver, "Cannot return null from a non-@Nullable component method");
        ResourceResolver resourceResolver = appComponent.provideResourceResolver();
        Objects.requireNonNull(resourceResolver, "Cannot return null from a non-@Nullable component method");
        ScreenRouter screenRouter = screenComponentImpl.getScreenRouter();
        AnalyticsSender analyticsSender = appComponent.getBillingEventsManager();
        Objects.requireNonNull(analyticsSender, "Cannot return null from a non-@Nullable component method");
        Objects.requireNonNull(module);
        // Null checks named after the presenter's constructor parameters, run before it is
        // constructed.
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulersAbs");
        Intrinsics.checkNotNullParameter(paymentsInteractor, "paymentsInteractor");
        Intrinsics.checkNotNullParameter(errorMessageResolver, "errorMessageResolver");
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(screenRouter, "router");
        Intrinsics.checkNotNullParameter(analyticsSender, "billingEventsManager");
        // The presenter is assigned before super.onCreate runs, so any getPresenter call made from
        // there finds it.
        presenter = new BuyConfirmationPresenter(rxSchedulers, paymentsInteractor, errorMessageResolver, resourceResolver, screenRouter, analyticsSender);
        super.onCreate(bundle);
    }
}
