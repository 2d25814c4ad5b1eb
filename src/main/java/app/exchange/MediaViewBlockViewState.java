/*
 * Moxy view state for MediaViewBlockView, covering progress, title and media info. Every method
 * follows the same order: build the command, call beforeApply, return if no view is attached,
 * otherwise call the method on each attached view and then call afterApply. Show and hide progress
 * share one tag, so they replace each other and a reattached view sees only the last progress
 * state. Title and media info are each kept as their latest call by method name.
 */
package app.exchange;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

import ru.rt.video.app.networkdata.data.mediaview.MediaView;

public class MediaViewBlockViewState extends MvpViewState<MediaViewBlockView> implements MediaViewBlockView {

    public class ShowProgressCommand extends ViewCommand {
        public ShowProgressCommand() {
            // AddToEndSingleTagStrategy groups commands by this tag. Example: showProgress then
            // hideProgress with no view attached leaves only HideProgressCommand, so the view
            // later receives just hideProgress.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MediaViewBlockView) mvpView).showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        // Registration comes before the view check, so progress state is recorded even with no
        // view attached.
        this.viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((MediaViewBlockView) iterator.next()).showProgress();
        }
        this.viewCommands.afterApply(showProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand {
        public HideProgressCommand() {
            // Sharing the tag with ShowProgressCommand is what lets a hide replace a queued show,
            // and a show replace a queued hide.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MediaViewBlockView) mvpView).hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);
        // With no view attached, the method returns without calling afterApply.
        if (hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((MediaViewBlockView) iterator.next()).hideProgress();
        }
        this.viewCommands.afterApply(hideProgressCommand);
    }

    public class ShowTitleBlockCommand extends ViewCommand {
        public final String title;

        public ShowTitleBlockCommand(String str) {
            // A second title replaces the first queued title but leaves the progress and media
            // info entries in place.
            super("showTitleBlock", AddToEndSingleStrategy.class);
            this.title = str;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MediaViewBlockView) mvpView).showTitleBlock(this.title);
        }
    }

    @Override
    public void showTitleBlock(String str) {
        ShowTitleBlockCommand showTitleBlockCommand = new ShowTitleBlockCommand(str);
        // Registered before the view check, so a view attached later still gets the latest title.
        this.viewCommands.beforeApply(showTitleBlockCommand);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((MediaViewBlockView) iterator.next()).showTitleBlock(str);
        }
        this.viewCommands.afterApply(showTitleBlockCommand);
    }

    public class ShowMediaInfoCommand extends ViewCommand {
        public final MediaView mediaView;

        public ShowMediaInfoCommand(MediaView mediaView) {
            // Only the latest MediaView is kept for replay; earlier showMediaInfo commands are
            // dropped.
            super("showMediaInfo", AddToEndSingleStrategy.class);
            this.mediaView = mediaView;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((MediaViewBlockView) mvpView).showMediaInfo(this.mediaView);
        }
    }

    @Override
    public void showMediaInfo(MediaView mediaView) {
        ShowMediaInfoCommand showMediaInfoCommand = new ShowMediaInfoCommand(mediaView);
        // As in the other methods, beforeApply comes first so the command is queued whether or not
        // a view is attached.
        this.viewCommands.beforeApply(showMediaInfoCommand);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((MediaViewBlockView) iterator.next()).showMediaInfo(mediaView);
        }
        // afterApply runs only after every attached view has received the media info.
        this.viewCommands.afterApply(showMediaInfoCommand);
    }
}
