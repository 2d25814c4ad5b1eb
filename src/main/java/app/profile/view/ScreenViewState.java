/*
 * Queues and forwards calls made on a screen view with progress, a result and errors. Each method
 * wraps its arguments in a command and applies the strategy with beforeApply. When a view is
 * attached, it then calls the method on every view, followed by afterApply. Progress show and hide
 * share the tag PROGRESS_TAG under AddToEndSingleTagStrategy, so the queue keeps only the newest
 * of the two.
 */
package app.profile.view;

import app.analytic.data.ScreenAnalyticData;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {
    @Override
    public void showResult() {
        ShowResultCommand showResultCommand = new ShowResultCommand();
        // One-shot: queued if detached, delivered on the next attach and then removed, so the
        // result is shown once.
        this.viewCommands.beforeApply(showResultCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ScreenView _$screenView : views) {
            _$screenView.showResult();
        }

        this.viewCommands.afterApply(showResultCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // AddToEndSingleTagStrategy removes any queued command with tag PROGRESS_TAG, including a
        // hide, before appending this one.
        this.viewCommands.beforeApply(showProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ScreenView _$screenView : views) {
            _$screenView.showProgress();
        }

        this.viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        // Delivered once, then dropped from the queue by afterApply.
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ScreenView _$screenView : views) {
            _$screenView.sendLastOpenScreenAnalytic();
        }

        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // Skipped: an error raised while no view is attached is not shown later.
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ScreenView _$screenView : views) {
            _$screenView.showError(message);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screen) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screen);
        // Stored one-shot with the screen data, so analytics sent while detached go out once on
        // the next attach.
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ScreenView _$screenView : views) {
            _$screenView.showAnalyticData(screen);
        }

        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        // Replaces a queued showProgress. Example: showProgress then hideProgress while detached
        // leaves only the hide command, so an attaching view calls hideProgress once and never
        // showProgress.
        this.viewCommands.beforeApply(hideProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (ScreenView _$screenView : views) {
            _$screenView.hideProgress();
        }

        // Reached only with a view attached; the progress command stays queued, so later views get
        // the latest progress state.
        this.viewCommands.afterApply(hideProgressCommand);
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView _$screenView) {
            ((ScreenView) _$screenView).sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Shares the tag PROGRESS_TAG with ShowProgressCommand, which is what lets each replace the
     * other in the queue.
     */
    public class HideProgressCommand extends ViewCommand {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView _$screenView) {
            ((ScreenView) _$screenView).hideProgress();
        }
    }

    /**
     * No payload; apply calls showResult on the cast view.
     */
    public class ShowResultCommand extends ViewCommand {
        public ShowResultCommand() {
            super("showResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView _$screenView) {
            ((ScreenView) _$screenView).showResult();
        }
    }

    /**
     * Uses the same PROGRESS_TAG, so at most one progress command is queued at a time.
     */
    public class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView _$screenView) {
            ((ScreenView) _$screenView).showProgress();
        }
    }

    /**
     * Keeps the message for apply.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView _$screenView) {
            ((ScreenView) _$screenView).showError(message);
        }
    }

    /**
     * Holds the screen data; its tag is sendOpenScreenAnalytic but apply calls showAnalyticData.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand {
        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(MvpView _$screenView) {
            ((ScreenView) _$screenView).showAnalyticData(screen);
        }
    }
}
