/*
 * Declares the commands a media screen accepts beyond navigation, progress and analytics: loaded
 * data and its updates each keep their latest call for replay, while block-focus analytics use
 * SkipStrategy and are lost if no view is attached.
 */
package app.mediaview;

import app.analytic.data.BlockFocusRequestData;
import app.mvp.AnalyticsView;
import app.mvp2.ScreenView;
import app.mvp.ProgressView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

public interface MediaScreenView extends ScreenView, ProgressView, AnalyticsView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadedData(MediaView mediaView);

    @StateStrategyType(SkipStrategy.class)
    void sendBlockFocusData(BlockFocusRequestData blockFocusRequestData);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateLoadedData(MediaView mediaView);
}
