/*
 * Declares the view contract for this screen, and each method carries a Moxy state strategy that
 * decides whether a call is replayed to a view that attaches later. Error and info messages are
 * never queued. Menu rows and media position lists keep only their latest call. Change
 * notifications and clear-all run once. The navigation and analytics methods the view state also
 * implements come from the extended interfaces.
 */
package myscreen;

import app.mvp2.ScreenView;
import app.mvp.AnalyticsView;
import app.ui.menu.CollectionMenuItem;
import app.ui.menu.MyScreenItem;

import java.util.List;
import java.util.Map;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.networkdata.data.MediaPosition;

public interface MyScreenView extends MvpView, ScreenView, AnalyticsView {

    @StateStrategyType(SkipStrategy.class)
    void showError(String str);

    @StateStrategyType(SkipStrategy.class)
    void showInfoMessage(String str);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRecentMediaPositions(List<MediaPosition> list, boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void addTopActions(List<CollectionMenuItem> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void addBottomActions(List<MyScreenItem> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDevicesMediaPositions(Map<Device, ? extends List<MediaPosition>> map);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void notifyMediaPositionsChanged(int i);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void removeAllMediaPositions();
}
