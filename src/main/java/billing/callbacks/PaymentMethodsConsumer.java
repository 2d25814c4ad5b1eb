/*
 * Drives the start of a purchase for BillingPresenter in two RxJava stages chosen by the selector.
 * Selector 0 takes the PIN check result and does one of three things: checks the status of an
 * unsubscribe or cancellation, starts fetching payment methods, or navigates back. The fetch
 * subscribes a new instance of this class with selector 1. Selector 1 finds the current payment
 * method, then either shows a choice among several methods or proceeds with the current one. In
 * both cases it writes the variant id into the presenter's arguments map for later steps.
 * Subscriptions go into the presenter's disposables.
 */
package billing.callbacks;

import app.analytic.AnalyticEventSender;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import app.cache.CallbackConsumer;

import billing.BillingException;
import billing.BillingResponseCode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pin.PinValidationResult;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.Variant;

import app.toast.RxUtils;

import app.util4.ArgumentsExtractor;

import ui.screen.PaymentMethodsView;

public final class PaymentMethodsConsumer implements io.reactivex.functions.Consumer {
    public final int selector;
    public final BillingPresenter presenter;
    /**
     * Passed unchanged from stage 0 into stage 1 and on to processPaymentMethod.
     */
    public final boolean selectDefault;

    public PaymentMethodsConsumer(BillingPresenter billingPresenter, boolean selectDefault, int i) {
        this.selector = i;
        this.presenter = billingPresenter;
        this.selectDefault = selectDefault;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        BillingPresenter billingPresenter = this.presenter;
        boolean selectDefault = this.selectDefault;
        Iterator it;
        Object next;
        PaymentMethod paymentMethod;
        switch (i) {
            case 0:
                PinValidationResult pinValidationResult = (PinValidationResult) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                // A PIN that was not validated leads straight back through NavigateToCancelScreen,
                // without notifying monitoring or sending analytics.
                if (pinValidationResult.wasPinValidated) {
                    billingPresenter.monitoringInteractor.notifyPurchaseStarted(billingPresenter.purchaseOption);
                    // UNSUBSCRIBE and CANCEL_REQUEST skip the payment-method fetch and call
                    // checkPurchaseStatus with a retry callback. Every other action first sends
                    // the purchase-request analytics event.
                    if (kotlin.collections.ArraysKt.contains(new PurchaseAction[]{PurchaseAction.UNSUBSCRIBE, PurchaseAction.CANCEL_REQUEST}, billingPresenter.purchaseOption.getAction())) {
                        billingPresenter.checkPurchaseStatus(false, new RetryPaymentLambda(billingPresenter));
                    } else {
                        AnalyticEventSender.sendPurchaseRequest$default(billingPresenter.purchaseAnalytics, AnalyticActions.PURCHASE_REQUEST, billingPresenter.purchaseRequestEvent, null, 4);
                        // Observed on the presenter's schedulers. Success re-enters this class at
                        // selector 1. Failure goes to PresenterErrorConsumer selector 1, which
                        // marks the purchase completed and calls handleError.
                        billingPresenter.disposables.add(RxUtils.observeOnMaybe(billingPresenter.billingInteractor.fetchPaymentMethods(), billingPresenter.rxSchedulers).subscribe(new PaymentMethodsConsumer(billingPresenter, selectDefault, 1), new PresenterErrorConsumer(billingPresenter, 1)));
                    }
                } else {
                    ((PaymentMethodsView) billingPresenter.getViewState()).navigate(NavigateToCancelScreen.INSTANCE);
                }
                return;
            default:
                PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                it = paymentMethodsResponse.getItems().iterator();
                // Linear search for the item whose id equals currentPaymentMethodId; when none
                // matches, next ends as null.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (((PaymentMethod) next).getId() != paymentMethodsResponse.getCurrentPaymentMethodId());
                paymentMethod = (PaymentMethod) next;
                // A current method that is absent from the list ends in the general error.
                if (paymentMethod == null) {
                    billingPresenter.showGeneralError();
                } else if (!paymentMethodsResponse.isDefaultSelected() && paymentMethodsResponse.getItems().size() > 1) {
                    // If the option cannot be bought, the flow ends with a
                    // PURCHASE_OPTIONS_NOT_FOUND billing error instead of the choice screen.
                    if (billingPresenter.billingInteractor.isPurchaseAvailable(billingPresenter.purchaseOption)) {
                        // Uses the variant whose id matches the variant_id argument. If there is
                        // no argument or no match, it falls back to kotlin.collections.CollectionsKt.J over the option's
                        // variants.
                        Number variantId = ArgumentsExtractor.getNumber(billingPresenter.arguments, "variant_id");
                        Variant variant;
                        if (variantId != null) {
                            Object item;
                            int intValue = variantId.intValue();
                            Iterable<Variant> variants = billingPresenter.purchaseOption.getVariants();
                            // A null variants list leaves variant null, and the fallback below
                            // then also gives null.
                            if (variants != null) {
                                Iterator it2 = variants.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        item = null;
                                        break;
                                    }
                                    item = it2.next();
                                    if (((Variant) item).getId() == intValue) {
                                        break;
                                    }
                                }
                                variant = (Variant) item;
                            } else {
                                variant = null;
                            }
                        } else {
                            variant = null;
                        }
                        if (variant == null) {
                            List<Variant> variants2 = billingPresenter.purchaseOption.getVariants();
                            if (variants2 != null) {
                                variant = kotlin.collections.CollectionsKt.firstOrNull(variants2);
                            } else {
                                variant = null;
                            }
                        }
                        Map map = billingPresenter.arguments;
                        // The resolved id, or null, overwrites the argument, so later steps see
                        // the variant actually shown. For example, variant_id 7 with no variant 7
                        // in the option becomes the first variant's id.
                        map.put("variant_id", variant != null ? Integer.valueOf(variant.getId()) : null);
                        billingPresenter.getViewState().showChoicePaymentMethodFragment(paymentMethodsResponse, billingPresenter.purchaseOption, variant);
                        // Listens for later choices on the options-payment-method stream and hands
                        // each one to CallbackConsumer together with this response.
                        // ON_ERROR_MISSING means an error on that stream goes to RxJava's global
                        // handler instead of being handled here.
                        io.reactivex.disposables.Disposable disposable = billingPresenter.billingInteractor.observeOptionsPaymentMethods().subscribe(new CallbackConsumer(billingPresenter, paymentMethodsResponse), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
                        billingPresenter.disposables.add(disposable);
                    } else {
                        // Marked completed before handleError, as in the other error paths.
                        billingPresenter.purchaseCompleted = true;
                        billingPresenter.handleError(new BillingException(BillingResponseCode.PURCHASE_OPTIONS_NOT_FOUND), NoOpLambda.INSTANCE);
                    }
                } else {
                    // A variant_id that is missing or null is filled in; an existing value is kept
                    // as it is.
                    if (billingPresenter.arguments.get("variant_id") == null) {
                        Map map2 = billingPresenter.arguments;
                        Integer variantId = null;
                        Iterable<Variant> variants3 = billingPresenter.purchaseOption.getVariants();
                        if (variants3 != null) {
                            Iterator it3 = variants3.iterator();
                            Object candidate;
                            Object option;
                            // first variant that offers the selected payment method
                            while (true) {
                                if (!it3.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = it3.next();
                                Iterator it4 = ((Variant) candidate).getPaymentMethods().iterator();
                                while (true) {
                                    if (!it4.hasNext()) {
                                        option = null;
                                        break;
                                    }
                                    option = it4.next();
                                    if (((OptionsPaymentMethod) option).getId() == paymentMethod.getId()) {
                                        break;
                                    }
                                }
                                // Stops at the first variant that offers the method; if no variant
                                // offers it, variant_id is stored as null.
                                if (option != null) {
                                    break;
                                }
                            }
                            Variant variant = (Variant) candidate;
                            if (variant != null) {
                                variantId = variant.getId();
                            }
                        }
                        map2.put("variant_id", variantId);
                    }
                    // Runs for every single-choice case, whichever way variant_id was settled
                    // above.
                    billingPresenter.processPaymentMethod(paymentMethod, selectDefault, false);
                }
                return;
        }
    }
}
