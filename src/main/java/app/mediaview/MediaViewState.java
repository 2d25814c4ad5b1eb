/*
 * Stands between a media-screen presenter and its attached MediaScreenView instances, recording
 * each call as a command and forwarding it to every attached view. Each method queues its command
 * through viewCommands.beforeApply, returns early if no view is attached, otherwise calls the
 * matching method on every view and then calls afterApply. Show and hide progress share the tag
 * PROGRESS_TAG under AddToEndSingleTagStrategy, so the queue keeps only the later of the two. For
 * example, showProgress followed by hideProgress before a view attaches replays just hideProgress.
 * Navigation and analytics commands run once, and block-focus data is never queued.
 */
package app.mediaview;

import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.ScreenAnalyticData;
import app.ui.support.ScreenRouter;
import kotlin.jvm.functions.Function1;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import kotlin.Unit;

public class MediaViewState extends MvpViewState<MediaScreenView> implements MediaScreenView {

    /**
     * Shares PROGRESS_TAG with ShowProgressCommand, so queuing either one removes the other and a
     * reattached view sees only the latest progress state.
     */
    public class HideProgressCommand extends ViewCommand<MediaScreenView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MediaScreenView mediaScreenView) {
            mediaScreenView.hideProgress();
        }
    }

    /**
     * Named navigate but applied through applyUpdate; it runs once, so a routing action is not
     * repeated when a view reattaches.
     */
    public class NavigateCommand extends ViewCommand<MediaScreenView> {
        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MediaScreenView mediaScreenView) {
            mediaScreenView.applyUpdate(this.action);
        }
    }

    /**
     * Under SkipStrategy this command is never kept in the queue, so focus data sent while no view
     * is attached is dropped, not delivered later.
     */
    public class SendBlockFocusDataCommand extends ViewCommand<MediaScreenView> {
        public final BlockFocusRequestData focusData;

        public SendBlockFocusDataCommand(BlockFocusRequestData blockFocusRequestData) {
            super("sendBlockFocusData", SkipStrategy.class);
            this.focusData = blockFocusRequestData;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MediaScreenView mediaScreenView) {
            mediaScreenView.sendBlockFocusData(this.focusData);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<MediaScreenView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MediaScreenView mediaScreenView) {
            mediaScreenView.sendLastOpenScreenAnalytic();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<MediaScreenView> {
        public final ScreenAnalyticData.ScreenData data;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.data = screenData;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MediaScreenView mediaScreenView) {
            mediaScreenView.showAnalyticData(this.data);
        }
    }

    /**
     * Keeps its own tag apart from UpdateLoadedDataCommand, so the latest full load and the latest
     * update can both sit in the queue.
     */
    public class ShowLoadedDataCommand extends ViewCommand<MediaScreenView> {
        public final MediaView mediaView;

        public ShowLoadedDataCommand(MediaView mediaView) {
            super("showLoadedData", AddToEndSingleStrategy.class);
            this.mediaView = mediaView;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MediaScreenView mediaScreenView) {
            mediaScreenView.showLoadedData(this.mediaView);
        }
    }

    public class ShowProgressCommand extends ViewCommand<MediaScreenView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MediaScreenView mediaScreenView) {
            mediaScreenView.showProgress();
        }
    }

    public class UpdateLoadedDataCommand extends ViewCommand<MediaScreenView> {
        public final MediaView mediaView;

        public UpdateLoadedDataCommand(MediaView mediaView) {
            super("updateLoadedData", AddToEndSingleStrategy.class);
            this.mediaView = mediaView;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MediaScreenView mediaScreenView) {
            mediaScreenView.updateLoadedData(this.mediaView);
        }
    }

    /**
     * Example: showLoadedData(A), updateLoadedData(B), updateLoadedData(C) with no view attached
     * replays showLoadedData(A) and then updateLoadedData(C) when a view attaches.
     */
    @Override // app.mediaview.MediaScreenView
    public void updateLoadedData(MediaView mediaView) {
        UpdateLoadedDataCommand updateLoadedDataCommand = new UpdateLoadedDataCommand(mediaView);
        this.viewCommands.beforeApply(updateLoadedDataCommand);
        // Returning here leaves the command queued for replay; afterApply only runs once some view
        // has received the call.
        if (hasNotView()) {
            return;
        }
        for (MediaScreenView mediaScreenView : this.views) {
            mediaScreenView.updateLoadedData(mediaView);
        }
        this.viewCommands.afterApply(updateLoadedDataCommand);
    }

    @Override // app.mvp.AnalyticsView
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaScreenView mediaScreenView : this.views) {
            mediaScreenView.showAnalyticData(screenData);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override // app.mediaview.MediaScreenView
    public void showLoadedData(MediaView mediaView) {
        ShowLoadedDataCommand showLoadedDataCommand = new ShowLoadedDataCommand(mediaView);
        this.viewCommands.beforeApply(showLoadedDataCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaScreenView mediaScreenView : this.views) {
            mediaScreenView.showLoadedData(mediaView);
        }
        this.viewCommands.afterApply(showLoadedDataCommand);
    }

    @Override // app.mvp.ProgressView
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaScreenView mediaScreenView : this.views) {
            mediaScreenView.hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Replaces any queued HideProgressCommand, since both carry the same tag.
     */
    @Override // app.mvp.ProgressView
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaScreenView mediaScreenView : this.views) {
            mediaScreenView.showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    /**
     * With no view attached, nothing is kept and the data is lost.
     */
    @Override // app.mediaview.MediaScreenView
    public void sendBlockFocusData(BlockFocusRequestData blockFocusRequestData) {
        SendBlockFocusDataCommand sendBlockFocusDataCommand = new SendBlockFocusDataCommand(blockFocusRequestData);
        this.viewCommands.beforeApply(sendBlockFocusDataCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaScreenView mediaScreenView : this.views) {
            mediaScreenView.sendBlockFocusData(blockFocusRequestData);
        }
        this.viewCommands.afterApply(sendBlockFocusDataCommand);
    }

    /**
     * The router action is passed through unchanged to every attached view and, if none is
     * attached, waits in the queue for the next one.
     */
    @Override // app.mvp2.ScreenView
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        NavigateCommand navigateCommand = new NavigateCommand(action);
        this.viewCommands.beforeApply(navigateCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaScreenView mediaScreenView : this.views) {
            mediaScreenView.applyUpdate(action);
        }
        this.viewCommands.afterApply(navigateCommand);
    }

    /**
     * Queued like the open-screen event and delivered once, even if it waited for a view.
     */
    @Override // app.mvp.AnalyticsView
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (MediaScreenView mediaScreenView : this.views) {
            mediaScreenView.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }
}
