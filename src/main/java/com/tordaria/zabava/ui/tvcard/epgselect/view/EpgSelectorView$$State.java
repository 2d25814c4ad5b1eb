/*
 * Each method wraps its arguments in a command and lets the command queue record it. It then runs
 * the call on every attached view and reports the command as applied. With no view attached, the
 * method returns after recording, so the command waits for the next view. showEpgs stays queued
 * with only its latest list, while scrollToPosition and showError leave the queue once applied.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.view;

import java.util.List;
import ru.rt.video.app.networkdata.data.EpgData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of EpgSelectorView: each call is queued as a command, applied to the attached views and
 * replayed to a view that attaches later as its strategy says.
 */
public class EpgSelectorView$$State extends MvpViewState<EpgSelectorView> implements EpgSelectorView {

    @Override
    public void showEpgs(List<EpgData> items) {
        ShowEpgsCommand command = new ShowEpgsCommand(items);
        // The command is recorded before the views are checked. A list sent while no screen is
        // attached is still shown when one attaches, and an earlier queued showEpgs is replaced.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EpgSelectorView view : views) {
            view.showEpgs(items);
        }
        // This step is skipped when no view was attached. For a one-time command, this is what
        // removes it from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToPosition(int position) {
        ScrollToPositionCommand command = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EpgSelectorView view : views) {
            view.scrollToPosition(position);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EpgSelectorView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    public class ShowEpgsCommand extends ViewCommand<EpgSelectorView> {
        public final List<EpgData> items;

        ShowEpgsCommand(List<EpgData> items) {
            super("showEpgs", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(EpgSelectorView mvpView) {
            mvpView.showEpgs(items);
        }
    }

    public class ScrollToPositionCommand extends ViewCommand<EpgSelectorView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            // For example, a scroll to 5 sent with no view attached stays queued, runs once on the
            // next view to attach, and is then dropped.
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(EpgSelectorView mvpView) {
            mvpView.scrollToPosition(position);
        }
    }

    public class ShowErrorCommand extends ViewCommand<EpgSelectorView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EpgSelectorView mvpView) {
            mvpView.showError(error);
        }
    }
}
