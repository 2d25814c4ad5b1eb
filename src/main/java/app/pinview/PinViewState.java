/*
 * Moxy view state for the PIN screen: each PinView call is wrapped in a command object, queued by
 * its strategy and forwarded to every attached view. Every method keeps the same order. First
 * beforeApply lets the strategy place the command in the queue. Then, only if a view is attached,
 * the call goes to each view and afterApply runs, which for one-execution commands drops them once
 * delivered. With no view attached, the command waits in the queue and is replayed when a view
 * attaches.
 */
package app.pinview;

import app.analytic.data.ScreenAnalyticData;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PinViewState extends MvpViewState<PinView> implements PinView {

    /**
     * Carries the reset token and PIN code to startResetPin; as a one-execution command it is
     * delivered once and not replayed afterwards.
     */
    public class StartResetPinCommand extends ViewCommand<PinView> {
        public final String pinCode;
        public final String resetToken;

        public StartResetPinCommand(String resetToken, String pinCode) {
            super("startResetPinCode", OneExecutionStateStrategy.class);
            this.resetToken = resetToken;
            this.pinCode = pinCode;
        }

        @Override
        public void apply(PinView pinView) {
            pinView.startResetPin(this.resetToken, this.pinCode);
        }
    }

    /**
     * Shares the ERROR tag with the pin, message and argument error commands, so the queue keeps
     * only the latest error of any of these kinds.
     */
    public class ShowRetryErrorCommand extends ViewCommand<PinView> {
        public ShowRetryErrorCommand() {
            super("ERROR", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView pinView) {
            pinView.showRetryError();
        }
    }

    /**
     * Show and hide share PROGRESS_TAG, so a view that reattaches gets only the last progress
     * state, not the whole history.
     */
    public class ShowProgressCommand extends ViewCommand<PinView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView pinView) {
            pinView.showProgress();
        }
    }

    public class ShowPinErrorCommand extends ViewCommand<PinView> {
        public ShowPinErrorCommand() {
            super("ERROR", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView pinView) {
            pinView.showPinError();
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<PinView> {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("ERROR", AddToEndSingleTagStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PinView pinView) {
            pinView.showErrorMessage(this.message);
        }
    }

    /**
     * Keeps the code and the argument array reference as passed, so a later replay calls
     * showErrorWithArgs with the same values.
     */
    public class ShowErrorWithArgsCommand extends ViewCommand<PinView> {
        public final Object[] args;
        public final int code;

        public ShowErrorWithArgsCommand(int code, Object[] args) {
            super("ERROR", AddToEndSingleTagStrategy.class);
            this.code = code;
            this.args = args;
        }

        @Override
        public void apply(PinView pinView) {
            pinView.showErrorWithArgs(this.code, this.args);
        }
    }

    /**
     * The pin-changed notice reaches the views attached at the time, or the first view to attach,
     * and is then removed from the queue.
     */
    public class PinChangedCommand extends ViewCommand<PinView> {
        public PinChangedCommand() {
            super("pinChanged", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinView pinView) {
            pinView.onPinChanged();
        }
    }

    /**
     * Delivers the screen data to showAnalyticData once; a view attaching after delivery does not
     * see it again.
     */
    public class OpenScreenAnalyticCommand extends ViewCommand<PinView> {
        public final ScreenAnalyticData.ScreenData screen;

        public OpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(PinView pinView) {
            pinView.showAnalyticData(this.screen);
        }
    }

    /**
     * Carries no data and calls sendLastOpenScreenAnalytic once under the one-execution rule.
     */
    public class LastOpenScreenAnalyticCommand extends ViewCommand<PinView> {
        public LastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinView pinView) {
            pinView.sendLastOpenScreenAnalytic();
        }
    }

    public class HideProgressCommand extends ViewCommand<PinView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PinView pinView) {
            pinView.hideProgress();
        }
    }

    @Override
    public void showErrorWithArgs(int code, Object... args) {
        ShowErrorWithArgsCommand showErrorWithArgsCommand = new ShowErrorWithArgsCommand(code, args);
        // Queued before any view is touched, so even with no view attached the error survives for
        // the next view under the ERROR tag rule.
        this.viewCommands.beforeApply(showErrorWithArgsCommand);
        if (!hasNotView()) {
            for (PinView errorWithArgs : this.views) {
                errorWithArgs.showErrorWithArgs(code, args);
            }
            this.viewCommands.afterApply(showErrorWithArgsCommand);
        }
    }

    @Override
    public void onPinChanged() {
        PinChangedCommand pinChangedCommand = new PinChangedCommand();
        this.viewCommands.beforeApply(pinChangedCommand);
        // afterApply, which removes this one-execution command, runs only after a view has
        // received it; otherwise it stays queued.
        if (!hasNotView()) {
            for (PinView onPinChanged : this.views) {
                onPinChanged.onPinChanged();
            }
            this.viewCommands.afterApply(pinChangedCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        OpenScreenAnalyticCommand openScreenAnalyticCommand = new OpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(openScreenAnalyticCommand);
        if (!hasNotView()) {
            for (PinView showAnalyticData : this.views) {
                // The same screen data object goes to every attached view.
                showAnalyticData.showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(openScreenAnalyticCommand);
        }
    }

    @Override
    public void showPinError() {
        ShowPinErrorCommand showPinErrorCommand = new ShowPinErrorCommand();
        this.viewCommands.beforeApply(showPinErrorCommand);
        if (!hasNotView()) {
            for (PinView showPinError : this.views) {
                showPinError.showPinError();
            }
            this.viewCommands.afterApply(showPinErrorCommand);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        // Under the tag strategy afterApply leaves the command queued, so the message is shown
        // again on reattach until another error replaces it.
        if (!hasNotView()) {
            for (PinView showErrorMessage : this.views) {
                showErrorMessage.showErrorMessage(message);
            }
            this.viewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        // Hide replaces any queued show under PROGRESS_TAG, so a reattached view does not bring a
        // spinner back.
        if (!hasNotView()) {
            for (PinView hideProgress : this.views) {
                hideProgress.hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        // The queued show stays after delivery, so a view attaching mid-load also shows progress
        // until hideProgress replaces it.
        if (!hasNotView()) {
            for (PinView showProgress : this.views) {
                showProgress.showProgress();
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void showRetryError() {
        ShowRetryErrorCommand showRetryErrorCommand = new ShowRetryErrorCommand();
        this.viewCommands.beforeApply(showRetryErrorCommand);
        if (!hasNotView()) {
            for (PinView showRetryError : this.views) {
                // Replaces any queued pin error or message error, since all of them share ERROR.
                showRetryError.showRetryError();
            }
            this.viewCommands.afterApply(showRetryErrorCommand);
        }
    }

    @Override
    public void startResetPin(String resetToken, String pinCode) {
        StartResetPinCommand startResetPinCommand = new StartResetPinCommand(resetToken, pinCode);
        this.viewCommands.beforeApply(startResetPinCommand);
        // The token and PIN go straight to each attached view; the command object is only what the
        // queue keeps for a view that attaches later.
        if (!hasNotView()) {
            for (PinView startResetPin : this.views) {
                startResetPin.startResetPin(resetToken, pinCode);
            }
            this.viewCommands.afterApply(startResetPinCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        LastOpenScreenAnalyticCommand lastOpenScreenAnalyticCommand = new LastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(lastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (PinView sendLastOpenScreenAnalytic : this.views) {
                // Every attached view receives the call before afterApply removes the
                // one-execution command, so none of them is skipped.
                sendLastOpenScreenAnalytic.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(lastOpenScreenAnalyticCommand);
        }
    }
}
