/*
 * Moxy view state for the media list screen: each view method wraps its arguments in a command,
 * passes it to the command queue, forwards the call to every attached view, and then calls
 * afterApply. Calls made while no view is attached still go through beforeApply, so the queue can
 * replay them on attach, governed by each command's strategy. The nested command classes hold the
 * arguments and the tag and strategy used for that queueing.
 */
package app.mediaitem.filter2;

import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import app.tabs.card.TabsModel;

public class MediaItemListViewState extends MvpViewState<MediaItemListView> implements MediaItemListView {

    @Override
    public void onMediaViewResult(MediaView mediaView) {
        // The command is built even when no view is attached, because the queue must record it
        // before anything else happens.
        app.mediaitem.filter2.MediaItemListViewState.MediaViewResultCommand command = new app.mediaitem.filter2.MediaItemListViewState.MediaViewResultCommand(mediaView);
        // beforeApply lets the command's strategy edit the queue first; under
        // AddToEndSingleStrategy an older onMediaViewResult entry is dropped and this one is
        // appended.
        this.viewCommands.beforeApply(command);

        // With no view attached the method stops here, leaving the command queued for replay, and
        // afterApply is not called.
        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.onMediaViewResult(mediaView);
        }

        // afterApply runs only after every attached view has received the call; strategies that
        // drop commands once they have run act here.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMediaViewResult() {
        app.mediaitem.filter2.MediaItemListViewState.ShowMediaViewResultCommand command = new app.mediaitem.filter2.MediaItemListViewState.ShowMediaViewResultCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.showMediaViewResult();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onLoadMoreResult(List<MediaItem> list) {
        app.mediaitem.filter2.MediaItemListViewState.LoadMoreResultCommand command = new app.mediaitem.filter2.MediaItemListViewState.LoadMoreResultCommand(list);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.onLoadMoreResult(list);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        // The command's tag is "sendOpenScreenAnalytic", not the method name, and its
        // one-execution strategy removes it once it has reached a view.
        app.mediaitem.filter2.MediaItemListViewState.SendOpenScreenAnalyticCommand command = new app.mediaitem.filter2.MediaItemListViewState.SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.showAnalyticData(screenData);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        // Hide and show progress share one tag, so the queue keeps only whichever of the two was
        // called last; show, then hide, then reattach replays just the hide.
        app.mediaitem.filter2.MediaItemListViewState.HideProgressCommand command = new app.mediaitem.filter2.MediaItemListViewState.HideProgressCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.hideProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        app.mediaitem.filter2.MediaItemListViewState.ShowProgressCommand command = new app.mediaitem.filter2.MediaItemListViewState.ShowProgressCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.showProgress();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onLoadStarted(List<TabsModel.TabItem> list, int i) {
        app.mediaitem.filter2.MediaItemListViewState.LoadStartedCommand command = new app.mediaitem.filter2.MediaItemListViewState.LoadStartedCommand(list, i);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.onLoadStarted(list, i);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onLoadResult(List<TabsModel.TabItem> list, List<MediaItem> list2) {
        app.mediaitem.filter2.MediaItemListViewState.LoadResultCommand command = new app.mediaitem.filter2.MediaItemListViewState.LoadResultCommand(list, list2);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.onLoadResult(list, list2);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onLoadError(String str) {
        app.mediaitem.filter2.MediaItemListViewState.LoadErrorCommand command = new app.mediaitem.filter2.MediaItemListViewState.LoadErrorCommand(str);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.onLoadError(str);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onFilterApplied() {
        app.mediaitem.filter2.MediaItemListViewState.FilterAppliedCommand command = new app.mediaitem.filter2.MediaItemListViewState.FilterAppliedCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.onFilterApplied();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // Under OneExecutionStateStrategy, a call made with no view attached waits in the queue
        // until the first attach, then runs once and is removed.
        app.mediaitem.filter2.MediaItemListViewState.SendLastOpenScreenAnalyticCommand command = new app.mediaitem.filter2.MediaItemListViewState.SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MediaItemListView instance : this.views) {
            instance.sendLastOpenScreenAnalytic();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replays onLoadStarted; the list reference is stored as given, so later changes to that list
     * appear when the command is replayed.
     */
    public class LoadStartedCommand extends ViewCommand<MediaItemListView> {
        public final List<TabsModel.TabItem> filters;
        /**
         * Position passed unchanged to onLoadStarted; no range is checked here.
         */
        public final int position;

        public LoadStartedCommand(List<TabsModel.TabItem> list, int i) {
            super("onLoadStarted", AddToEndSingleStrategy.class);
            this.filters = list;
            this.position = i;
        }

        public void apply(MediaItemListView view) {
            view.onLoadStarted(this.filters, this.position);
        }

    }

    /**
     * Keeps both lists from the latest onLoadResult call so a reattached view can rebuild its tabs
     * and items together.
     */
    public class LoadResultCommand extends ViewCommand<MediaItemListView> {
        public final List<TabsModel.TabItem> filters;
        public final List<MediaItem> mediaItems;

        public LoadResultCommand(List<TabsModel.TabItem> list, List<MediaItem> list2) {
            super("onLoadResult", AddToEndSingleStrategy.class);
            this.filters = list;
            this.mediaItems = list2;
        }

        public void apply(MediaItemListView view) {
            view.onLoadResult(this.filters, this.mediaItems);
        }

    }

    /**
     * Built so the command goes through the queue, but SkipStrategy keeps it out of the queue, so
     * apply runs only through the direct forwarding loop.
     */
    public class LoadErrorCommand extends ViewCommand<MediaItemListView> {
        public final String errorMessage;

        public LoadErrorCommand(String str) {
            super("onLoadError", SkipStrategy.class);
            this.errorMessage = str;
        }

        public void apply(MediaItemListView view) {
            view.onLoadError(this.errorMessage);
        }

    }

    /**
     * Has no arguments; only the fact of the call is replayed, and a second call replaces the
     * first.
     */
    public class FilterAppliedCommand extends ViewCommand<MediaItemListView> {
        public FilterAppliedCommand() {
            super("onFilterApplied", AddToEndSingleStrategy.class);
        }

        public void apply(MediaItemListView view) {
            view.onFilterApplied();
        }

    }

    public class ShowMediaViewResultCommand extends ViewCommand<MediaItemListView> {
        public ShowMediaViewResultCommand() {
            super("showMediaViewResult", AddToEndSingleStrategy.class);
        }

        public void apply(MediaItemListView view) {
            view.showMediaViewResult();
        }

    }

    /**
     * Holds only the latest batch from onLoadMoreResult; earlier batches are not kept, so a replay
     * delivers one batch, not the full list.
     */
    public class LoadMoreResultCommand extends ViewCommand<MediaItemListView> {
        public final List<MediaItem> mediaItems;

        public LoadMoreResultCommand(List<MediaItem> list) {
            super("onLoadMoreResult", AddToEndSingleStrategy.class);
            this.mediaItems = list;
        }

        public void apply(MediaItemListView view) {
            view.onLoadMoreResult(this.mediaItems);
        }

    }

    /**
     * Holds the media view from the latest onMediaViewResult so it is shown again after the view
     * is recreated.
     */
    public class MediaViewResultCommand extends ViewCommand<MediaItemListView> {
        public final MediaView mediaView;

        public MediaViewResultCommand(MediaView mediaView) {
            super("onMediaViewResult", AddToEndSingleStrategy.class);
            this.mediaView = mediaView;
        }

        public void apply(MediaItemListView view) {
            view.onMediaViewResult(this.mediaView);
        }

    }

    /**
     * Tagged with its method name and never stays for more than one delivery.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<MediaItemListView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        public void apply(MediaItemListView view) {
            view.sendLastOpenScreenAnalytic();
        }

    }

    /**
     * apply calls showAnalyticData, the method this command was created for, even though the tag
     * names a different action.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<MediaItemListView> {
        public final ScreenAnalyticData.ScreenData screenInfo;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenInfo = screenData;
        }

        public void apply(MediaItemListView view) {
            view.showAnalyticData(this.screenInfo);
        }

    }

    /**
     * Same tag as HideProgressCommand on purpose, so the two replace each other in the queue.
     */
    public class ShowProgressCommand extends ViewCommand<MediaItemListView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        public void apply(MediaItemListView view) {
            view.showProgress();
        }

    }

    public class HideProgressCommand extends ViewCommand<MediaItemListView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        public void apply(MediaItemListView view) {
            view.hideProgress();
        }

    }
}
