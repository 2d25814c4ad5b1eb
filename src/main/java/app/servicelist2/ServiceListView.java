package app.servicelist2;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.ServiceTabWithMediaView;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

/**
 * Moxy view for the service list. Each method's strategy decides whether ServiceListViewState
 * replays it to a view that attaches later.
 */
public interface ServiceListView extends MvpView, ProgressView, AnalyticsView {
    /**
     * show error message
     *
     * @param errorMessage error message
     */
    @StateStrategyType(SkipStrategy.class)
    void showErrorMessage(String errorMessage);

    /**
     * restore previous position
     *
     * @param position previous position
     * @param offset   previous offset
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void restoreLastPosition(int position, int offset);

    /**
     * display media view
     *
     * @param mediaView media view to display
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMediaView(MediaView mediaView);

    /**
     * Only the latest tabs call is kept for replay, together with its demo flag.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTabs(List<ServiceTabWithMediaView> tabs, boolean demo);
}
