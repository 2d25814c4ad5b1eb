/*
 * Moxy view state for the details screen. Each interface call is wrapped in a command object,
 * offered to the command queue, forwarded to every attached view and then reported back to the
 * queue. The strategy of each command decides what survives for views that attach later:
 * AddToEndSingle commands keep only the latest call per tag, while OneExecution commands are
 * delivered once. The command classes only hold arguments and replay them through apply, which the
 * queue calls when a view attaches.
 */
package app.mediaitem.details;

import androidx.leanback.widget.Action;

import app.ui.support.ScreenRouter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public class MediaItemDetailsViewState extends MvpViewState<MediaItemDetailsView> implements MediaItemDetailsView {

    /**
     * Holds a title and an item list for replay; its tag groups it with earlier recommendation
     * calls, so only the newest pair is kept.
     */
    public class ShowRecommendationCommand extends ViewCommand<MediaItemDetailsView> {

        public final String title;

        public final List<?> items;

        public ShowRecommendationCommand(String str, List<?> list) {
            super("showRecommendation", AddToEndSingleStrategy.class);
            this.title = str;
            this.items = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MediaItemDetailsView mediaItemDetailsView) {
            mediaItemDetailsView.showRecommendation(this.title, this.items);
        }
    }

    /**
     * Holds the close result; under the one-shot strategy it is removed after one delivery, so a
     * reattached view does not close again.
     */
    public class SetResultAndCloseCommand extends ViewCommand<MediaItemDetailsView> {

        public final boolean result;

        public SetResultAndCloseCommand(boolean result) {
            super("setResultAndClose", OneExecutionStateStrategy.class);
            this.result = result;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MediaItemDetailsView mediaItemDetailsView) {
            mediaItemDetailsView.setResultAndClose(this.result);
        }
    }

    /**
     * Keeps the action list reference so the button row can be rebuilt when a view reattaches.
     */
    public class ShowActionsCommand extends ViewCommand<MediaItemDetailsView> {

        public final List<? extends Action> actions;

        public ShowActionsCommand(List<? extends Action> list) {
            super("showActions", AddToEndSingleStrategy.class);
            this.actions = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MediaItemDetailsView mediaItemDetailsView) {
            mediaItemDetailsView.showActions(this.actions);
        }
    }

    /**
     * Holds the full info object by reference for replay after the view is recreated.
     */
    public class ShowMediaInfoCommand extends ViewCommand<MediaItemDetailsView> {

        public final MediaItemFullInfo mediaItemFullInfo;

        public ShowMediaInfoCommand(MediaItemFullInfo mediaItemFullInfo) {
            super("showMediaInfo", AddToEndSingleStrategy.class);
            this.mediaItemFullInfo = mediaItemFullInfo;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MediaItemDetailsView mediaItemDetailsView) {
            mediaItemDetailsView.showMediaInfo(this.mediaItemFullInfo);
        }
    }

    /**
     * Wraps a navigation lambda under the tag navigate and replays it through applyUpdate, so the
     * presenter can drive the router only while a view can carry it out.
     */
    public class NavigateCommand extends ViewCommand<MediaItemDetailsView> {

        public final Function1<? super ScreenRouter, Unit> navigation;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> function1) {
            super("navigate", OneExecutionStateStrategy.class);
            this.navigation = function1;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MediaItemDetailsView mediaItemDetailsView) {
            mediaItemDetailsView.applyUpdate(this.navigation);
        }
    }

    /**
     * Keeps both image strings together so a replay restores the pair exactly as last sent.
     */
    public class ShowMediaImageCommand extends ViewCommand<MediaItemDetailsView> {

        public final String primaryImage;

        public final String secondaryImage;

        public ShowMediaImageCommand(String str, String str2) {
            super("showMediaImage", AddToEndSingleStrategy.class);
            this.primaryImage = str;
            this.secondaryImage = str2;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(MediaItemDetailsView mediaItemDetailsView) {
            mediaItemDetailsView.showMediaImage(this.primaryImage, this.secondaryImage);
        }
    }

    /**
     * Navigation goes through the same queue as the screen commands, so a navigation requested
     * while no view is attached waits there until one attaches.
     */
    @Override // app.mediaitem.details.MediaItemDetailsView
    public final void applyUpdate(Function1<? super ScreenRouter, Unit> function1) {
        NavigateCommand navigateCommand = new NavigateCommand(function1);
        // beforeApply must run before the view check: it lets the strategy update the queue even
        // when nothing is attached, which is how the command is kept for later.
        this.viewCommands.beforeApply(navigateCommand);
        // With no view the method stops here and leaves the command queued; afterApply is skipped,
        // so a one-shot command stays pending until a view attaches and receives it.
        if (this.hasNotView()) {
            return;
        }
        // Every attached view gets the call directly with the original arguments, not through the
        // command's apply.
        for (MediaItemDetailsView mediaItemDetailsView : this.views) {
            mediaItemDetailsView.applyUpdate(function1);
        }
        // afterApply lets the strategy drop one-shot commands now that they have been delivered.
        this.viewCommands.afterApply(navigateCommand);
    }

    @Override // app.mediaitem.details.MediaItemDetailsView
    public final void setResultAndClose(boolean result) {
        SetResultAndCloseCommand setResultAndCloseCommand = new SetResultAndCloseCommand(result);
        this.viewCommands.beforeApply(setResultAndCloseCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaItemDetailsView mediaItemDetailsView : this.views) {
            mediaItemDetailsView.setResultAndClose(result);
        }
        this.viewCommands.afterApply(setResultAndCloseCommand);
    }

    @Override // app.mediaitem.details.MediaItemDetailsView
    public final void showActions(List<? extends Action> list) {
        // Example: calling showActions(A) and then showActions(B) while detached leaves only the B
        // command in the queue, so an attaching view sees just B.
        ShowActionsCommand showActionsCommand = new ShowActionsCommand(list);
        this.viewCommands.beforeApply(showActionsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaItemDetailsView mediaItemDetailsView : this.views) {
            mediaItemDetailsView.showActions(list);
        }
        this.viewCommands.afterApply(showActionsCommand);
    }

    @Override // app.mediaitem.details.MediaItemDetailsView
    public final void showMediaImage(String str, String str2) {
        ShowMediaImageCommand showMediaImageCommand = new ShowMediaImageCommand(str, str2);
        this.viewCommands.beforeApply(showMediaImageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaItemDetailsView mediaItemDetailsView : this.views) {
            mediaItemDetailsView.showMediaImage(str, str2);
        }
        this.viewCommands.afterApply(showMediaImageCommand);
    }

    @Override // app.mediaitem.details.MediaItemDetailsView
    public final void showMediaInfo(MediaItemFullInfo mediaItemFullInfo) {
        ShowMediaInfoCommand showMediaInfoCommand = new ShowMediaInfoCommand(mediaItemFullInfo);
        this.viewCommands.beforeApply(showMediaInfoCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaItemDetailsView mediaItemDetailsView : this.views) {
            mediaItemDetailsView.showMediaInfo(mediaItemFullInfo);
        }
        this.viewCommands.afterApply(showMediaInfoCommand);
    }

    @Override // app.mediaitem.details.MediaItemDetailsView
    public final void showRecommendation(String str, List<?> list) {
        ShowRecommendationCommand showRecommendationCommand = new ShowRecommendationCommand(str, list);
        this.viewCommands.beforeApply(showRecommendationCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MediaItemDetailsView mediaItemDetailsView : this.views) {
            mediaItemDetailsView.showRecommendation(str, list);
        }
        this.viewCommands.afterApply(showRecommendationCommand);
    }
}
