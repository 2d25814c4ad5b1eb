/*
 * Queues and forwards LoadResultView calls to any attached views, using the same order in each
 * method: beforeApply, a view check, forwarding, then afterApply. The load-result and success
 * calls both carry the tag LOAD_RESULT under the single-tag strategy, so the stored queue holds at
 * most one of them at a time. The analytics calls are one-execution and leave the queue after
 * delivery. A view that attaches later therefore sees only the most recent of the two load calls,
 * plus any analytics call sent while it was away.
 */
package app.content;

import app.analytic.data.ScreenAnalyticData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoadResultViewState extends MvpViewState<LoadResultView> implements LoadResultView {



    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData data) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(data);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        // With no view the command stays queued; the one-execution strategy removes it only in
        // afterApply.
        if (hasNotView()) return;
        for (LoadResultView view : this.views) {
            view.showAnalyticData(data);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showLoadResult() {
        ShowLoadResultCommand showLoadResultCommand = new ShowLoadResultCommand();
        // Under the single-tag strategy, beforeApply first removes any queued command tagged
        // LOAD_RESULT and then appends this one. Example: onSuccess followed by showLoadResult
        // leaves only ShowLoadResultCommand, so a reattaching view receives showLoadResult alone.
        this.viewCommands.beforeApply(showLoadResultCommand);
        if (hasNotView()) return;
        for (LoadResultView view : this.views) {
            view.showLoadResult();
        }
        // The single-tag strategy clears nothing after applying, so this command stays queued and
        // restores the screen on every later attach until another LOAD_RESULT call replaces it.
        this.viewCommands.afterApply(showLoadResultCommand);
    }

    @Override
    public void onSuccess() {
        LoadResultSuccessCommand loadResultSuccessCommand = new LoadResultSuccessCommand();
        // This call evicts a queued ShowLoadResultCommand in the same way, because both commands
        // share the tag.
        this.viewCommands.beforeApply(loadResultSuccessCommand);
        if (hasNotView()) return;
        for (LoadResultView view : this.views) {
            view.onSuccess();
        }
        this.viewCommands.afterApply(loadResultSuccessCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) return;
        for (LoadResultView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
        // Removes the one-execution command after delivery so it is not sent twice.
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }


    /**
     * Command showAnalyticData
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<LoadResultView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(LoadResultView mvpView) {
            mvpView.showAnalyticData(data);
        }
    }

    /**
     * Command showLoadResult
     */
    public class ShowLoadResultCommand extends ViewCommand<LoadResultView> {
        public ShowLoadResultCommand() {
            // Matching goes by this tag, not by the method name, so it must equal the tag in
            // LoadResultSuccessCommand for the two commands to replace each other.
            super("LOAD_RESULT", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(LoadResultView mvpView) {
            mvpView.showLoadResult();
        }
    }

    /**
     * Command onSuccess
     */
    public class LoadResultSuccessCommand extends ViewCommand<LoadResultView> {
        public LoadResultSuccessCommand() {
            // Same tag as ShowLoadResultCommand, so whichever of the two arrives last is the one
            // kept.
            super("LOAD_RESULT", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(LoadResultView mvpView) {
            mvpView.onSuccess();
        }
    }

    /**
     * Command sendLastOpenScreenAnalytic
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<LoadResultView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoadResultView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }
}
