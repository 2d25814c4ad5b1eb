/*
 * Gathers several small RxJava callbacks for BillingPresenter into one Consumer, with the branch
 * picked by the selector. Selectors 0, 1, 3 and every value above 3 take a Throwable. Selector 0
 * logs and navigates back; 1 and the default mark the purchase completed and call handleError; 3
 * posts the error as a pending action and logs it. Selector 2 takes the CancelSubscriptionResponse
 * of a cancellation, closes the flow and records analytics.
 */
package billing.callbacks;

import app.analytic.data.PurchaseAnalyticData;
import app.analytic.AnalyticEventSender;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import app.payment2.PaymentsInteractor;

import java.util.ArrayList;
import java.util.Objects;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.PurchaseUnsubscribeEvent;
import ru.rt.video.app.networkdata.data.CancelSubscriptionResponse;
import ru.rt.video.app.networkdata.data.push.DisplayData;
import ru.rt.video.app.networkdata.data.push.PushMessage;

import ui.screen.PaymentMethodsView;

public final class PresenterErrorConsumer implements io.reactivex.functions.Consumer {
    public final int selector;
    public final BillingPresenter presenter;

    public PresenterErrorConsumer(BillingPresenter billingPresenter, int i) {
        this.selector = i;
        this.presenter = billingPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        BillingPresenter billingPresenter = this.presenter;
        Throwable th;
        String value;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                th = (Throwable) obj;
                timber.log.Timber.Forest.e(th);
                ((PaymentMethodsView) billingPresenter.getViewState()).navigate(NavigateToPurchaseScreen.INSTANCE);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                th = (Throwable) obj;
                // Same handling as the default branch.
                billingPresenter.purchaseCompleted = true;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "ex");
                billingPresenter.handleError(th, NoOpLambda.INSTANCE);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                CancelSubscriptionResponse cancelSubscriptionResponse = (CancelSubscriptionResponse) obj;
                // Progress indicators are cleared and the option is marked updated before the
                // fragment closes; analytics are recorded after closing.
                billingPresenter.progressHandler.clearAll();
                billingPresenter.purchaseRepository.onPurchaseOptionsUpdated(new ArrayList(kotlin.collections.CollectionsKt.listOf(billingPresenter.purchaseOption)));
                billingPresenter.closeFragment();
                PurchaseAnalyticData purchaseAnalyticData = billingPresenter.purchaseAnalyticData;
                // validUntil comes from the pending notification: its display subMessage if set,
                // else its display message, else null. For example, a display with a message but
                // no subMessage records that message.
                PushMessage pushMessage = billingPresenter.pendingNotification;
                String subMessage = null;
                if (pushMessage != null) {
                    DisplayData display = pushMessage.getDisplay();
                    if (display != null) {
                        subMessage = display.getSubMessage();
                    }
                }
                if (subMessage == null) {
                    PushMessage pushMessage2 = billingPresenter.pendingNotification;
                    if (pushMessage2 != null) {
                        DisplayData display2 = pushMessage2.getDisplay();
                        if (display2 != null) {
                            value = display2.getMessage();
                        } else {
                            value = null;
                        }
                    } else {
                        value = null;
                    }
                } else {
                    value = subMessage;
                }
                purchaseAnalyticData.setValidUntil(value);
                AnalyticEventSender analyticEventSender = billingPresenter.purchaseAnalytics;
                AnalyticActions analyticActions = AnalyticActions.PURCHASE_UNSUBSCRIBE;
                PurchaseUnsubscribeEvent unsubscribeEvent = billingPresenter.createPurchaseUnsubscribeEvent();
                // Throws NullPointerException if the presenter holds no analytics sender.
                Objects.requireNonNull(analyticEventSender);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticActions, "action");
                analyticEventSender.sendEvent(analyticEventSender.analyticEventHelper.createPurchaseUnsubscribeEvent(analyticActions, unsubscribeEvent));
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                th = (Throwable) obj;
                PaymentsInteractor billingInteractor = billingPresenter.billingInteractor;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "ex");
                // The error is posted as a Kotlin Result failure through postPendingAction and
                // then logged; nothing is shown to the user here.
                billingInteractor.postPendingAction(kotlin.ResultKt.createFailure(th));
                timber.log.Timber.Forest.e(th);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                th = (Throwable) obj;
                billingPresenter.purchaseCompleted = true;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "ex");
                billingPresenter.handleError(th, NoOpLambda.INSTANCE);
                return;
        }
    }
}
