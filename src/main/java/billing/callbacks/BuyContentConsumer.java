/*
 * Routes the outcomes of a content purchase back into BillingPresenter as an RxJava Consumer whose
 * branch is fixed when it is built. Selector 0 handles a BuyContentResponse, selector 1 handles an
 * Optional holding a bank card, and every other value handles a Throwable. Each branch reads and
 * writes presenter fields directly, such as purchaseAnalyticData, purchaseCompleted and router.
 * The captured payment method supplies the id written for analytics. accept casts obj without a
 * check, so the selector must match what the stream emits.
 */
package billing.callbacks;

import app.analytic.AnalyticEventSender;

import android.content.Context;
import android.content.Intent;

import app.error.ApiErrorException;

import app.network.errors.BlockScreenException;

import app.payment.linkedcard.LinkedCardPaymentParams;

import kotlin.collections.SetsKt;

import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;
import com.tordaria.zabava.ui.purchase.card.view.buyconfirmation.BuyConfirmationActivity;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import app.util2.CommonUtilsKt;

import billing.BillingException;
import billing.BillingResponseCode;

import java.util.Objects;

import app.purchase2.PurchaseFlowException;
import app.purchase2.PurchaseInteractor;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.networkdata.data.BuyContentResponse;
import ru.rt.video.app.networkdata.data.PaymentMethod;
import ru.rt.video.app.networkdata.data.TicketStatus;
import ru.rt.video.app.payment.api.data.BankCard;

import app.util4.Optional;

/**
 * Each instance is bound to one presenter, one payment method and one mode, and all three are
 * final after construction.
 */
public final class BuyContentConsumer implements io.reactivex.functions.Consumer {
    /**
     * Only 0 and 1 are tested explicitly; any other number selects the error branch.
     */
    public final int selector;
    public final BillingPresenter presenter;
    public final PaymentMethod paymentMethod;

    public BuyContentConsumer(BillingPresenter billingPresenter, PaymentMethod paymentMethod, int i) {
        this.selector = i;
        this.presenter = billingPresenter;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        BillingPresenter billingPresenter = this.presenter;
        switch (i) {
            case 0: {
                BuyContentResponse buyContentResponse = (BuyContentResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buyContentResponse, "buyContentResponse");
                // Ticket id and payment method id are recorded only for a successful response. A
                // failed response skips the status mapping, is logged and is shown as a general
                // error below.
                if (buyContentResponse.getSuccess()) {
                    billingPresenter.purchaseAnalyticData.setTickedId(buyContentResponse.getTicketId());
                    billingPresenter.purchaseAnalyticData.setPaymentMethodId(paymentMethod.getId());
                    TicketStatus status = buyContentResponse.getStatus();
                    // A null status becomes -1 and falls to default, so it completes the purchase
                    // just as case 1 does. The case numbers are the values the WhenMappings table
                    // stores for each ordinal, not the ordinals themselves.
                    switch (status == null ? -1
                            : BillingPresenter.WhenMappings.$SwitchMap$ru$rt$video$app$networkdata$data$TicketStatus[status.ordinal()]) {
                        case 1:
                            billingPresenter.completePurchase();
                            break;
                        case 2:
                        case 3:
                        case 4:
                            // Cases 2 to 4 close the screen without calling completePurchase.
                            billingPresenter.closeFragment();
                            break;
                        case 5:
                        case 6:
                        case 7:
                            // Cases 5 to 7 get the same log-and-general-error treatment as an
                            // unsuccessful response.
                            timber.log.Timber.Forest.e("buyContentResponse = " + buyContentResponse);
                            billingPresenter.showGeneralError();
                            break;
                        default:
                            billingPresenter.completePurchase();
                            break;
                    }
                    return;
                }
                timber.log.Timber.Forest.e("buyContentResponse = " + buyContentResponse);
                billingPresenter.showGeneralError();
                return;
            }
            case 1: {
                Optional optional = (Optional) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                // An empty Optional gives null, and then nothing happens: there is no navigation
                // and no error.
                BankCard bankCard = (BankCard) optional.get();
                if (bankCard != null) {
                    ScreenRouter screenRouter = billingPresenter.router;
                    // Packs the presenter's purchase option and arguments, together with the card
                    // and the method, into one LinkedCardPaymentParams. It is sent as the
                    // ARG_BUY_CONFIRMATION_CARD_PARAMS extra of the BuyConfirmationActivity
                    // intent.
                    LinkedCardPaymentParams linkedCardPaymentParams = new LinkedCardPaymentParams(billingPresenter.purchaseOption, bankCard, paymentMethod, billingPresenter.arguments);
                    Objects.requireNonNull(screenRouter);
                    Context context = screenRouter.context;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                    Intent intent = new Intent(context, BuyConfirmationActivity.class);
                    CommonUtilsKt.withExtras(intent, new kotlin.Pair<>("ARG_BUY_CONFIRMATION_CARD_PARAMS", linkedCardPaymentParams));
                    screenRouter.startIntent(intent);
                }
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingPresenter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
                // Set before the type checks, so every branch leaves the purchase marked completed
                // except PurchaseFlowException, which resets it to false.
                billingPresenter.purchaseCompleted = true;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "exception");
                // the billing screen is closed afterwards unless a Google account has to be added
                boolean closeScreen = true;
                // Order matters here. A BillingException is first checked against four codes and
                // later against USER_CANCELED, so any other billing code reaches the final else
                // and shows a message.
                if (th instanceof PurchaseFlowException) {
                    billingPresenter.purchaseCompleted = false;
                    billingPresenter.getViewState().showAddGoogleAccount();
                    closeScreen = false;
                } else if ((th instanceof BillingException) && kotlin.collections.ArraysKt.contains(new BillingResponseCode[]{BillingResponseCode.ITEM_ALREADY_OWNED, BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingResponseCode.BILLING_UNAVAILABLE, BillingResponseCode.SERVICE_UNAVAILABLE}, ((BillingException) th).getBillingResponse())) {
                    timber.log.Timber.Forest.d(th);
                    billingPresenter.monitoringInteractor.notifyPurchaseError(th);
                } else if ((th instanceof ApiErrorException) && SetsKt.setOf(new Integer[]{2000035, 2000034}).contains(((ApiErrorException) th).getErrorCode())) {
                    billingPresenter.showRefillNeeded((ApiErrorException) th);
                } else if (th instanceof BlockScreenException) {
                    billingPresenter.showBlockingScreen((BlockScreenException) th);
                } else if ((th instanceof BillingException) && ((BillingException) th).getBillingResponse() == BillingResponseCode.USER_CANCELED) {
                    // A user cancellation is reported as a new PurchaseFailedException rather than
                    // the original exception, and nothing is shown.
                    billingPresenter.monitoringInteractor.notifyPurchaseError(new PurchaseInteractor.PurchaseFailedException());
                } else {
                    // Fallback: resolves readable text for the throwable, logs it, reports it to
                    // monitoring, and shows the text through the view.
                    String message = ErrorMessageResolver.getErrorMessage$default(billingPresenter.errorMessageResolver, th, 0, 2);
                    timber.log.Timber.Forest.e(th);
                    billingPresenter.monitoringInteractor.notifyPurchaseError(th);
                    billingPresenter.getViewState().showError(message, true);
                }
                int billingResponse;
                // The analytics result code is the billing response code for a BillingException
                // and 0 for anything else; for example, a BlockScreenException records 0.
                if (th instanceof BillingException) {
                    billingResponse = ((BillingException) th).getBillingResponse().getCode();
                } else {
                    billingResponse = 0;
                }
                billingPresenter.purchaseAnalyticData.setResultCode(billingResponse);
                billingPresenter.purchaseAnalyticData.setPaymentMethodId(paymentMethod.getId());
                // The purchase-result event is sent from every error branch, including the
                // Google-account case, and always before the fragment is closed.
                AnalyticEventSender.sendPurchaseResult$default(billingPresenter.purchaseAnalytics, AnalyticActions.PURCHASE_RESULT, billingPresenter.createPurchaseResultEvent(), null, 4);
                if (closeScreen) {
                    billingPresenter.closeFragment();
                }
                return;
            }
        }
    }
}
