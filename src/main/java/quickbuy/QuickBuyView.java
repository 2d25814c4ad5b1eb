/*
 * Declares the commands the quick-buy presenter sends to its screen, each with a Moxy strategy
 * that decides whether and how the command is kept for a view that attaches later.
 */
package quickbuy;

import app.mvp.AnalyticsView;
import app.mvp2.ScreenView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.PurchaseOption;

public interface QuickBuyView extends MvpView, AnalyticsView, ScreenView {

    /**
     * Shares its tag with hideBuyButtonProgress, so only the latest of the two is replayed to a
     * reattached view.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "BUY_BUTTON_PROGRESS_TAG")
    void showBuyButtonProgress();

    /**
     * Skip strategy: an error sent while no view is attached is not kept.
     */
    @StateStrategyType(SkipStrategy.class)
    void invalidDataError(String message);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "BUY_BUTTON_PROGRESS_TAG")
    void hideBuyButtonProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showData(int serviceId, int contentId, PurchaseOption purchaseOption);

    @StateStrategyType(SkipStrategy.class)
    void showErrorMessage(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();
}
