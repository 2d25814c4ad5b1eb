/*
 * Queues and forwards ScreenView calls to any attached views for a panel embedded in a fragment.
 * Closing and retry calls use the skip strategy and reach only views attached at the moment of the
 * call. setupView keeps its latest values for replay, and the analytics calls are delivered once.
 * Each method runs beforeApply, returns early when no view is attached, forwards to every view,
 * and then runs afterApply.
 */
package app.screen;

import app.analytic.data.ScreenAnalyticData;

import app.ui.support.PlaybackErrorType;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {


    @Override
    public void closeFragment() {
        CloseFragmentCommand closeFragmentCommand = new CloseFragmentCommand();
        // The skip strategy stores nothing, so a close request issued while no view is attached is
        // lost and is not repeated on attach.
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;
        for (ScreenView view : this.views) {
            view.closeFragment();
        }
        // Afterwards the skip strategy has nothing to remove.
        this.viewCommands.afterApply(closeFragmentCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData data) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(data);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) return;
        for (ScreenView view : this.views) {
            view.showAnalyticData(data);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void onRetryButtonClicked(PlaybackErrorType event) {
        RetryButtonClickedCommand retryButtonClickedCommand = new RetryButtonClickedCommand(event);
        // Like closing, a retry click is skipped when no view is attached and is never replayed.
        this.viewCommands.beforeApply(retryButtonClickedCommand);
        if (hasNotView()) return;
        for (ScreenView view : this.views) {
            view.onRetryButtonClicked(event);
        }
        this.viewCommands.afterApply(retryButtonClickedCommand);
    }

    @Override
    public void setupView(String title, String content, int height) {
        SetupViewCommand setupViewCommand = new SetupViewCommand(title, content, height);
        // The single strategy drops an earlier queued SetupViewCommand before appending this one.
        // Example: setupView("A", "x", 100) then setupView("B", "y", 200) while detached leaves
        // only the second, so the panel is built with "B", "y" and 200.
        this.viewCommands.beforeApply(setupViewCommand);
        if (hasNotView()) return;
        for (ScreenView view : this.views) {
            view.setupView(title, content, height);
        }
        // The setup command stays queued after delivery, so every later attach rebuilds the panel
        // with the latest values.
        this.viewCommands.afterApply(setupViewCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) return;
        for (ScreenView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }


    /**
     * Command closeFragment
     */
    public class CloseFragmentCommand extends ViewCommand<ScreenView> {
        public CloseFragmentCommand() {
            // This tag differs from the method name, but the skip strategy never stores the
            // command, so no queue matching uses it.
            super("closeFragmentAndNotifyErrorFragmentClosed", SkipStrategy.class);
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.closeFragment();
        }
    }

    /**
     * Command showAnalyticData
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<ScreenView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.showAnalyticData(data);
        }
    }

    /**
     * Command onRetryButtonClicked
     */
    public class RetryButtonClickedCommand extends ViewCommand<ScreenView> {
        public final PlaybackErrorType event;

        public RetryButtonClickedCommand(PlaybackErrorType event) {
            // As with closing, the tag has no effect, because a skipped command never enters the
            // queue.
            super("closeFragmentAndNotifyRetryButtonClicked", SkipStrategy.class);
            this.event = event;
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.onRetryButtonClicked(event);
        }
    }

    /**
     * Command setupView
     */
    public class SetupViewCommand extends ViewCommand<ScreenView> {
        public final String title;
        public final String content;
        /**
         * Height is passed through unchanged; nothing here checks its range.
         */
        public final int height;

        public SetupViewCommand(String title, String content, int height) {
            super("setupView", AddToEndSingleStrategy.class);
            this.title = title;
            this.content = content;
            this.height = height;
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.setupView(title, content, height);
        }
    }

    /**
     * Command sendLastOpenScreenAnalytic
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ScreenView> {
        public SendLastOpenScreenAnalyticCommand() {
            // The one-execution strategy removes this command after it is applied once, whatever
            // the tag.
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }
}
