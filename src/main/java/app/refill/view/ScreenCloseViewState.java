/*
 * Records each call as a command and forwards it to the attached views. The command's strategy
 * then decides whether it stays for replay; with no view attached, the command waits in the queue.
 * closeSelf and error are one-shot, so once delivered they are removed, and a recreated screen is
 * neither closed nor shown the error again. Both progress commands share one tag, so only the
 * latest progress state survives.
 */
package app.refill.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ScreenCloseViewState extends MvpViewState<ScreenCloseView> implements ScreenCloseView {
    @Override
    public void closeSelf() {
        CloseSelfCommand closeSelfCommand
                = new CloseSelfCommand();
        // Queued before the view check, so a close requested while no view is attached still
        // reaches the next view.
        this.viewCommands.beforeApply(closeSelfCommand);
        // The early return skips afterApply, keeping the command queued until a view attaches.
        if (this.hasNotView()) return;

        for (ScreenCloseView screenCloseView : views) {
            screenCloseView.closeSelf();
        }

        // Removes the one-shot close from the queue now that the views have run it.
        this.viewCommands.afterApply(closeSelfCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (this.hasNotView()) return;

        for (ScreenCloseView screenCloseView : views) {
            screenCloseView.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (this.hasNotView()) return;

        for (ScreenCloseView screenCloseView : views) {
            screenCloseView.hideProgress();
        }

        this.viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void error(String errorMessage) {
        ErrorCommand errorCommand
                = new ErrorCommand(errorMessage);
        this.viewCommands.beforeApply(errorCommand);
        if (this.hasNotView()) return;

        for (ScreenCloseView screenCloseView : views) {
            screenCloseView.error(errorMessage);
        }

        this.viewCommands.afterApply(errorCommand);
    }

    /**
     * Same "PROGRESS_TAG" as ShowProgressCommand; the newer of the two replaces the older in the
     * queue.
     */
    public class HideProgressCommand extends ViewCommand<ScreenCloseView> {

        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ScreenCloseView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ScreenCloseView> {

        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ScreenCloseView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * The tag "error" matches the interface method, and the strategy is the same one-shot strategy
     * the interface declares.
     */
    public class ErrorCommand extends ViewCommand<ScreenCloseView> {
        public final String errorMessage;

        public ErrorCommand(String errorMessage) {
            super("error", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ScreenCloseView mvpView) {
            mvpView.error(errorMessage);
        }
    }

    public class CloseSelfCommand extends ViewCommand<ScreenCloseView> {

        public CloseSelfCommand() {
            super("closeSelf", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenCloseView mvpView) {
            mvpView.closeSelf();
        }
    }

}
