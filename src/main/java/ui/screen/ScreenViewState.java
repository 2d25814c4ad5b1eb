/*
 * Moxy view state for a generic screen. Navigation and the two analytics calls are one-execution
 * commands, while updateDialog keeps only its latest command so a reattached view redraws the
 * current dialog. Each method queues its command, forwards the call to every attached view, then
 * lets the queue apply the strategy; with no view attached, the command waits for the next one.
 */
package ui.screen;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

public class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {

    public class NavigateCommand extends ViewCommand {

        public final Function1<? super ScreenRouter, Unit> listener;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            super("navigate", OneExecutionStateStrategy.class);
            this.listener = function1;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ScreenView) mvpView).navigate(this.listener);
        }
    }

    /**
     * Has no arguments, so the tag alone identifies this command in the queue.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ScreenView) mvpView).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Queued under the tag sendOpenScreenAnalytic but applied through showAnalyticData, which is
     * the method that creates it.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {

        public final ScreenAnalyticData.ScreenData analyticsData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticsData = screenData;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ScreenView) mvpView).showAnalyticData(this.analyticsData);
        }
    }

    /**
     * The first constructor argument becomes the title and the second the message, the same order
     * updateDialog takes them, so apply passes them back unchanged.
     */
    public class UpdateDialogCommand extends ViewCommand {

        public final String message;
        public final String title;

        public UpdateDialogCommand(String str, String str2) {
            super("updateDialog", AddToEndSingleStrategy.class);
            this.title = str;
            this.message = str2;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ScreenView) mvpView).updateDialog(this.title, this.message);
        }
    }

    @Override
    public void updateDialog(String str, String str2) {
        UpdateDialogCommand updateDialogCommand = new UpdateDialogCommand(str, str2);
        // A newer updateDialog call replaces this queued command, so a reattached view sees only
        // the last title and message: after calls (A, x) then (B, y), it receives only (B, y).
        this.viewCommands.beforeApply((ViewCommand) updateDialogCommand);
        if (!hasNotView()) {
            for (ScreenView updateDialog : this.views) {
                updateDialog.updateDialog(str, str2);
            }
            // For this strategy afterApply keeps the command, which is what lets it be replayed
            // later.
            this.viewCommands.afterApply((ViewCommand) updateDialogCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply((ViewCommand) sendOpenScreenAnalyticCommand);
        // With no view attached, the analytics command stays queued and is sent once a view
        // attaches, so an open event is not dropped.
        if (!hasNotView()) {
            for (ScreenView sendOpenScreenAnalytic : this.views) {
                sendOpenScreenAnalytic.showAnalyticData(screenData);
            }
            this.viewCommands.afterApply((ViewCommand) sendOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void navigate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        this.viewCommands.beforeApply((ViewCommand) navigateCommand);
        if (!hasNotView()) {
            for (ScreenView navigate : this.views) {
                navigate.navigate(function1);
            }
            this.viewCommands.afterApply((ViewCommand) navigateCommand);
        }
    }

    /**
     * Also one-shot: queued if no view is attached, delivered once, then removed.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply((ViewCommand) sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (ScreenView sendLastOpenScreenAnalytic : this.views) {
                sendLastOpenScreenAnalytic.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply((ViewCommand) sendLastOpenScreenAnalyticCommand);
        }
    }
}
