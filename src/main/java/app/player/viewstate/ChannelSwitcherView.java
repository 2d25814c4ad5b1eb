/*
 * Declares the channel switcher's view calls, which Moxy stores and replays to views attached
 * later, each according to its strategy. showChannel and showSwitcher share the SWITCHER_VIEW tag,
 * so a stored call of either replaces the other, while the not-found and EPG name calls each keep
 * only their own latest call.
 */
package app.player.viewstate;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Channel;

public interface ChannelSwitcherView extends MvpView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showChannelNotFound(String channelName);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "SWITCHER_VIEW")
    void showChannel(Channel channelModel);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "SWITCHER_VIEW")
    void showSwitcher();

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void showEpgName(String epgName);
}
