/*
 * Each method builds a command object and queues it through its strategy before anything else. It
 * returns early when no view is attached; otherwise it applies the call to every attached view and
 * then hands the command back to its strategy.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.view;

import java.util.List;
import app.epg.ChannelEpgPair;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of ChannelSelectorView: each call is queued as a command, applied to the attached views and
 * replayed to a view that attaches later as its strategy says.
 */
public class ChannelSelectorViewState extends MvpViewState<ChannelSelectorView> implements ChannelSelectorView {

    @Override
    public void showChannels(List<ChannelEpgPair> channelEpgPairs) {
        ShowChannelsCommand command = new ShowChannelsCommand(channelEpgPairs);
        // Queued first so the list is kept even with no view attached; a second showChannels
        // replaces the first one in the queue.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ChannelSelectorView view : views) {
            view.showChannels(channelEpgPairs);
        }
        // Under AddToEndSingle the command stays queued after it is applied, so a view that
        // attaches later also gets the latest list.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ChannelSelectorView view : views) {
            view.showError(throwable);
        }
        // OneExecution drops the error here once it is shown; after the early return the error
        // stays queued, and the next view shows it once.
        viewCommands.afterApply(command);
    }

    public class ShowChannelsCommand extends ViewCommand<ChannelSelectorView> {
        /**
         * Held on the command so that a replay passes the same list.
         */
        public final List<ChannelEpgPair> channelEpgPairs;

        ShowChannelsCommand(List<ChannelEpgPair> channelEpgPairs) {
            super("showChannels", AddToEndSingleStrategy.class);
            this.channelEpgPairs = channelEpgPairs;
        }

        @Override
        public void apply(ChannelSelectorView mvpView) {
            mvpView.showChannels(channelEpgPairs);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ChannelSelectorView> {
        public final Throwable throwable;

        ShowErrorCommand(Throwable throwable) {
            super("showError", OneExecutionStateStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(ChannelSelectorView mvpView) {
            mvpView.showError(throwable);
        }
    }
}
