/*
 * A Consumer for RefillPresenter streams, with its behavior chosen by the constructor's mode. Mode
 * 0 receives a Triple of account summary, payment methods and bank cards. It derives a balance and
 * a refill amount from the summary and passes everything to a new ChooseCardNavigator, which opens
 * the card screen. Any other mode receives a Throwable, shows the resolved error and hides the
 * progress indicator.
 */
package app.payment.refill;

import com.tordaria.zabava.ui.purchase.refill.presenter.RefillPresenter;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;
import app.util3.SharedUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.payment.api.data.AccountSummary;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

public final class RefillSummaryConsumer implements Consumer {
    public final int mode;
    public final RefillPresenter presenter;

    public RefillSummaryConsumer(RefillPresenter refillPresenter, int mode) {
        this.mode = mode;
        this.presenter = refillPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int balance;
        int refillAmount;
        // Mode 0 is the only success path. Every other value is treated as an error signal.
        int currentMode = this.mode;
        int defaultValue = 0;
        switch (currentMode) {
            case 0:
                RefillPresenter refillPresenter = this.presenter;
                Triple triple = (Triple) obj;
                Intrinsics.checkNotNullParameter(refillPresenter, "this$0");
                // The casts depend on the Triple's order being summary, payment methods, bank
                // cards.
                AccountSummary accountSummary = (AccountSummary) triple.component1();
                PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) triple.component2();
                GetBankCardsResponse getBankCardsResponse = (GetBankCardsResponse) triple.component3();
                Integer ossBalance = accountSummary.getOssBalance();
                if (ossBalance != null) {
                    // A null OSS balance becomes 0. The balance is passed on without conversion.
                    balance = ossBalance.intValue();
                } else {
                    balance = 0;
                }
                Integer ossRefillAmount = accountSummary.getOssRefillAmount();
                if (ossRefillAmount != null) {
                    // Only the refill amount goes through SharedUtilsKt.hundredthsToIntCeil. A
                    // null OSS refill amount becomes 0 without conversion.
                    refillAmount = SharedUtilsKt.hundredthsToIntCeil(ossRefillAmount.intValue());
                } else {
                    refillAmount = 0;
                }
                ScreenRouter router = refillPresenter.router;
                Intrinsics.checkNotNullExpressionValue(paymentMethodsResponse, "paymentMethods");
                Intrinsics.checkNotNullExpressionValue(getBankCardsResponse, "bankCards");
                // A new navigator is built for each emission, so nothing from earlier summaries is
                // kept.
                ChooseCardNavigator chooseCardNavigator = new ChooseCardNavigator(router, paymentMethodsResponse, getBankCardsResponse, refillAmount, balance);
                chooseCardNavigator.openCardChooser();
                return;
            default:
                RefillPresenter refillPresenter2 = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(refillPresenter2, "this$0");
                String errorMessage = ErrorMessageResolver.getErrorMessage(refillPresenter2.errorMessageResolver, error, defaultValue, 2);
                // The error is shown before the progress indicator is hidden. Both calls always
                // run on this path.
                refillPresenter2.getViewState().error(errorMessage);
                refillPresenter2.getViewState().hideProgress();
                return;
        }
    }
}
