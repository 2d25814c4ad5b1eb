/*
 * Records each ChannelSwitcherView call as a command object, passes it to every attached view and
 * keeps it so Moxy can replay it to views that attach later. Each method follows the same order:
 * build the command, hand it to viewCommands.beforeApply so the strategy updates the stored queue,
 * then, only if views are attached, call them directly and finish with afterApply. The tag and
 * strategy given to each command decide which stored commands replace each other.
 */
package app.player.viewstate;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

import ru.rt.video.app.networkdata.data.Channel;

public class ChannelSwitcherViewState extends MvpViewState<ChannelSwitcherView> implements ChannelSwitcherView {


 public class ChannelNotFoundCommand extends ViewCommand<ChannelSwitcherView> {
        public final String channelName;

        public ChannelNotFoundCommand(String str) {
            // With AddToEndSingleStrategy an earlier stored command of this kind is dropped before
            // this one is added, so a reattached view sees only the latest not-found name.
            super("channelNotFound", AddToEndSingleStrategy.class);
            this.channelName = str;
        }

        @Override
        public void apply(ChannelSwitcherView mvpView) {
            mvpView.showChannelNotFound(this.channelName);
        }
    }

    @Override
    public void showChannelNotFound(String channelName) {
        ChannelNotFoundCommand channelNotFoundCommand = new ChannelNotFoundCommand(channelName);
        // beforeApply runs even when no view is attached, so the command is queued and is replayed
        // on the next attach instead of being lost.
        this.viewCommands.beforeApply(channelNotFoundCommand);
        if (!hasNotView()) {
            for (ChannelSwitcherView view : this.views) {
                view.showChannelNotFound(channelName);
            }
            this.viewCommands.afterApply(channelNotFoundCommand);
        }
    }


    public class ChannelCommand extends ViewCommand<ChannelSwitcherView> {
        public final Channel channel;

        public ChannelCommand(Channel channel) {
            // Shares the SWITCHER_VIEW tag with SwitcherViewCommand, and AddToEndSingleTagStrategy
            // removes stored commands with that tag. For example, showSwitcher() then
            // showChannel(c) leaves only ChannelCommand(c) in the queue, so a reattached view
            // shows the channel, not the switcher.
            super("SWITCHER_VIEW", AddToEndSingleTagStrategy.class);
            this.channel = channel;
        }

        @Override
        public void apply(ChannelSwitcherView mvpView) {
            mvpView.showChannel(this.channel);
        }
    }


    @Override
    public void showChannel(Channel channel) {
        ChannelCommand channelCommand = new ChannelCommand(channel);
        this.viewCommands.beforeApply(channelCommand);
        if (!hasNotView()) {
            for (ChannelSwitcherView view : this.views) {
                view.showChannel(channel);
            }
            this.viewCommands.afterApply(channelCommand);
        }
    }

    public class SwitcherViewCommand extends ViewCommand<ChannelSwitcherView> {
        public SwitcherViewCommand() {
            super("SWITCHER_VIEW", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ChannelSwitcherView mvpView) {
            mvpView.showSwitcher();
        }
    }

    @Override
    public void showSwitcher() {
        SwitcherViewCommand switcherViewCommand = new SwitcherViewCommand();
        this.viewCommands.beforeApply(switcherViewCommand);
        // afterApply is reached only when views took the call directly; with no view attached the
        // queued command waits for the next attach.
        if (!hasNotView()) {
            for (ChannelSwitcherView view : this.views) {
                view.showSwitcher();
            }
            this.viewCommands.afterApply(switcherViewCommand);
        }
    }

    public class EpgNameCommand extends ViewCommand<ChannelSwitcherView> {
        public final String epgName;

        public EpgNameCommand(String str) {
            // Its tag is not the method name but is unique in this state, so only the latest EPG
            // name is kept for replay.
            super("showEpgNameOnSwitcherView", AddToEndSingleStrategy.class);
            this.epgName = str;
        }

        @Override
        public void apply(ChannelSwitcherView mvpView) {
            mvpView.showEpgName(this.epgName);
        }
    }

    @Override
    public void showEpgName(String epgName) {
        EpgNameCommand epgNameCommand = new EpgNameCommand(epgName);
        this.viewCommands.beforeApply(epgNameCommand);
        if (!hasNotView()) {
            for (ChannelSwitcherView view : this.views) {
                view.showEpgName(epgName);
            }
            this.viewCommands.afterApply(epgNameCommand);
        }
    }
}
