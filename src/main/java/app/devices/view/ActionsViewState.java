/*
 * Stands between a presenter and the attached ActionsView instances. Each view method wraps its
 * arguments in a command, lets the command's Moxy strategy update the saved queue, then forwards
 * the call to every attached view. With no view attached the call stops after the queue update,
 * and a view that attaches later gets the saved commands replayed through each command's apply.
 * One-shot calls (focus, error, navigation, analytics) are dropped once delivered, toasts are
 * never saved, and progress show and hide share one tag so that only the latest of the two
 * survives.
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

/**
 * The views set and the viewCommands queue come from MvpViewState; this class adds only one
 * forwarding method and one command type per view call.
 */
public class ActionsViewState extends MvpViewState<ActionsView> implements ActionsView {

    @Override public void requestFocusOnActions() {
        RequestFocusOnActionsCommand command = new RequestFocusOnActionsCommand();
        // beforeApply must run before the attached check, because that is where the strategy saves
        // or replaces the command; if it were skipped, the call would be lost for views that
        // attach later.
        viewCommands.beforeApply(command);
        // With no view attached, afterApply is not reached, so a one-execution command stays
        // queued until an attaching view receives it.
        if (hasNotView()) return;
        for (ActionsView view : views) view.requestFocusOnActions();
        // afterApply lets the strategy drop a delivered command; for OneExecutionStateStrategy
        // this removes it, so the next attach does not repeat it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(screenData);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ActionsView view : views) view.showAnalyticData(screenData);
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // OneExecutionStateStrategy: an error raised while detached is shown once on the next
        // attach, not on every reattach.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ActionsView view : views) view.showError(message);
        viewCommands.afterApply(command);
    }

    @Override public void showErrorToast(String message) {
        ShowErrorToastCommand command = new ShowErrorToastCommand(message);
        viewCommands.beforeApply(command);
        // SkipStrategy keeps nothing, so a toast sent while no view is attached is simply lost.
        if (hasNotView()) return;
        for (ActionsView view : views) view.showErrorToast(message);
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ActionsView view : views) view.hideProgress();
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ActionsView view : views) view.showProgress();
        viewCommands.afterApply(command);
    }

    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> destination) {
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ActionsView view : views) view.applyUpdate(destination);
        viewCommands.afterApply(command);
    }

    @Override public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (ActionsView view : views) view.sendLastOpenScreenAnalytic();
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<ActionsView> {

        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ActionsView view) {
            view.showError(message);
        }
    }

    public class ShowErrorToastCommand extends ViewCommand<ActionsView> {

        public final String message;

        public ShowErrorToastCommand(String message) {
            super("showErrorToast", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ActionsView view) {
            view.showErrorToast(message);
        }
    }

    /**
     * HideProgressCommand and ShowProgressCommand both use PROGRESS_TAG under
     * AddToEndSingleTagStrategy, so each replaces the other in the queue. For example,
     * showProgress followed by hideProgress while detached leaves only the hide, and an attaching
     * view replays just that.
     */
    public class HideProgressCommand extends ViewCommand<ActionsView> {

        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ActionsView> {

        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ActionsView view) {
            view.showProgress();
        }
    }

    /**
     * Holds the routing function exactly as it was passed; apply hands it to the view's
     * applyUpdate, once, under OneExecutionStateStrategy.
     */
    public class NavigateCommand extends ViewCommand<ActionsView> {
        public final Function1<? super ScreenRouter, Unit> destination;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> destination) {
            super("navigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }

        @Override
        public void apply(ActionsView view) {
            view.applyUpdate(destination);
        }
    }

    public class RequestFocusOnActionsCommand extends ViewCommand<ActionsView> {

        public RequestFocusOnActionsCommand() {
            super("requestFocusOnActions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionsView view) {
            view.requestFocusOnActions();
        }
    }

    /**
     * Built by showAnalyticData, although its command name says sendOpenScreenAnalytic; it is
     * replayed once with the same ScreenData object.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<ActionsView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ActionsView view) {
            view.showAnalyticData(data);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ActionsView> {

        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActionsView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }
}
