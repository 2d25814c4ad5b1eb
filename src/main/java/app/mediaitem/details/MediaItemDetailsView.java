/*
 * Declares the commands the media item details screen accepts. Each is tagged with a Moxy state
 * strategy that decides whether the command is remembered and replayed to a view that attaches
 * later.
 */
package app.mediaitem.details;

import androidx.leanback.widget.Action;

import java.util.List;

import app.mvp2.ScreenView;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public interface MediaItemDetailsView extends MvpView, ScreenView {
    /**
     * Runs once and is then dropped, so a recreated view is not closed a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setResultAndClose(boolean result);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showActions(List<? extends Action> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMediaImage(String str, String str2);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMediaInfo(MediaItemFullInfo mediaItemFullInfo);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRecommendation(String str, List<?> list);
}
