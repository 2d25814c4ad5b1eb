/*
 * View contract for a screen that lists bank cards and opens account refill with a chosen or new
 * card.
 */
package app.paymentcards;

import java.util.List;

import app.mvp.AnalyticsView;
import app.mvp2.ScreenView;
import app.payment.bankcard.BankCardAction;
import app.refill.RefillAccountData;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.payment.api.data.BankCard;

public interface PaymentView extends MvpView, ScreenView, AnalyticsView {
    /**
     * One-execution strategy: this call and both refill navigations are delivered once and not
     * replayed to a re-attached view.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBankCardSelected(BankCard bankCard);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openRefillAccountWithNewCard(RefillAccountData refillAccountData);

    /**
     * Only the latest card list is kept for replay.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBankCards(List<BankCardAction> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openRefillAccountWithBankCard(BankCard bankCard, RefillAccountData refillAccountData);
}
