/*
 * Drives the bank-card entry screen. On first attach, the purchase state picks the title, subtitle
 * and button texts. bindCard sends the card to the payments interactor, and BindCardCallback
 * reports the result back. Result and error popups go out through the router with a request code,
 * and onActivityResult later maps that code to closing the screen or refocusing the card number.
 * getErrorMessage turns the set of failing fields into one message, and onDestroy posts a failure
 * while a card purchase state is set and isProcessing is false.
 */
package com.tordaria.zabava.ui.bankcard.presenter;

import android.annotation.SuppressLint;

import static com.tordaria.zabava.ui.bankcard.view.CardField.CVV;
import static com.tordaria.zabava.ui.bankcard.view.CardField.DATE;
import static com.tordaria.zabava.ui.bankcard.view.CardField.NUMBER;

import com.tordaria.zabava.ui.bankcard.view.CardField;

import schedulers.RxSchedulers;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.PopupMessage;
import app.ui.support.ScreenRouter;

import app.payment2.PaymentsInteractor;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.mediaview.EmptyTarget;
import ru.rt.video.app.networkdata.data.push.ImageOrientation;
import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import purchase.state.PurchaseByBankCard;
import purchase.state.PurchaseEnd;
import purchase.state.PurchaseStart;
import purchase.state.PurchaseState;
import purchase.state.RefillBillByBankCard;

import app.clicks.CardInputView;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import app.analytic.data.ScreenAnalyticData;
import app.error.ApiErrorException;
import app.pinview.CoreUtilsKt;
import app.toast.RxUtils;

@InjectViewState
public class BankCardPresenter extends BaseMvpPresenter<CardInputView> {
    public final ErrorMessageResolver errorHandler;
    public final PaymentsInteractor bankCardInteractor;
    public final ResourceResolver resourceManager;
    public final RxSchedulers schedulers;
    public final ScreenRouter router;

    public int cardIndex = -1;
    /**
     * Read only by onDestroy here: when true, leaving the screen during a card purchase posts no
     * failure.
     */
    public boolean isProcessing;
    public int pendingId;
    /**
     * Set from outside; decides the on-attach texts, the success wording and whether onDestroy
     * posts a failure.
     */
    public PurchaseState state;
    /**
     * Returned as the analytics policy; starts as empty screen data.
     */
    public ScreenAnalyticData screenState = new ScreenAnalyticData.EmptyScreenData();

    public BankCardPresenter(ResourceResolver resourceManager,
                             PaymentsInteractor bankCardInteractor,
                             RxSchedulers schedulers,
                             ScreenRouter router,
                             ErrorMessageResolver errorHandler) {
        this.resourceManager = resourceManager;
        this.bankCardInteractor = bankCardInteractor;
        this.schedulers = schedulers;
        this.router = router;
        this.errorHandler = errorHandler;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return screenState;
    }

    @SuppressLint("CheckResult")
    public final void bindCard(InputCardData cardData,
                          Function0<Unit> onSuccess,
                          Function1<? super Throwable, Unit> onError) {
        // The Maybe from addBankCard is observed through the schedulers, and the callback disposes
        // its own upstream on success or error.
        RxUtils.observeOnMaybe(bankCardInteractor.addBankCard(cardData), schedulers)
                .subscribeWith(new BindCardCallback(onSuccess, this, onError));
    }

    /**
     * Picks the message for exactly the set of failing fields, in any order. For [DATE, NUMBER]
     * only the number-and-date branch matches: size 2 and both present. An empty list, a duplicate
     * such as [NUMBER, NUMBER], or all three fields fall through to the all-fields message.
     */
    public final String getErrorMessage(List<? extends CardField> fieldNames) {
        int messageId;

        if (hasOnlyFields(fieldNames, NUMBER)) {
            messageId = R.string.bank_card_error_number;
        } else if (hasOnlyFields(fieldNames, DATE)) {
            messageId = R.string.bank_card_error_date;
        } else if (hasOnlyFields(fieldNames, CVV)) {
            messageId = R.string.bank_card_error_cvv;
        } else if (hasOnlyFields(fieldNames, NUMBER, DATE)) {
            messageId = R.string.bank_card_error_number_and_date;
        } else if (hasOnlyFields(fieldNames, NUMBER, CVV)) {
            messageId = R.string.bank_card_error_number_and_cvv;
        } else if (hasOnlyFields(fieldNames, DATE, CVV)) {
            messageId = R.string.bank_card_error_date_and_cvv;
        } else {
            messageId = R.string.bank_card_error_all_fields;
        }

        return resourceManager.getString(messageId);
    }

    public final void showPaymentError() {
        String message = resourceManager.getString(R.string.bank_card_payment_error);
        String button = resourceManager.getString(R.string.bank_card_button_change);

        // 321 is the code onActivityResult matches for this error popup.
        showMessage(message, button, R.drawable.message_error, 321);
    }

    public final void showPaymentSuccess() {
        int messageId = R.string.bank_card_payment_successful;

        // A PurchaseStart state means a card was only being added, so the added-card text replaces
        // the payment text.
        if (state instanceof PurchaseStart) {
            messageId = R.string.bank_card_add_card_success_result;
        }

        // 123 is the code onActivityResult matches for this success popup.
        showMessage(resourceManager.getString(messageId), resourceManager.getString(R.string.bank_card_button_good), R.drawable.message_ok, 123);
    }

    /**
     * The popup opened by showMessage came back with its code: after a success the screen closes,
     * after a payment error the user enters the card again, starting at the number.
     */
    public final void onActivityResult(int requestCode) {
        if (requestCode == 123) {
            getViewState().close();
        } else if (requestCode == 321) {
            getViewState().requestFocusToCardNumber();
        }
    }

    public final void showMessage(String message, String action, int icon, int code) {
        // The action string becomes the label of an empty-link target, and the icon resource is
        // boxed into the last argument.
        PopupMessage customBackgroundModel = new PopupMessage(
                message,
                null,
                "",
                0,
                true,
                "",
                ImageOrientation.PORTRAIT,
                new EmptyTarget(ru.rt.video.app.networkdata.data.mediaview.TargetLink.EmptyTargetLink.INSTANCE, action),
                null,
                null,
                true,
                false,
                Integer.valueOf(icon)
        );

        // The same code is what onActivityResult later receives for this popup.
        router.showPopup(customBackgroundModel, code);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so that, while a card purchase state is set and isProcessing
        // is false, the pending action receives a failure wrapping an ApiErrorException rather
        // than no result.
        if (state instanceof PurchaseByBankCard && !isProcessing) {
            bankCardInteractor.postPendingAction(CoreUtilsKt.failure(new ApiErrorException(-16, "", null, 4)));
        }
        super.onDestroy();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // With no state, or a state of another type, no texts are set on the view.
        if (state != null) {
            if (state instanceof PurchaseByBankCard) {
                PurchaseOption option = ((PurchaseByBankCard) state).getPurchase();

                String typeDescription;

                // The by-period text is kept when the usage model is not SERVICE and that text is
                // non-null. The assignment inside the condition leaves the if body empty; a
                // SERVICE model or a null by-period falls back to the full description.
                if (option.getUsageModel() != UsageModel.SERVICE
                        && (typeDescription = option.getPurchaseInfo().getByPeriod()) != null) {
                } else {
                    typeDescription = option.getPurchaseInfo().getFullDescription();
                }

                // The subtitle is the content name and the button shows the buy label.
                setTexts(this, typeDescription, option.getContentName(), resourceManager.getString(R.string.bank_card_buy));
            } else if (state instanceof PurchaseStart || state instanceof PurchaseEnd) {
                setTexts(this, resourceManager.getString(R.string.bank_card_add_card_title),
                        resourceManager.getString(R.string.bank_card_add_card_subtitle),
                        resourceManager.getString(R.string.bank_card_add_card_button_text));
            } else if (state instanceof RefillBillByBankCard) {
                setTexts(this, resourceManager.getString(R.string.bank_card_refill_bill_title),
                        resourceManager.getString(R.string.bank_card_refill_bill_subtitle),
                        resourceManager.getString(R.string.bank_card_refill_bill_button_text));
            }
        }
    }

    /**
     * True only when the list holds exactly the given fields: the sizes match and all of them are
     * contained. Order is ignored, but a duplicate entry can make the sizes match while a field is
     * missing, and containsAll then fails.
     */
    public static final boolean hasOnlyFields(List<? extends CardField> containsAll, CardField... other) {
        return containsAll.size() == other.length && containsAll.containsAll(ArraysKt.asList(other));
    }

    /**
     * Static, so the presenter is passed in; pushes title, subtitle and button text to its view
     * state in that order.
     */
    public static final void setTexts(BankCardPresenter setTexts, String title, String subtitle, String button) {
        setTexts.getViewState().setTitle(title);
        setTexts.getViewState().setSubtitle(subtitle);
        setTexts.getViewState().setButtonText(button);
    }
}
