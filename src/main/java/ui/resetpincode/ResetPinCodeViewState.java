/*
 * Moxy view state for ResetPinCodeView. Each view method wraps its arguments in a ViewCommand,
 * records that command in the command store according to its strategy, and then forwards the call
 * to every attached view. When no view is attached, the method returns after recording, so the
 * command stays stored and is replayed when a view attaches. The nested command classes hold the
 * arguments, and their apply methods reissue the same call during that replay.
 */
package ui.resetpincode;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

public class ResetPinCodeViewState extends MvpViewState<ResetPinCodeView> implements ResetPinCodeView {
    /**
     * Carries no data; because its strategy is OneExecution, it reaches a view at most once.
     */
    public class ShowSuccessCommand extends ViewCommand<ResetPinCodeView> {
        public ShowSuccessCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResetPinCodeView mvpView) {
            mvpView.showSuccess();
        }
    }

    /**
     * Stored with AddToEndSingle, so a newer title call replaces this one and a reattached view
     * sees only the latest text.
     */
    public class SetTitleAndDescriptionCommand extends ViewCommand<ResetPinCodeView> {
        public final String description;
        public final String title;

        public SetTitleAndDescriptionCommand(String title, String description) {
            super("setTitleAndDescription", AddToEndSingleStrategy.class);
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(ResetPinCodeView mvpView) {
            mvpView.setTitleAndDescription(this.title, this.description);
        }
    }

    /**
     * Follows the same replacement rule as SetTitleAndDescriptionCommand, so only the last input
     * type is restored.
     */
    public class SetInputTypeCommand extends ViewCommand<ResetPinCodeView> {
        public final int inputType;

        public SetInputTypeCommand(int inputType) {
            super("setInputType", AddToEndSingleStrategy.class);
            this.inputType = inputType;
        }

        @Override
        public void apply(ResetPinCodeView mvpView) {
            mvpView.setInputType(this.inputType);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ResetPinCodeView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ResetPinCodeView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class OnSendSmsSuccessCommand extends ViewCommand<ResetPinCodeView> {
        public final int resultCode;

        public OnSendSmsSuccessCommand(int resultCode) {
            super("onSendSmsSuccess", OneExecutionStateStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(ResetPinCodeView mvpView) {
            mvpView.onSendSmsSuccess(this.resultCode);
        }
    }

    /**
     * Registered under the tag "navigate" although it calls applyUpdate. The stored function is
     * handed to the view unchanged.
     */
    public class NavigateCommand extends ViewCommand<ResetPinCodeView> {
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(ResetPinCodeView mvpView) {
            mvpView.applyUpdate(this.action);
        }
    }

    /**
     * Its tag, "sendOpenScreenAnalytic", differs from the method it calls, showAnalyticData.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<ResetPinCodeView> {
        public final ScreenAnalyticData.ScreenData screenEvent;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenEvent) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenEvent = screenEvent;
        }

        @Override
        public void apply(ResetPinCodeView mvpView) {
            mvpView.showAnalyticData(this.screenEvent);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ResetPinCodeView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResetPinCodeView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    @Override
    public void showSuccess() {
        ViewCommand command = new ShowSuccessCommand();
        // beforeApply records the command first, so it is kept even if no view is attached yet.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // Returning here skips afterApply, which leaves the command pending until a view
            // attaches and it is replayed.
            return;
        }
        for (ResetPinCodeView mvpView : views) {
            mvpView.showSuccess();
        }
        // afterApply lets the strategy finish with the delivered command; for OneExecution this
        // stops a second showSuccess when a view reattaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        ViewCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPinCodeView mvpView : views) {
            mvpView.sendLastOpenScreenAnalytic();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onSendSmsSuccess(int code) {
        ViewCommand command = new OnSendSmsSuccessCommand(code);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPinCodeView mvpView : views) {
            mvpView.onSendSmsSuccess(code);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setTitleAndDescription(String title, String subtitle) {
        // Same record, deliver and finish steps as showSuccess; under AddToEndSingle the entry
        // stays in the store for views that attach later.
        ViewCommand command = new SetTitleAndDescriptionCommand(title, subtitle);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPinCodeView mvpView : views) {
            mvpView.setTitleAndDescription(title, subtitle);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        // The same function object is handed to each attached view, so it runs once per view.
        ViewCommand command = new NavigateCommand(action);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPinCodeView mvpView : views) {
            mvpView.applyUpdate(action);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenEvent) {
        // Only the command tag differs from the method name; the event object is forwarded
        // unchanged.
        ViewCommand command = new SendOpenScreenAnalyticCommand(screenEvent);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPinCodeView mvpView : views) {
            mvpView.showAnalyticData(screenEvent);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setInputType(int inputType) {
        // The latest input type stays stored and is replayed to views that attach later.
        ViewCommand command = new SetInputTypeCommand(inputType);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPinCodeView mvpView : views) {
            mvpView.setInputType(inputType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // A OneExecution command: if it is delivered while a view is attached, a later view does
        // not see the error again.
        ViewCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ResetPinCodeView mvpView : views) {
            mvpView.showError(message);
        }
        viewCommands.afterApply(command);
    }
}
