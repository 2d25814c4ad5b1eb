/*
 * Buffers calls to a PromocodeView so that none are lost while no view is attached. Each method
 * wraps its call in a ViewCommand and hands it to viewCommands for its strategy to record. It then
 * forwards the call to every attached view and reports the command as applied. One-execution
 * commands are delivered at most once, while the show and hide progress commands share a tag, so
 * only the latest of them is kept and restored to a view that attaches later.
 */
package app.promocode;

import androidx.fragment.app.Fragment;

import app.analytic.data.ScreenAnalyticData;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PromocodeViewState extends MvpViewState<PromocodeView> implements PromocodeView {

    public class CloseScreenCommand extends ViewCommand<PromocodeView> {
        public CloseScreenCommand() {
            // The first argument is the tag; OneExecutionStateStrategy drops the command once it
            // has been applied.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromocodeView promocodeView) {
            promocodeView.closeScreen();
        }
    }

    public class HideProgressCommand extends ViewCommand<PromocodeView> {
        public HideProgressCommand() {
            // Shares PROGRESS_TAG with ShowProgressCommand, so AddToEndSingleTagStrategy keeps
            // only the latest of the pair at the end of the queue; a view attaching after a hide
            // then sees no progress.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PromocodeView promocodeView) {
            promocodeView.hideProgress();
        }
    }

    public class NavigateToCommand extends ViewCommand<PromocodeView> {
        public final Fragment fragment;

        public NavigateToCommand(Fragment fragment) {
            super("navigateTo", OneExecutionStateStrategy.class);
            // Holds the target fragment so the command can be replayed to a view that attaches
            // later.
            this.fragment = fragment;
        }

        @Override
        public void apply(PromocodeView promocodeView) {
            promocodeView.navigateTo(this.fragment);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<PromocodeView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromocodeView promocodeView) {
            promocodeView.sendLastOpenScreenAnalytic();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<PromocodeView> {
        public final ScreenAnalyticData.ScreenData analytics;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData analytics) {
            // Tagged sendOpenScreenAnalytic but applied through showAnalyticData.
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analytics = analytics;
        }

        @Override
        public void apply(PromocodeView promocodeView) {
            promocodeView.showAnalyticData(this.analytics);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PromocodeView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PromocodeView promocodeView) {
            promocodeView.showError(this.message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<PromocodeView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PromocodeView promocodeView) {
            promocodeView.showProgress();
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analytics) {
        ViewCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(analytics);
        // beforeApply comes first so the strategy records the command even when no view is
        // attached to receive it.
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        // With no view, the command stays queued and is applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        // Each attached view gets the same call in turn.
        for (PromocodeView view : this.views) {
            view.showAnalyticData(analytics);
        }
        // afterApply lets the strategy drop a one-execution command now that the views have
        // received it.
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showError(String message) {
        // Same sequence as showAnalyticData; once delivered, the error is not replayed to views
        // that attach afterwards.
        ViewCommand sendOpenScreenAnalyticCommand = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (PromocodeView view : this.views) {
            view.showError(message);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void hideProgress() {
        // Hiding progress replaces any queued show under PROGRESS_TAG.
        ViewCommand sendOpenScreenAnalyticCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (PromocodeView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showProgress() {
        // A queued show replaces an earlier hide, so a view that attaches mid-load sees progress.
        ViewCommand sendOpenScreenAnalyticCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (PromocodeView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void navigateTo(Fragment fragment) {
        // Navigation is delivered once; if no view is attached, it waits for the next one.
        ViewCommand sendOpenScreenAnalyticCommand = new NavigateToCommand(fragment);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (PromocodeView view : this.views) {
            view.navigateTo(fragment);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void closeScreen() {
        // Closing follows the same one-shot path.
        ViewCommand sendOpenScreenAnalyticCommand = new CloseScreenCommand();
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (PromocodeView view : this.views) {
            view.closeScreen();
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // Last of the same pattern; the command carries no data.
        ViewCommand sendOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (PromocodeView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }
}
