/*
 * Stands between a presenter and the attached ToastErrorView instances. Each view method builds a
 * command, lets the command's Moxy strategy update the saved queue, then forwards the call to
 * every attached view. If no view is attached the call ends after the queue update, and a later
 * view gets the kept commands replayed through apply. The two error paths differ: toasts are never
 * stored, while showError keeps its newest message under ERROR_TAG. Progress show and hide replace
 * each other, and navigation and analytics are delivered once.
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

public class ToastErrorViewState extends MvpViewState<ToastErrorView> implements ToastErrorView {

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(screenData);
        // beforeApply comes first so that the strategy can queue the command even when no view is
        // attached yet.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ToastErrorView view : views) view.showAnalyticData(screenData);
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorToast(String message) {
        // SkipStrategy: a toast sent while detached is dropped, not deferred.
        ShowErrorToastCommand command = new ShowErrorToastCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ToastErrorView view : views) view.showErrorToast(message);
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Shares PROGRESS_TAG with showProgress, so the queue holds at most one progress command.
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ToastErrorView view : views) view.hideProgress();
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ToastErrorView view : views) view.showProgress();
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // Goes through ShowErrorTagCommand, so the newest message replaces any earlier queued
        // error and is shown again to each view that attaches.
        ShowErrorTagCommand command = new ShowErrorTagCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ToastErrorView view : views) view.showError(message);
        viewCommands.afterApply(command);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> destination) {
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ToastErrorView view : views) view.applyUpdate(destination);
        viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ToastErrorView view : views) view.sendLastOpenScreenAnalytic();
        viewCommands.afterApply(command);
    }

    public class ShowErrorToastCommand extends ViewCommand<ToastErrorView> {

        public final String message;

        public ShowErrorToastCommand(String message) {
            super("showErrorToast", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ToastErrorView view) {
            view.showErrorToast(message);
        }
    }

    /**
     * HideProgressCommand and ShowProgressCommand use the same PROGRESS_TAG; queuing one removes
     * the other, so only the last progress state replays.
     */
    public class HideProgressCommand extends ViewCommand<ToastErrorView> {

        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ToastErrorView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ToastErrorView> {

        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ToastErrorView view) {
            view.showProgress();
        }
    }

    /**
     * AddToEndSingleTagStrategy with ERROR_TAG keeps a single error. For example, showError("a")
     * followed by showError("b") while detached leaves only "b" to replay.
     */
    public class ShowErrorTagCommand extends ViewCommand<ToastErrorView> {

        public final String message;

        public ShowErrorTagCommand(String message) {
            super("ERROR_TAG", AddToEndSingleTagStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ToastErrorView view) {
            view.showError(message);
        }
    }

    /**
     * The routing function reaches applyUpdate once and is then removed from the queue.
     */
    public class NavigateCommand extends ViewCommand<ToastErrorView> {
        public final Function1<? super ScreenRouter, Unit> destination;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> destination) {
            super("navigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ToastErrorView view) {
            view.applyUpdate(destination);
        }
    }

    /**
     * Created by showAnalyticData and delivered once with the same ScreenData.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<ToastErrorView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ToastErrorView view) {
            view.showAnalyticData(data);
        }
    }

    /**
     * Carries no data and is replayed at most once after a detached call.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ToastErrorView> {

        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ToastErrorView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }
}
