/*
 * Declares the seasons screen's view commands, each tagged with a Moxy state strategy that decides
 * whether the command is replayed to a view that attaches later.
 */
package app.mediaview3;

import java.util.List;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.Season;

import app.purchase3.PurchaseOptionState;

public interface SeasonsView extends ProgressView, AnalyticsView {

    /**
     * AddToEndSingle keeps only the newest call of each such method, so a recreated view gets the
     * latest label, button, visibility and season data.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateStatusLabel(PurchaseOptionState.StatusLabel statusLabel);

    /**
     * OneExecution commands run once and are not replayed, which suits navigation, errors and
     * one-shot screen data.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showScreenData(List<Season> list, Season season, String name);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updatePurchaseButton(String buttonText, boolean enabled, boolean purchaseAvailable);

    /**
     * The argument order is media item id, then season id, then the chosen option.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showBillingScreen(int mediaItemId, int seasonId, PurchaseOption purchaseOption);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setPurchaseOptionsVisibility(boolean visible);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showPurchaseOptionsScreen(PurchaseParam purchase);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showSeasonsLoadError();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showSeasonData(String title, CharSequence description, String subscriptionErrorInfo);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void setResultAndClose(Season season);

}
