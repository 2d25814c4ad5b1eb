/*
 * Moxy view state for the catalog screen. Each CatalogView call, including the two analytics
 * calls, is wrapped in a ViewCommand that holds its arguments, registered with viewCommands,
 * delivered to every attached view and then reported as applied. Registering before delivery lets
 * the chosen strategy queue the command, so a view that attaches later receives it on replay
 * through the command's apply method. When no view is attached, delivery and afterApply are
 * skipped, and the queued command waits for the next attachment.
 */
package app.catalog.view;

import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.tabs.card.TabsModel;

public class CatalogViewState extends MvpViewState<CatalogView> implements CatalogView {

    /**
     * Replayed once, then dropped by its one-execution strategy after it has been applied.
     */
    public class ClearFiltersCommand extends ViewCommand<CatalogView> {
        public ClearFiltersCommand() {
            super("clearFilters", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.clearFilters();
        }
    }

    public class LoadErrorCommand extends ViewCommand<CatalogView> {
        public final String message;

        public LoadErrorCommand(String message) {
            super("onLoadError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.showLoadError(this.message);
        }
    }

    /**
     * Keeps both lists as the same references it is given. Under the add-to-end-single strategy
     * only the newest load result stays queued, so a reattached view sees just the latest items.
     */
    public class LoadResultCommand extends ViewCommand<CatalogView> {
        public final List<?> extras;
        public final List<TabsModel.TabItem> items;

        public LoadResultCommand(List<TabsModel.TabItem> items, List<?> extras) {
            super("onLoadResult", AddToEndSingleStrategy.class);
            this.items = items;
            this.extras = extras;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.showLoadResult(this.items, this.extras);
        }
    }

    /**
     * Skip strategy: never queued, so a load-more error reaches only views attached at the moment
     * of the call.
     */
    public class LoadMoreErrorCommand extends ViewCommand<CatalogView> {
        public final Throwable error;

        public LoadMoreErrorCommand(Throwable error) {
            super("onLoadMoreError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.showLoadMoreError(this.error);
        }
    }

    public class LoadStartedCommand extends ViewCommand<CatalogView> {
        public final List<TabsModel.TabItem> items;

        public LoadStartedCommand(List<TabsModel.TabItem> items) {
            super("onLoadStarted", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.showLoadStarted(this.items);
        }
    }

    public class RemoveItemByIdCommand extends ViewCommand<CatalogView> {
        public final int itemId;

        public RemoveItemByIdCommand(int itemId) {
            super("removeItemById", AddToEndStrategy.class);
            this.itemId = itemId;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.removeItemById(this.itemId);
        }
    }

    /**
     * Carries no arguments; under one execution, a view attached later triggers the last-screen
     * analytic once for each queued call.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<CatalogView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Tagged sendOpenScreenAnalytic but replayed through showAnalyticData; the screen data object
     * is passed on as given.
     */
    public class ShowOpenScreenAnalyticCommand extends ViewCommand<CatalogView> {
        public final ScreenAnalyticData.ScreenData analytic;

        public ShowOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analytic = screenData;
        }

        @Override
        public void apply(CatalogView catalogView) {
            catalogView.showAnalyticData(this.analytic);
        }
    }

    @Override
    public void clearFilters() {
        ClearFiltersCommand clearFiltersCommand = new ClearFiltersCommand();
        // Must come before the hasNotView check: the strategy records the command first, so a
        // detached screen still gets it on its next attachment.
        this.viewCommands.beforeApply(clearFiltersCommand);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : this.views) {
            view.clearFilters();
        }
        // Tells the strategy the command reached the views; for one-execution commands this
        // removes it from the queue so it is not replayed.
        this.viewCommands.afterApply(clearFiltersCommand);
    }

    @Override
    public void removeItemById(int itemId) {
        RemoveItemByIdCommand removeItemByIdCommand = new RemoveItemByIdCommand(itemId);
        this.viewCommands.beforeApply(removeItemByIdCommand);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : this.views) {
            view.removeItemById(itemId);
        }
        this.viewCommands.afterApply(removeItemByIdCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        // Same record, deliver and confirm order as the other methods; the analytics data is
        // replayed once to a view that attaches later.
        ShowOpenScreenAnalyticCommand showOpenScreenAnalyticCommand = new ShowOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(showOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : this.views) {
            view.showAnalyticData(screenData);
        }
        this.viewCommands.afterApply(showOpenScreenAnalyticCommand);
    }

    @Override
    public void showLoadError(String message) {
        LoadErrorCommand loadErrorCommand = new LoadErrorCommand(message);
        this.viewCommands.beforeApply(loadErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : this.views) {
            // The message is passed unchanged, null included, to every attached view.
            view.showLoadError(message);
        }
        this.viewCommands.afterApply(loadErrorCommand);
    }

    @Override
    public void showLoadMoreError(Throwable error) {
        // Built even though the skip strategy never stores it, which keeps the same
        // beforeApply/afterApply sequence as the other methods.
        LoadMoreErrorCommand loadMoreErrorCommand = new LoadMoreErrorCommand(error);
        this.viewCommands.beforeApply(loadMoreErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : this.views) {
            view.showLoadMoreError(error);
        }
        this.viewCommands.afterApply(loadMoreErrorCommand);
    }

    @Override
    public void showLoadResult(List<TabsModel.TabItem> items, List<?> extras) {
        // A new load result displaces any earlier queued one before it is shown, so views attached
        // later get only this one.
        LoadResultCommand loadResultCommand = new LoadResultCommand(items, extras);
        this.viewCommands.beforeApply(loadResultCommand);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : this.views) {
            view.showLoadResult(items, extras);
        }
        this.viewCommands.afterApply(loadResultCommand);
    }

    @Override
    public void showLoadStarted(List<TabsModel.TabItem> items) {
        // Load-started and load-result are separate command classes, so a queued start state and a
        // queued result can both be replayed, in the order they were queued.
        LoadStartedCommand loadStartedCommand = new LoadStartedCommand(items);
        this.viewCommands.beforeApply(loadStartedCommand);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : this.views) {
            view.showLoadStarted(items);
        }
        this.viewCommands.afterApply(loadStartedCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // Triggers sending the last open-screen analytics; with no view attached it waits in the
        // queue until one attaches.
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (CatalogView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }
}
