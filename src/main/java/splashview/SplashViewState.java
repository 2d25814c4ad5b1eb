/*
 * Moxy view state for the splash screen: each of the four SplashView calls is wrapped in a
 * command, handed to the command queue, then applied to every attached view. Commands issued while
 * no view is attached wait in the queue and are applied when a view attaches, according to their
 * strategy. The restart dialog and the error use add-to-end-single, so only the latest of each is
 * kept. Main-screen navigation and toasts use one-execution, so each reaches a view once and is
 * then dropped.
 */
package splashview;

import app.ui.support.PlaybackErrorType;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Buffers the splash view's commands so that a view attaching later still receives the ones each
 * strategy keeps: the restart dialog and the error stay, navigation and toasts run once.
 */
public class SplashViewState extends MvpViewState<SplashView> implements SplashView {
    @Override
    public void openMainScreen() {
        OpenMainScreenCommand openMainScreenCommand = new OpenMainScreenCommand();
        // beforeApply comes before the no-view check so the command is queued even when nothing is
        // attached. Without it, navigation issued while the screen is being rebuilt would be lost.
        this.viewCommands.beforeApply(openMainScreenCommand);
        if (this.hasNotView()) return;

        for (SplashView view : views) {
            view.openMainScreen();
        }

        // afterApply lets the one-execution strategy drop the command once views have run it, so a
        // view that reattaches does not open the main screen a second time.
        this.viewCommands.afterApply(openMainScreenCommand);
    }

    @Override
    public void showRestartDialog(String message) {
        ShowRestartDialogCommand showRestartDialogCommand = new ShowRestartDialogCommand(message);
        // Under add-to-end-single, a new restart dialog replaces any earlier queued one with the
        // same tag, so a view attaching later sees only the latest message.
        this.viewCommands.beforeApply(showRestartDialogCommand);
        if (this.hasNotView()) return;

        for (SplashView view : views) {
            view.showRestartDialog(message);
        }

        this.viewCommands.afterApply(showRestartDialogCommand);
    }

    @Override
    public void showToast(String message) {
        ShowToastCommand showToastCommand = new ShowToastCommand(message);
        this.viewCommands.beforeApply(showToastCommand);
        if (this.hasNotView()) return;

        for (SplashView view : views) {
            view.showToast(message);
        }

        this.viewCommands.afterApply(showToastCommand);
    }

    @Override
    public void showError(String message, String additionalMessage, PlaybackErrorType errorType) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, additionalMessage, errorType);
        // An earlier queued error is replaced, so a reattached view shows only the last error,
        // with its texts and type.
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) return;

        for (SplashView view : views) {
            view.showError(message, additionalMessage, errorType);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    public class OpenMainScreenCommand extends ViewCommand<SplashView> {
        OpenMainScreenCommand() {
            // Strategies match queued commands by this tag when they replace or remove them, so
            // each command kind needs its own tag.
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openMainScreen();
        }
    }

    public class ShowRestartDialogCommand extends ViewCommand<SplashView> {
        public final String message;

        ShowRestartDialogCommand(String message) {
            super("showRestartDialog", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showRestartDialog(message);
        }
    }

    public class ShowToastCommand extends ViewCommand<SplashView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class ShowErrorCommand extends ViewCommand<SplashView> {
        public final String message;
        public final String additionalMessage;
        public final PlaybackErrorType errorType;

        ShowErrorCommand(String message, String additionalMessage, PlaybackErrorType errorType) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.additionalMessage = additionalMessage;
            this.errorType = errorType;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showError(message, additionalMessage, errorType);
        }
    }
}
