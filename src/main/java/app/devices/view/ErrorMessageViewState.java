/*
 * Stands between a presenter and the attached ErrorMessageView instances. Each view method wraps
 * its arguments in a command, lets the command's Moxy strategy update the saved queue, then
 * forwards the call to every attached view. With no view attached the call stops after the queue
 * update, and a later view gets the kept commands replayed through apply. Errors are never kept,
 * progress show and hide replace each other under one tag, and navigation and analytics commands
 * are delivered once and dropped.
 */
package app.devices.view;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import kotlin.Unit;

public class ErrorMessageViewState extends MvpViewState<ErrorMessageView> implements ErrorMessageView {

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(screenData);
        // The strategy must see the command before the attached check, or the command could not be
        // replayed to a view that attaches later.
        viewCommands.beforeApply(command);
        // With no view attached the loop and afterApply are skipped; a queued one-execution
        // command waits for the next attach.
        if (hasNotView()) return;
        for (ErrorMessageView view : views) view.showAnalyticData(screenData);
        // Lets OneExecutionStateStrategy remove the delivered command so that it does not repeat
        // on a later attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // SkipStrategy stores nothing: an error reaches only views attached right now and is gone
        // otherwise.
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorMessageView view : views) view.showError(message);
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Same PROGRESS_TAG as showProgress, so only the most recent of show and hide stays
        // queued.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorMessageView view : views) view.hideProgress();
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorMessageView view : views) view.showProgress();
        viewCommands.afterApply(command);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> destination) {
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorMessageView view : views) view.applyUpdate(destination);
        viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ErrorMessageView view : views) view.sendLastOpenScreenAnalytic();
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ErrorMessageView> {

        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ErrorMessageView view) {
            view.showError(message);
        }
    }

    /**
     * HideProgressCommand and ShowProgressCommand share PROGRESS_TAG under
     * AddToEndSingleTagStrategy. For example, show then hide while detached leaves just the hide
     * for the next view.
     */
    public class HideProgressCommand extends ViewCommand<ErrorMessageView> {

        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ErrorMessageView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ErrorMessageView> {

        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ErrorMessageView view) {
            view.showProgress();
        }
    }

    /**
     * Wraps the routing function for applyUpdate; it is delivered once, then removed.
     */
    public class NavigateCommand extends ViewCommand<ErrorMessageView> {
        public final Function1<? super ScreenRouter, Unit> destination;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> destination) {
            super("navigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ErrorMessageView view) {
            view.applyUpdate(destination);
        }
    }

    /**
     * Built by showAnalyticData and replayed once with the same ScreenData.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<ErrorMessageView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ErrorMessageView view) {
            view.showAnalyticData(data);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ErrorMessageView> {

        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ErrorMessageView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }
}
