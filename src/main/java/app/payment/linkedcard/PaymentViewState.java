/*
 * Moxy view state for the payment screen: every PaymentView call is wrapped in a command object,
 * handed to the command queue, then forwarded to each attached view. Each command's tag and
 * strategy decide what the queue keeps for views that attach later. Single-tag strategies keep
 * just the newest entry, and one-execution strategies keep an entry only until it has been
 * delivered. Every public method follows the same beforeApply, deliver, afterApply order.
 */
package app.payment.linkedcard;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import kotlin.Unit;

// Records each view call as a command and replays it to the attached views.
public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    @Override
    public void updateDialogTitle(String title) {
        PaymentViewState.UpdateDialogTitleCommand updateDialogTitleCommand = new PaymentViewState.
                UpdateDialogTitleCommand(title);
        // beforeApply runs before the view check, so the command is queued under its strategy even
        // when no view is attached; with AddToEndSingleStrategy any earlier title command is
        // dropped, so only the latest title replays.
        viewCommands.beforeApply(updateDialogTitleCommand);

        // With no view attached the method returns before afterApply, leaving the command queued
        // to be applied when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.updateDialogTitle(title);
        }

        // afterApply gives the strategy its post-delivery step once every attached view has been
        // called.
        viewCommands.afterApply(updateDialogTitleCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screen) {
        PaymentViewState.SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new
                PaymentViewState.SendOpenScreenAnalyticCommand(screen);
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showAnalyticData(screen);
        }

        // For this one-execution command, afterApply removes it from the queue, so a view attached
        // later does not resend the analytics event; if no view was present, it stays queued until
        // one attaches.
        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void hideProgress() {
        PaymentViewState.HideProgressCommand hideProgressCommand = new
                PaymentViewState.HideProgressCommand();
        // Show and hide progress share the PROGRESS_TAG tag, so each replaces the other in the
        // queue: calling showProgress then hideProgress while detached leaves only the hide
        // command, and a newly attached view just hides its progress.
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showProgress() {
        PaymentViewState.ShowProgressCommand showProgressCommand = new
                PaymentViewState.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void error(String message) {
        PaymentViewState.ErrorCommand errorCommand = new PaymentViewState.ErrorCommand(message);
        viewCommands.beforeApply(errorCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.error(message);
        }

        viewCommands.afterApply(errorCommand);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        // The navigation action is stored inside the command, so if no view is attached it runs
        // against the router once a view attaches, and is then removed after delivery.
        PaymentViewState.NavigateCommand navigateCommand = new PaymentViewState.NavigateCommand(action);
        viewCommands.beforeApply(navigateCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.applyUpdate(action);
        }

        viewCommands.afterApply(navigateCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        PaymentViewState.SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new PaymentViewState
                .SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    /**
     * Command classes carry the call's arguments plus a tag and a strategy class passed to
     * ViewCommand; apply repeats the original call on one view during replay.
     */
    public class UpdateDialogTitleCommand extends ViewCommand<PaymentView> {
        public final String title;

        public UpdateDialogTitleCommand(String title) {
            super("updateDialogTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(PaymentView view) {
            view.updateDialogTitle(this.title);
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<PaymentView> {
        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(PaymentView view) {
            view.showAnalyticData(this.screen);
        }
    }

    public class HideProgressCommand extends ViewCommand<PaymentView> {
        public HideProgressCommand() {
            // AddToEndSingleTagStrategy matches on this shared tag, not on the class, so changing
            // the string on only one of the two progress commands would keep both in the queue.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<PaymentView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.showProgress();
        }
    }

    public class ErrorCommand extends ViewCommand<PaymentView> {
        public final String message;

        public ErrorCommand(String message) {
            // Errors use a one-execution strategy, so a message that has been shown once is not
            // shown again when the view reattaches.
            super("error", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PaymentView view) {
            view.error(this.message);
        }
    }

    public class NavigateCommand extends ViewCommand<PaymentView> {
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(PaymentView view) {
            view.applyUpdate(this.action);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<PaymentView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }
}
