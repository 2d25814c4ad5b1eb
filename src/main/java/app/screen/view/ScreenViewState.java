/*
 * Turns each ScreenView call into a command object and hands it to viewCommands before delivering
 * it. Each method follows the same order: build the command, call beforeApply, return early if no
 * view is attached, call the same method on every attached view, then call afterApply. The
 * strategy passed to each command's constructor decides how it is queued and whether later views
 * see it again. For example, both progress commands share one tag, so only the newer of the two
 * survives.
 */
package app.screen.view;

import app.analytic.data.ScreenAnalyticData;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analytics) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(analytics);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached. In that case the early return skips afterApply, and a one-execution command
        // stays queued until a view attaches and receives it once.
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (hasNotView()) {
            return;
        }

        for (ScreenView view: views) {
            view.showAnalyticData(analytics);
        }

        // afterApply lets the strategy drop the command once delivered; for a one-execution
        // command, this is what stops it from being replayed to views attached later.
        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ScreenView view: views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ScreenView view: views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) {
            return;
        }

        for (ScreenView view: views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ScreenView view: views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void setDeleteButtonEnableState(boolean state) {
        SetDeleteButtonEnableStateCommand setDeleteButtonEnableStateCommand = new SetDeleteButtonEnableStateCommand(state);
        viewCommands.beforeApply(setDeleteButtonEnableStateCommand);

        if (hasNotView()) {
            return;
        }

        for (ScreenView view: views) {
            view.setDeleteButtonEnableState(state);
        }

        viewCommands.afterApply(setDeleteButtonEnableStateCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (hasNotView()) {
            return;
        }

        for (ScreenView view: views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    public class ShowErrorCommand extends ViewCommand<ScreenView> {
        public final String message;

        public ShowErrorCommand(String message){
            // Delivered once and then removed, so a reattached view does not show the same error
            // again.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ScreenView view) {
            view.showError(message);
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<ScreenView> {
        public final ScreenAnalyticData.ScreenData analytics;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData analytics) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analytics = analytics;
        }

        /**
         * Replays through showAnalyticData, the same method the view-state delegates to above.
         */
        public void apply(ScreenView view) {
            view.showAnalyticData(analytics);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ScreenView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        public void apply(ScreenView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ScreenView> {
        public ShowProgressCommand() {
            // Shares PROGRESS_TAG with HideProgressCommand. Under the tag strategy, adding either
            // command removes any queued command with that tag. After showProgress then
            // hideProgress, only the hide command remains, so a view attached later sees progress
            // hidden.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        public void apply(ScreenView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ScreenView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        public void apply(ScreenView view) {
            view.hideProgress();
        }
    }

    public class SetDeleteButtonEnableStateCommand extends ViewCommand<ScreenView> {
        public final boolean enabled;

        public SetDeleteButtonEnableStateCommand(boolean enabled) {
            // Keyed by this name under the single strategy, so after
            // setDeleteButtonEnableState(true) and then (false), only the false command stays
            // queued for replay.
            super("setDeleteButtonEnableState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ScreenView view) {
            view.setDeleteButtonEnableState(enabled);
        }
    }

    public class CloseCommand extends ViewCommand<ScreenView> {
        public CloseCommand() {
            // One-execution, so a view attached after the close has been delivered is not closed
            // again.
            super("close", OneExecutionStateStrategy.class);
        }

        public void apply(ScreenView view) {
            view.close();
        }
    }
}
