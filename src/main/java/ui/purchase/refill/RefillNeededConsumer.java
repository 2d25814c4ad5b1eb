/*
 * Acts as the RxJava Consumer for both outcomes of loading refill payment data, with mode
 * selecting the branch. On success it builds the presenter's ChooseCardNavigator from the router,
 * the payment methods, the bank cards and the presenter's two stored indices. It then asks the
 * view to show the refill actions. On failure it turns the Throwable into a message through the
 * presenter's refillInteractor, shows it and closes the screen.
 */
package ui.purchase.refill;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.purchase.refillneeded.presenter.RefillNeededPresenter;

import app.payment.refill.ChooseCardNavigator;

import app.ui.support.ErrorMessageResolver;
import app.ui.support.ScreenRouter;

import ru.rt.video.app.networkdata.data.PaymentMethodsResponse;
import ru.rt.video.app.payment.api.data.GetBankCardsResponse;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

public final class RefillNeededConsumer implements Consumer {
    public final int mode;
    public final RefillNeededPresenter presenter;

    public RefillNeededConsumer(RefillNeededPresenter refillNeededPresenter, int i) {
        this.mode = i;
        this.presenter = refillNeededPresenter;
    }

    // Mode 0 handles the loaded payment data, any other mode handles a load error.
    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                RefillNeededPresenter refillNeededPresenter = this.presenter;
                // The value must be a Pair of payment methods and bank cards. Any other type fails
                // the cast, and a null component fails the not-null checks with a
                // NullPointerException.
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(refillNeededPresenter, "this$0");
                PaymentMethodsResponse paymentMethodsResponse = (PaymentMethodsResponse) pair.component1();
                GetBankCardsResponse getBankCardsResponse = (GetBankCardsResponse) pair.component2();
                ScreenRouter screenRouter = refillNeededPresenter.router;
                Intrinsics.checkNotNullExpressionValue(paymentMethodsResponse, "paymentMethods");
                Intrinsics.checkNotNullExpressionValue(getBankCardsResponse, "bankCards");
                // The navigator is stored before the actions are shown, so the presenter already
                // holds one built from these responses when the actions appear.
                refillNeededPresenter.chooseCardNavigator = new ChooseCardNavigator(screenRouter, paymentMethodsResponse, getBankCardsResponse, refillNeededPresenter.firstIndex, refillNeededPresenter.secondIndex);
                refillNeededPresenter.getViewState().showRefillNeededActions();
                return;
            default:
                RefillNeededPresenter refillNeededPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(refillNeededPresenter2, "this$0");
                ErrorMessageResolver errorMessageResolver = refillNeededPresenter2.refillInteractor;
                String b = ErrorMessageResolver.getErrorMessage(errorMessageResolver, th, 0, 2);
                // The message is passed to error before closeSelf is called.
                refillNeededPresenter2.getViewState().error(b);
                refillNeededPresenter2.getViewState().closeSelf();
                return;
        }
    }
}
