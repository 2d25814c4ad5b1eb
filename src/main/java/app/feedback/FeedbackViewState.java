/*
 * Buffers and forwards calls meant for a feedback view, so a presenter can make them whether or
 * not a view is attached. Each method wraps its arguments in a command and lets the command's
 * strategy update the replay queue in viewCommands. If any views are attached, it then calls the
 * same method on each of them and reports the command as applied. The nested command classes carry
 * the arguments and replay them on a view that attaches later, and their strategy decides whether
 * they survive that long.
 */
package app.feedback;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import kotlin.Unit;

public class FeedbackViewState extends MvpViewState<FeedbackView>
    implements FeedbackView {

    @Override
    public void showSuccess(String message) {
        showSuccessCommand showSuccessCommand = new showSuccessCommand(message);
        // The strategy acts here, before any view is touched: with SkipStrategy nothing is queued,
        // so a success message sent while no view is attached is dropped.
        viewCommands.beforeApply(showSuccessCommand);

        // Returning early skips afterApply, so a queued command, such as a one-execution one,
        // stays in the queue until a view attaches and receives it.
        if (hasNotView()) return;

        for (FeedbackView view : views) {
            view.showSuccess(message);
        }

        // For one-execution commands this removes the command once it has been delivered, so it is
        // not replayed on the next attach.
        viewCommands.afterApply(showSuccessCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screen) {
        // The command's tag reads sendOpenScreenAnalytic while it forwards to showAnalyticData;
        // the tag only matters to tag-based strategies, and this command is one-execution.
        sendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new sendOpenScreenAnalyticCommand(screen);
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (hasNotView()) return;

        for (FeedbackView view : views) {
            view.showAnalyticData(screen);
        }

        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showError(String message) {
        showErrorCommand showErrorCommand = new showErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (FeedbackView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        // Navigation is queued as a one-execution command, so a router action issued with no view
        // attached runs once on the next view and is then dropped.
        navigateCommand navigateCommand = new navigateCommand(action);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) return;

        for (FeedbackView view : views) {
            view.applyUpdate(action);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        sendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new sendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (hasNotView()) return;

        for (FeedbackView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    // region ================================== Classes ==================================

    public class showSuccessCommand extends ViewCommand<FeedbackView> {

        public final String message;

        public showSuccessCommand(String message) {
            // The first argument is the command's tag; SkipStrategy keeps nothing, so the tag
            // plays no part in replay here.
            super("showSuccess", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showSuccess(message);
        }
    }

    public class sendOpenScreenAnalyticCommand extends ViewCommand<FeedbackView> {

        public final ScreenAnalyticData.ScreenData screen;

        public sendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showAnalyticData(screen);
        }
    }

    public class showErrorCommand extends ViewCommand<FeedbackView> {

        public final String message;

        public showErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.showError(message);
        }
    }

    public class navigateCommand extends ViewCommand<FeedbackView> {

        /**
         * Holds the router callback as passed; it is invoked only through the view's applyUpdate,
         * never by the command itself.
         */
        public final Function1<? super ScreenRouter, Unit> action;

        public navigateCommand(Function1<? super ScreenRouter, Unit> action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.applyUpdate(action);
        }
    }

    public class sendLastOpenScreenAnalyticCommand extends ViewCommand<FeedbackView> {

        public sendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedbackView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    // endregion
}
