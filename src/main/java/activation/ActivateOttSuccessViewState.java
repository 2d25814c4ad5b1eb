/*
 * Records each call on the success view as a Moxy ViewCommand and forwards it to every attached
 * view. Each method follows the same order: build the command, hand it to
 * viewCommands.beforeApply, stop if no view is attached, call each view, then call afterApply.
 * Keeping the command in viewCommands lets it be replayed to views that attach later, under the
 * command's strategy. Progress show and hide share the PROGRESS_TAG tag under
 * AddToEndSingleTagStrategy, so only the latest of the two is kept. Every other command uses
 * OneExecutionStateStrategy and is delivered once.
 */
package activation;

import app.analytic.data.ScreenAnalyticData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so the presenter calls it as if it were the view and never
 * needs to check whether a real view is attached.
 */
public class ActivateOttSuccessViewState extends MvpViewState<ActivateOttSuccessView> implements ActivateOttSuccessView {

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        // Registering the command before the view check means a call made while detached is still
        // queued for replay once a view attaches.
        viewCommands.beforeApply(command);

        // With no view attached, the method returns here, and the queued command waits in
        // viewCommands.
        if (hasNotView()) {
            return;
        }

        for (ActivateOttSuccessView view : views) {
            view.showProgress();
        }

        // Lets the strategy update the queue after delivery, for example dropping a one-shot
        // command once it has been applied.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        // HideProgressCommand uses the same tag as ShowProgressCommand, so queuing one removes the
        // other, and a later view sees only the most recent progress state.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivateOttSuccessView view : views) {
            view.hideProgress();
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

        for (ActivateOttSuccessView view : views) {
            view.showError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivateOttSuccessView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSuccessScreen(String title, String subtitle) {
        // Title and subtitle are captured in the command so a replay shows the same texts as the
        // original call.
        ShowSuccessScreenCommand command = new ShowSuccessScreenCommand(title, subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivateOttSuccessView view : views) {
            view.showSuccessScreen(title, subtitle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenAnalytic) {
        // The command is tagged sendOpenScreenAnalytic, although it forwards to showAnalyticData.
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(screenAnalytic);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivateOttSuccessView view : views) {
            view.showAnalyticData(screenAnalytic);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActivateOttSuccessView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Each nested command stores the call's arguments in final fields, and apply() repeats the
     * call on whichever view receives the replay.
     */
    public class ShowSuccessScreenCommand extends ViewCommand<ActivateOttSuccessView> {
        public final String title;
        public final String subtitle;

        public ShowSuccessScreenCommand(String title, String subtitle) {
            super("showSuccessScreen", OneExecutionStateStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void apply(ActivateOttSuccessView mvpView) {
            mvpView.showSuccessScreen(title, subtitle);
        }
    }

    public class CloseScreenCommand extends ViewCommand<ActivateOttSuccessView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivateOttSuccessView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ActivateOttSuccessView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivateOttSuccessView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<ActivateOttSuccessView> {
        /**
         * Holds the screen data passed to showAnalyticData, so a view attaching later receives the
         * same data.
         */
        public final ScreenAnalyticData.ScreenData analytics;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData analytics) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analytics = analytics;
        }

        @Override
        public void apply(ActivateOttSuccessView mvpView) {
            mvpView.showAnalyticData(analytics);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ActivateOttSuccessView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ActivateOttSuccessView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ActivateOttSuccessView> {
        public ShowProgressCommand() {
            // The shared tag plus AddToEndSingleTagStrategy keeps at most one progress command in
            // the queue.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActivateOttSuccessView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ActivateOttSuccessView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActivateOttSuccessView mvpView) {
            mvpView.hideProgress();
        }
    }
}
