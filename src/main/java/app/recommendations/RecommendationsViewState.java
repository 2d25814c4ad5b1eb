/*
 * Moxy view state for RecommendationsView. Each view method wraps its arguments in a command, lets
 * the command queue record it according to that command's strategy, and then forwards the call to
 * every attached view. With no view attached, the recorded command waits in the queue and is
 * applied when a view attaches. The nested command classes hold the arguments so the call can be
 * replayed.
 */
package app.recommendations;

import app.analytic.data.ScreenAnalyticData;
import app.ui.support.ScreenRouter;

import java.util.List;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.mediaview.MediaBlockBaseItem;

import kotlin.Unit;

public class RecommendationsViewState extends MvpViewState<RecommendationsView> implements RecommendationsView {
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticsData) {
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(analyticsData);
        // beforeApply runs before the no-view check, so a call made while no view is attached is
        // still recorded for replay.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RecommendationsView control : views) {
            control.showAnalyticData(analyticsData);
        }
        // afterApply lets the one-execution strategy remove the command once it has been
        // delivered, so it is not repeated on the next attach. It is skipped on the early return,
        // which keeps an undelivered command queued.
        viewCommands.afterApply(command);
    }
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RecommendationsView control : views) {
            control.close();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showRecommendationData(List<? extends MediaBlockBaseItem<?>> recommendations) {
        // AddToEndSingleStrategy removes any earlier queued showRecommendationData command before
        // adding this one, so a reattached view receives only the newest list.
        ShowRecommendationDataCommand command = new ShowRecommendationDataCommand(recommendations);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RecommendationsView control : views) {
            control.showRecommendationData(recommendations);
        }
        viewCommands.afterApply(command);
    }
    /**
     * An inherited view method, queued under the tag navigate as a one-shot command.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> destination) {
        NavigateCommand command = new NavigateCommand(destination);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RecommendationsView control : views) {
            control.applyUpdate(destination);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RecommendationsView control : views) {
            control.sendLastOpenScreenAnalytic();
        }
        viewCommands.afterApply(command);
    }

    public class NavigateCommand extends ViewCommand<RecommendationsView> {
        public final Function1<? super ScreenRouter, Unit> destination;
        public NavigateCommand(Function1<? super ScreenRouter, Unit> destination) {
            // The tag string and the strategy passed here decide how the command queue matches and
            // keeps this command.
            super("navigate", OneExecutionStateStrategy.class);
            this.destination = destination;
        }
        @Override
        public void apply(RecommendationsView mvpView) {
            mvpView.applyUpdate(destination);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<RecommendationsView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(RecommendationsView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Tagged sendOpenScreenAnalytic, but it replays showAnalyticData with the stored screen data.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<RecommendationsView> {
        public final ScreenAnalyticData.ScreenData analyticsData;
        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData analyticsData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticsData = analyticsData;
        }
        @Override
        public void apply(RecommendationsView mvpView) {
            mvpView.showAnalyticData(analyticsData);
        }
    }

    public class CloseCommand extends ViewCommand<RecommendationsView> {
        public CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(RecommendationsView mvpView) {
            mvpView.close();
        }
    }

    public class ShowRecommendationDataCommand extends ViewCommand<RecommendationsView> {
        /**
         * Holds the list given to showRecommendationData, the one replayed to views that attach
         * later.
         */
        public final List<? extends MediaBlockBaseItem<?>> recommendations;
        public ShowRecommendationDataCommand(List<? extends MediaBlockBaseItem<?>> recommendations) {
            super("showRecommendationData", AddToEndSingleStrategy.class);
            this.recommendations = recommendations;
        }
        @Override
        public void apply(RecommendationsView mvpView) {
            mvpView.showRecommendationData(recommendations);
        }
    }
}
