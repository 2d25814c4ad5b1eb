/*
 * Stands between the presenter and any attached DeleteView screens: each method wraps its call in
 * a command, lets that command's strategy update the stored queue, and then forwards the call to
 * every attached view. When no view is attached, the method returns right after queueing. Whatever
 * the strategy kept is replayed once a view attaches. The delete success call and both analytics
 * calls use the one-execution strategy; the error call uses the skip strategy and is never stored.
 */
package app.content;

import app.analytic.data.ScreenAnalyticData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class DeleteViewState extends MvpViewState<DeleteView> implements DeleteView {


    @Override
    public void onDeleteSuccess() {
        OnDeleteSuccessCommand onDeleteSuccessCommand = new OnDeleteSuccessCommand();
        // beforeApply must run before the view check: under the one-execution strategy it appends
        // the command, so a delete success sent while the screen is detached is still delivered
        // once a view attaches.
        this.viewCommands.beforeApply(onDeleteSuccessCommand);
        // The early return also skips afterApply, which is what leaves the command in the queue
        // for replay.
        if (hasNotView()) return;
        for (DeleteView view : this.views) {
            view.onDeleteSuccess();
        }
        // Reached only when views were present; the one-execution strategy removes the command
        // here, so the same success is not replayed on the next attach.
        this.viewCommands.afterApply(onDeleteSuccessCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData data) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(data);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) return;
        for (DeleteView view : this.views) {
            view.showAnalyticData(data);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) return;
        for (DeleteView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override
    public void onLoadError(Throwable error) {
        LoadErrorCommand loadErrorCommand = new LoadErrorCommand(error);
        // The skip strategy stores nothing, so an error raised while no view is attached is
        // dropped rather than shown later.
        this.viewCommands.beforeApply(loadErrorCommand);
        if (hasNotView()) return;
        for (DeleteView view : this.views) {
            view.onLoadError(error);
        }
        this.viewCommands.afterApply(loadErrorCommand);
    }


    /**
     * Command onDeleteSuccess
     */
    public class OnDeleteSuccessCommand extends ViewCommand<DeleteView> {
        public OnDeleteSuccessCommand() {
            // The first argument is the command's tag; the one-execution strategy does not match
            // on it, so it only labels the command.
            super("onDeleteSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteView mvpView) {
            mvpView.onDeleteSuccess();
        }
    }

    /**
     * Command showAnalyticData
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<DeleteView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            // The tag differs from the showAnalyticData name it forwards to, but the one-execution
            // strategy never compares tags, so this has no effect on the queue.
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(DeleteView mvpView) {
            mvpView.showAnalyticData(data);
        }
    }

    /**
     * Command sendLastOpenScreenAnalytic
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<DeleteView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Command onLoadError
     */
    public class LoadErrorCommand extends ViewCommand<DeleteView> {
        public final Throwable error;

        public LoadErrorCommand(Throwable error) {
            // Because the skip strategy never stores the command, this tag is never used for
            // matching.
            super("onLoadError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DeleteView mvpView) {
            mvpView.onLoadError(error);
        }
    }


}
