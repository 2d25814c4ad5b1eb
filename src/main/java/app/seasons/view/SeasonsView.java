/*
 * Declares the commands a seasons screen accepts from its presenter; each method's state strategy
 * decides how the Moxy view state replays it to a view that attaches later.
 */
package app.seasons.view;

import app.error3.RecoverableException;
import app.mvp.AnalyticsView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import player.MediaMetaData;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

public interface SeasonsView extends MvpView, AnalyticsView {
    /**
     * OneExecutionStateStrategy commands are delivered once and then dropped, so they are not
     * repeated after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void changeFavButtonCheckState(boolean isChecked);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void close();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorScreen();

    /**
     * AddToEndSingleStrategy keeps only the latest call of this command and replays it when a view
     * reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSeeAlsoRow(MediaBlock mediaBlock);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPlayerErrorFragment(RecoverableException recoverableException);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateMediaItemInfo(MediaItemFullInfo mediaItemFullInfo, MediaMetaData mediaMetaData, boolean isKionCollection);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorCode(int errorCode);
}
