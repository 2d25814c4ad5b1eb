/*
 * Moxy view state for the service list screen: every ServiceListView call made by the presenter is
 * wrapped in a ViewCommand, handed to the command queue, forwarded to each attached view and then
 * marked as applied. The strategy class on each command decides what the queue keeps for views
 * that attach later, so a recreated screen gets back its tabs, media view, scroll position and
 * progress state without the presenter repeating the calls.
 */
package app.servicelist2;

import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.ServiceTabWithMediaView;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

public class ServiceListViewState extends MvpViewState<ServiceListView> implements ServiceListView {

    /**
     * Shares the PROGRESS_TAG tag with ShowProgressCommand under AddToEndSingleTagStrategy, so the
     * queue holds at most one of the two: after a show and then a hide, only the hide is replayed
     * to a new view.
     */
    public class HideProgressCommand extends ViewCommand<ServiceListView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ServiceListView view) {
            view.hideProgress();
        }
    }

    /**
     * Keeps only the latest position pair: calling restoreLastPosition(2, 40) and then (3, 0)
     * replays just (3, 0).
     */
    public class RestoreLastPositionCommand extends ViewCommand<ServiceListView> {
        public final int offset;
        public final int position;

        public RestoreLastPositionCommand(int position, int offset) {
            super("restoreLastPosition", AddToEndSingleStrategy.class);
            this.position = position;
            this.offset = offset;
        }

        @Override
        public void apply(ServiceListView view) {
            view.restoreLastPosition(this.position, this.offset);
        }
    }

    /**
     * One-execution strategy: once applied to a view the command leaves the queue, so the analytic
     * event is not sent again on reattach.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ServiceListView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ServiceListView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Routed to showAnalyticData on the view; like the last-open-screen command, it is dropped
     * from the queue after one delivery.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<ServiceListView> {
        public final ScreenAnalyticData.ScreenData screen;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screenData;
        }

        @Override
        public void apply(ServiceListView view) {
            view.showAnalyticData(this.screen);
        }
    }

    /**
     * Skip strategy: the message reaches only views attached at the time of the call and is never
     * stored for later.
     */
    public class ShowErrorMessageCommand extends ViewCommand<ServiceListView> {
        public final String message;

        public ShowErrorMessageCommand(String message) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ServiceListView view) {
            view.showErrorMessage(this.message);
        }
    }

    /**
     * Single-entry strategy: a newer media view replaces the queued one instead of piling up.
     */
    public class ShowMediaViewCommand extends ViewCommand<ServiceListView> {
        public final MediaView mediaView;

        public ShowMediaViewCommand(MediaView mediaView) {
            super("showMediaView", AddToEndSingleStrategy.class);
            this.mediaView = mediaView;
        }

        @Override
        public void apply(ServiceListView view) {
            view.showMediaView(this.mediaView);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ServiceListView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ServiceListView view) {
            view.showProgress();
        }
    }

    /**
     * Holds a reference to the tab list together with the isRefresh flag; only the latest showTabs
     * call survives in the queue.
     */
    public class ShowTabsCommand extends ViewCommand<ServiceListView> {
        public final boolean isRefresh;
        public final List<ServiceTabWithMediaView> tabs;

        public ShowTabsCommand(List<ServiceTabWithMediaView> tabs, boolean isRefresh) {
            super("showTabs", AddToEndSingleStrategy.class);
            this.tabs = tabs;
            this.isRefresh = isRefresh;
        }

        @Override
        public void apply(ServiceListView view) {
            view.showTabs(this.tabs, this.isRefresh);
        }
    }

    /**
     * Each override follows the same order. beforeApply lets the queue apply the strategy to the
     * new command, the views are called only if at least one is attached, and afterApply runs only
     * after they were called. With no view attached, the command waits in the queue (unless its
     * strategy drops it) until a view attaches.
     */
    @Override
    public void restoreLastPosition(int tabPosition, int contentPosition) {
        RestoreLastPositionCommand restoreLastPositionCommand = new RestoreLastPositionCommand(tabPosition, contentPosition);
        this.viewCommands.beforeApply(restoreLastPositionCommand);
        if (!hasNotView()) {
            for (ServiceListView serviceListView : this.views) {
                serviceListView.restoreLastPosition(tabPosition, contentPosition);
            }
            this.viewCommands.afterApply(restoreLastPositionCommand);
        }
    }

    /**
     * Wrapped in SendOpenScreenAnalyticCommand, whose apply calls showAnalyticData, so a queued
     * event replays through the same view method.
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (ServiceListView serviceListView : this.views) {
                serviceListView.showAnalyticData(screenData);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    /**
     * The isRefresh flag is passed unchanged to each view and stored with the tabs for replay.
     */
    @Override
    public void showTabs(List<ServiceTabWithMediaView> tabs, boolean isRefresh) {
        ShowTabsCommand showTabsCommand = new ShowTabsCommand(tabs, isRefresh);
        this.viewCommands.beforeApply(showTabsCommand);
        if (!hasNotView()) {
            for (ServiceListView serviceListView : this.views) {
                serviceListView.showTabs(tabs, isRefresh);
            }
            this.viewCommands.afterApply(showTabsCommand);
        }
    }

    @Override // app.mvp.ProgressView
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (!hasNotView()) {
            for (ServiceListView serviceListView : this.views) {
                serviceListView.showProgress();
            }
            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        // Replaces any queued ShowProgressCommand through the shared tag, so a view attaching
        // after loading ends does not get a spinner.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (!hasNotView()) {
            for (ServiceListView view : this.views) {
                view.hideProgress();
            }
            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (!hasNotView()) {
            for (ServiceListView view : this.views) {
                view.showErrorMessage(message);
            }
            this.viewCommands.afterApply(showErrorMessageCommand);
        }
    }

    @Override
    public void showMediaView(MediaView mediaView) {
        ShowMediaViewCommand showMediaViewCommand = new ShowMediaViewCommand(mediaView);
        viewCommands.beforeApply(showMediaViewCommand);

        if (!hasNotView()) {
            for (ServiceListView view : this.views) {
                view.showMediaView(mediaView);
            }
            this.viewCommands.afterApply(showMediaViewCommand);
        }
    }

    /**
     * With no view attached, the one-execution command stays queued and fires on the next attach;
     * it is removed only by the afterApply that follows a delivery.
     */
    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (!hasNotView()) {
            for (ServiceListView view : this.views) {
                view.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }
}
