/*
 * Queues and forwards MediaPositionView calls to any attached views, following the same four steps
 * in each method: build a command, let its strategy update the queue, return early if no view is
 * attached, otherwise forward and run afterApply. Position updates, card removals and extra pages
 * use the add-to-end strategy and accumulate. The load-started and load-result calls keep only
 * their latest instance. The error and analytics calls run once. On attach, the queue is replayed
 * in its stored order, mixing accumulated updates with the latest load state.
 */
package app.content;

import app.analytic.data.ScreenAnalyticData;

import app.tabs.card.TabsModel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;

public class MediaPositionViewState extends MvpViewState<MediaPositionView> implements MediaPositionView {

    @Override
    public void notifyMediaPositionChanged(UpdatedMediaPositionData updatedData) {
        NotifyMediaPositionChangedCommand notifyMediaPositionChangedCommand = new NotifyMediaPositionChangedCommand(updatedData);
        // Add-to-end appends without removing anything. Example: three position updates while
        // detached queue three commands, and a reattaching view receives all three in the same
        // order.
        this.viewCommands.beforeApply(notifyMediaPositionChangedCommand);
        if (hasNotView()) return;
        for (MediaPositionView view : this.views) {
            view.notifyMediaPositionChanged(updatedData);
        }
        this.viewCommands.afterApply(notifyMediaPositionChangedCommand);
    }

    @Override
    public void removeMediaPositionCard(MediaPosition position) {
        RemoveMediaPositionCardCommand removeMediaPositionCardCommand = new RemoveMediaPositionCardCommand(position);
        // Removals accumulate too, so a card removed while detached is removed again on replay
        // after the load state is restored.
        this.viewCommands.beforeApply(removeMediaPositionCardCommand);
        if (hasNotView()) return;
        for (MediaPositionView view : this.views) {
            view.removeMediaPositionCard(position);
        }
        this.viewCommands.afterApply(removeMediaPositionCardCommand);
    }

    @Override
    public void onLoadMoreResult(List<MediaPosition> positions) {
        LoadMoreResultCommand loadMoreResultCommand = new LoadMoreResultCommand(positions);
        // Each extra page is appended as its own command, so the queue grows with every page
        // loaded until the view state is discarded.
        this.viewCommands.beforeApply(loadMoreResultCommand);
        if (hasNotView()) return;
        for (MediaPositionView view : this.views) {
            view.onLoadMoreResult(positions);
        }
        this.viewCommands.afterApply(loadMoreResultCommand);
    }

    @Override
    public void onLoadStarted(List<TabsModel.TabItem> items) {
        LoadStartedCommand loadStartedCommand = new LoadStartedCommand(items);
        // The single strategy removes an earlier command of this same type and appends this one;
        // it does not touch LoadResultCommand. Example: started, result, then started again leaves
        // result before started, so a reattaching view receives them in that order.
        this.viewCommands.beforeApply(loadStartedCommand);
        if (hasNotView()) return;
        for (MediaPositionView view : this.views) {
            view.onLoadStarted(items);
        }
        this.viewCommands.afterApply(loadStartedCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData data) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(data);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) return;
        for (MediaPositionView view : this.views) {
            view.showAnalyticData(data);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void onLoadResult(List<TabsModel.TabItem> items, List<MediaPosition> positions) {
        // Replacing only earlier LoadResultCommand entries keeps the newest list pair while the
        // appended update, removal and page commands stay queued around it.
        LoadResultCommand loadResultCommand = new LoadResultCommand(items, positions);
        this.viewCommands.beforeApply(loadResultCommand);
        if (hasNotView()) return;
        for (MediaPositionView view : this.views) {
            view.onLoadResult(items, positions);
        }
        this.viewCommands.afterApply(loadResultCommand);
    }

    @Override
    public void onLoadError(String error) {
        LoadErrorCommand loadErrorCommand = new LoadErrorCommand(error);
        // The one-execution strategy appends the error; without a view it waits in the queue and
        // is delivered at the next attach.
        this.viewCommands.beforeApply(loadErrorCommand);
        if (hasNotView()) return;
        for (MediaPositionView view : this.views) {
            view.onLoadError(error);
        }
        // Removes the error after delivery so it is shown only once.
        this.viewCommands.afterApply(loadErrorCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) return;
        for (MediaPositionView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }


    /**
     * Command notifyMediaPositionChanged
     */
    public class NotifyMediaPositionChangedCommand extends ViewCommand<MediaPositionView> {
        public final UpdatedMediaPositionData updatedData;

        public NotifyMediaPositionChangedCommand(UpdatedMediaPositionData updatedData) {
            // Add-to-end ignores tags, so this tag only labels the command.
            super("notifyMediaPositionChanged", AddToEndStrategy.class);
            this.updatedData = updatedData;
        }

        @Override
        public void apply(MediaPositionView mvpView) {
            mvpView.notifyMediaPositionChanged(updatedData);
        }
    }

    /**
     * Command removeMediaPositionCard
     */
    public class RemoveMediaPositionCardCommand extends ViewCommand<MediaPositionView> {
        public final MediaPosition position;

        public RemoveMediaPositionCardCommand(MediaPosition position) {
            super("removeMediaPositionCard", AddToEndStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MediaPositionView mvpView) {
            mvpView.removeMediaPositionCard(position);
        }
    }

    /**
     * Command onLoadMoreResult
     */
    public class LoadMoreResultCommand extends ViewCommand<MediaPositionView> {
        public final List<MediaPosition> positions;

        public LoadMoreResultCommand(List<MediaPosition> positions) {
            super("onLoadMoreResult", AddToEndStrategy.class);
            this.positions = positions;
        }

        @Override
        public void apply(MediaPositionView mvpView) {
            mvpView.onLoadMoreResult(positions);
        }
    }

    /**
     * Command onLoadStarted
     */
    public class LoadStartedCommand extends ViewCommand<MediaPositionView> {
        public final List<TabsModel.TabItem> items;

        public LoadStartedCommand(List<TabsModel.TabItem> items) {
            // The tag is not what the single strategy matches on; it compares command types.
            super("onLoadStarted", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MediaPositionView mvpView) {
            mvpView.onLoadStarted(items);
        }
    }

    /**
     * Command showAnalyticData
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<MediaPositionView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(MediaPositionView mvpView) {
            mvpView.showAnalyticData(data);
        }
    }

    /**
     * Command onLoadResult
     */
    public class LoadResultCommand extends ViewCommand<MediaPositionView> {
        public final List<TabsModel.TabItem> items;
        public final List<MediaPosition> positions;

        public LoadResultCommand(List<TabsModel.TabItem> items, List<MediaPosition> positions) {
            super("onLoadResult", AddToEndSingleStrategy.class);
            this.items = items;
            this.positions = positions;
        }

        @Override
        public void apply(MediaPositionView mvpView) {
            mvpView.onLoadResult(items, positions);
        }
    }

    /**
     * Command onLoadError
     */
    public class LoadErrorCommand extends ViewCommand<MediaPositionView> {
        public final String message;

        public LoadErrorCommand(String message) {
            // The stored value is exactly the string passed to onLoadError and is forwarded
            // unchanged.
            super("onLoadError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MediaPositionView mvpView) {
            mvpView.onLoadError(message);
        }
    }

    /**
     * Command sendLastOpenScreenAnalytic
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<MediaPositionView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MediaPositionView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }
}
