/*
 * Declares the purchase history screen's view calls on top of the progress and analytics ones.
 * Each method's Moxy strategy decides whether its call is kept and replayed for views that attach
 * later.
 */
package ui.purchase.history;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import java.util.List;

import app.ui.item.UiItem;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.payment.api.data.BankCard;

public interface PurchaseHistoryView extends ProgressView, AnalyticsView {

    /**
     * AddToEndSingle keeps only the latest payment-method list.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePaymentMethods(List<? extends UiItem> paymentMethods);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openBankCardDeleteScreen(BankCard bankCard);

    /**
     * SingleState drops every earlier queued command when this one is added.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void clearPurchaseHistory();

    /**
     * OneExecution calls run once and are not replayed when a view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(int errorCode);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openAccountInfoScreen();

    /**
     * AddToEnd keeps every call, so each list shown is replayed in order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void showPurchaseHistory(List<? extends UiItem> list);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void retryConnectionClicked();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNoData();

}
