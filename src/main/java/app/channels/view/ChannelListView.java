/*
 * Declares the channel list screen that a presenter drives through a Moxy view state, and the
 * annotation on each method decides how that call is kept for views that attach later. Methods
 * without their own annotation take the interface-wide AddToEndSingleStrategy: only the latest
 * call of each is kept, and it is replayed on every attach. OneExecutionStateStrategy calls reach
 * a view once and are then dropped. SkipStrategy calls reach only the views attached at that
 * moment.
 */
package app.channels.view;

import app.analytic.data.ScreenAnalyticData;
import app.mvp.AnalyticsView;
import app.mvp.ProgressView;
import app.mvp2.ScreenView;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.Service;

/**
 * This is the default for every method below that has no annotation of its own, such as
 * showFilters, showChannels and showEpgsForChannel.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface ChannelListView extends ProgressView, ScreenView, AnalyticsView {

    void showFilters(List<ChannelTheme> filters);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCurrentProfileAgeLimit(int age);

    /**
     * The call is removed from the state once it has been applied, so a view attached afterwards
     * does not open the last channel again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLastOpenedChannelAndEpg(ChannelTheme theme, Channel channel, List<EpgData> epg, EpgData current, boolean activateTimeShift);

    void showChannelWithEpgDetailsDelayed(Channel channel, EpgData current, boolean forced);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onEpgChanged(Epg epg);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onChannelFavoriteStatusChanged(int id, boolean isFavorite);

    void showChannels(List<ChannelEpgDataPair> pair);

    /**
     * An error sent while no view is attached is lost, not queued.
     */
    @StateStrategyType(SkipStrategy.class)
    void showError(String error);

    void animateViewsAppearance();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void selectTheme(ChannelTheme theme);

    void showActions(Channel channel, Epg epg);

    @StateStrategyType(SkipStrategy.class)
    void showMessage(String time);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void sendElementClickedAnalytic(ScreenAnalyticData.ScreenData currentAnalyticsScreen, Object clickedData, Integer clickedPosition);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProgressAction();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onActionChanged(ChannelEpgItem channelEpgItem);

    void showEpgsForChannel(Channel channel, List<EpgData> epg, Integer dateSwitch);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNoData();

    void updateCurrentEpgForChannel(Channel channel, EpgData epgData);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showTimeShiftServiceDetailsFragment(Service timeShiftService);
}
