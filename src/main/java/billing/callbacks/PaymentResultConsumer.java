/*
 * Handles the final outcome of a payment for BillingPresenter as an RxJava Consumer. Selector 0
 * takes a core.ResultUtils wrapper. On success its value is the ticket id and completePurchase
 * runs; on failure the purchase is marked completed and the error goes to handleError. Any other
 * selector takes a TicketResponse: it tells PurchaseRepository the option was updated and
 * purchased, records ticket and method ids, and sends the purchase-result and AppsFlyer completion
 * events.
 */
package billing.callbacks;

import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;

import app.error.ApiErrorException;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import java.util.ArrayList;
import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.PurchaseAppsFlyerEvent;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.TicketResponse;
import ru.rt.video.app.tw.R;

public final class PaymentResultConsumer implements io.reactivex.functions.Consumer {
    public final int selector;
    public final BillingPresenter presenter;
    /**
     * Its id is written to the analytics data on both success paths.
     */
    public final PaymentMethod paymentMethod;

    public PaymentResultConsumer(BillingPresenter billingPresenter, PaymentMethod paymentMethod, int i) {
        this.selector = i;
        this.presenter = billingPresenter;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        BillingPresenter billingPresenter = this.presenter;
        Throwable error;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                core.ResultUtils resultUtils = (core.ResultUtils) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultUtils, "result");
                // Unless the result is a failure, it is taken as the ticket id and must be a
                // String. Otherwise the cast fails.
                if (resultUtils.isSuccess()) {
                    Object ticketId = resultUtils.getOrNull();
                    // Throws the wrapped exception if the value is itself a Kotlin Result failure.
                    kotlin.ResultKt.throwOnFailure(ticketId);
                    billingPresenter.purchaseAnalyticData.setTickedId((String) ticketId);
                    billingPresenter.purchaseAnalyticData.setPaymentMethodId(paymentMethod.getId());
                    billingPresenter.completePurchase();
                    return;
                }
                // On failure completePurchase is not called; purchaseCompleted is set directly
                // before handleError.
                billingPresenter.purchaseCompleted = true;
                error = resultUtils.exceptionOrNull();
                // A failure that carries no exception still reaches handleError, as an
                // ApiErrorException with the general payment error text.
                if (error == null) {
                    error = new ApiErrorException(-4, billingPresenter.resourceResolver.getString(R.string.general_payment_error), null, 4);
                }
                billingPresenter.handleError(error, NoOpLambda.INSTANCE);
                return;
            default:
                TicketResponse ticketResponse = (TicketResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                // Set before the repository is notified and before any analytics are sent.
                billingPresenter.purchaseCompleted = true;
                // Each repository call gets its own new single-element list holding the current
                // purchase option.
                billingPresenter.purchaseRepository.onPurchaseOptionsUpdated(new ArrayList(kotlin.collections.CollectionsKt.listOf(billingPresenter.purchaseOption)));
                billingPresenter.purchaseRepository.onPurchaseSuccess(new ArrayList(kotlin.collections.CollectionsKt.listOf(billingPresenter.purchaseOption)));
                billingPresenter.purchaseAnalyticData.setTickedId(ticketResponse.getTicketId());
                billingPresenter.purchaseAnalyticData.setPaymentMethodId(paymentMethod.getId());
                AnalyticEventSender purchaseAnalytics = billingPresenter.purchaseAnalytics;
                AnalyticActions analyticActions = AnalyticActions.PURCHASE_RESULT;
                // Unlike the error path in BuyContentConsumer, this uses sendPurchaseResultEvent
                // with the extra purchase_variant argument.
                purchaseAnalytics.sendPurchaseResultEvent(analyticActions, billingPresenter.createPurchaseResultEvent(), "purchase_variant");
                SimpleAnalyticEventSender appsFlyerAnalytics = billingPresenter.appsFlyerAnalytics;
                analyticActions = AnalyticActions.PURCHASE_COMPLETION_APPS_FLYER;
                PurchaseAppsFlyerEvent appsFlyerEvent = billingPresenter.createAppsFlyerEvent();
                // Throws NullPointerException if the presenter holds no AppsFlyer sender, before
                // the event is sent.
                Objects.requireNonNull(appsFlyerAnalytics);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticActions, "action");
                appsFlyerAnalytics.sendEvent(appsFlyerAnalytics.analyticEventHelper.createAppsFlyerPurchaseEvent(analyticActions, appsFlyerEvent));
                return;
        }
    }
}
