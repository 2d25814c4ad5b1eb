/*
 * Presents the confirmation dialog for buying a purchase with a linked card. The binder fills
 * params and defaultScreenAnalytic before it returns the instance. Both must be set before
 * onFirstViewAttach or getAnalyticsPolicy runs. getPurchaseDescription picks a trial text, a text
 * formatted from the chosen variant and payment method, or the plain full description, and
 * onFirstViewAttach shows that text as the dialog title. confirmPurchase reports the purchase to
 * the billing analytics sender and then closes the screen through the router.
 */
package com.tordaria.zabava.ui.purchase.card.presenter.buyconfirmation;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;

import billing.AnalyticsSender;

import app.payment.linkedcard.LinkedCardPaymentParams;
import app.payment.linkedcard.PaymentView;

import moxy.InjectViewState;

import app.mediadetails.MediaItemView;

import app.payment2.PaymentsInteractor;

import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import app.util3.SharedUtilsKt;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import app.util4.ArgumentsExtractor;
import app.util4.ResourceResolver;

@InjectViewState
public final class BuyConfirmationPresenter extends BaseMvpPresenter<PaymentView> {
    /**
     * Set from outside before use; getAnalyticsPolicy throws an uninitialized-property exception
     * while this is still null.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    /**
     * getPurchaseDescription and confirmPurchase dereference this without null checks, so it must
     * be assigned before either runs.
     */
    public LinkedCardPaymentParams params;
    public final RxSchedulers rxSchedulers;
    public final PaymentsInteractor paymentsInteractor;
    public final ErrorMessageResolver errorMessageResolver;
    public final ResourceResolver resourceResolver;
    public final ScreenRouter router;
    public final AnalyticsSender billingEventsManager;

    public BuyConfirmationPresenter(RxSchedulers rxSchedulers, PaymentsInteractor paymentsInteractor, ErrorMessageResolver errorMessageResolver, ResourceResolver resourceResolver, ScreenRouter router, AnalyticsSender analyticsSender) {
        this.rxSchedulers = rxSchedulers;
        this.paymentsInteractor = paymentsInteractor;
        this.errorMessageResolver = errorMessageResolver;
        this.resourceResolver = resourceResolver;
        this.router = router;
        this.billingEventsManager = analyticsSender;
    }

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

    public final String getPurchaseDescription() {
        // A null isTrial counts as false here, so such a purchase falls through to the variant or
        // plain branch.
        if (SharedUtilsKt.booleanOrFalse(params.getPurchase().isTrial())) {
            String trialFullDescription = params.getPurchase().getPurchaseInfo().getTrialFullDescription();
            // A missing trial text yields an empty string rather than null.
            return trialFullDescription == null ? "" : trialFullDescription;
        } else if (params.getPurchase().hasPurchaseVariants()) {
            // The variant chosen on the previous screen is passed in the arguments
            Variant variant = null;
            Iterable<Variant> variants = params.getPurchase().getVariants();
            if (variants != null) {
                for (Variant candidate : variants) {
                    // The argument is read again for each candidate. With no variant_id argument
                    // nothing matches and variant stays null.
                    Integer variantId = ArgumentsExtractor.getInteger(params.getArguments(), "variant_id");
                    // Example: with variants of ids 3 and 7 and variant_id 7, the loop stops on
                    // the second one.
                    if (variantId != null && candidate.getId() == variantId.intValue()) {
                        variant = candidate;
                        break;
                    }
                }
            }
            String pay = null;
            // When no variant matched, both the method and the duration stay unset, so both format
            // arguments become empty strings.
            Iterable<OptionsPaymentMethod> paymentMethods = variant == null ? null : variant.getPaymentMethods();
            OptionsPaymentMethod optionsPaymentMethod = null;
            if (paymentMethods != null) {
                for (OptionsPaymentMethod method : paymentMethods) {
                    // The variant's offer for the same payment method as the one in params
                    // supplies the pay text.
                    if (method.getId() == params.getPaymentMethod().getId()) {
                        optionsPaymentMethod = method;
                        break;
                    }
                }
            }
            ResourceResolver resolver = resourceResolver;
            // The format arguments are the pay text first and the variant duration second. Each is
            // replaced by an empty string when missing.
            int descriptionRes = R.string.purchase_variants_description;
            Object[] formatArgs = new Object[2];
            if (optionsPaymentMethod != null) {
                pay = optionsPaymentMethod.getPay();
            }
            if (pay == null) {
                pay = "";
            }
            formatArgs[0] = pay;
            String str = "";
            if (variant != null) {
                String duration = variant.getDuration();
                if (duration != null) {
                    str = duration;
                }
            }
            formatArgs[1] = str;
            return resolver.getString(descriptionRes, formatArgs);
        } else {
            // When the purchase is neither a trial nor has variants, the full description is
            // returned unchanged.
            return params.getPurchase().getPurchaseInfo().getFullDescription();
        }
    }

    public final void confirmPurchase() {
        AnalyticsSender analyticsSender = billingEventsManager;
        // The single purchase is wrapped in a one-element mutable list before it is reported.
        analyticsSender.notifyPurchaseSuccess(new java.util.ArrayList<>(java.util.Collections.singletonList(params.getPurchase())));
        // Closes the current screen through the router, leaving close's parameter at its default.
        MediaItemView.DefaultImpls.close$default(router, 0, 1, null);
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs for the first attached view; params must already be set, because
        // getPurchaseDescription reads it.
        getViewState().updateDialogTitle(getPurchaseDescription());
    }
}
