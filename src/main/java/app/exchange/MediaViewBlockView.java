/*
 * Commands of a media-view block screen: showing and hiding progress from ProgressView, plus the
 * media view content and a title string, each kept as its latest call.
 */
package app.exchange;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.ProgressView;

import ru.rt.video.app.networkdata.data.mediaview.MediaView;

public interface MediaViewBlockView extends MvpView, ProgressView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMediaInfo(MediaView mediaView);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTitleBlock(String str);
}
