/*
 * Moxy view state for ExchangeContentView. Each method wraps its call in a ViewCommand, registers
 * it with the command queue through beforeApply, forwards the call to every attached view, and
 * then calls afterApply. With no view attached, the command is only registered, and its strategy
 * decides whether a view attached later gets it. showInfo is kept as its latest call, while
 * showErrorMessage is skipped.
 */
package app.exchange;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public class ExchangeContentViewState extends MvpViewState<ExchangeContentView> implements ExchangeContentView {

    /**
     * Replays showErrorMessage with the stored message when the queue applies it to a view.
     */
    public class ShowErrorMessageCommand extends ViewCommand {
        public final String message;

        public ShowErrorMessageCommand(String str) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ExchangeContentView) mvpView).showErrorMessage(this.message);
        }
    }

    @Override
    public void showErrorMessage(String str) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(str);
        // Registration happens before the view check, so the queue sees the command even when no
        // view is attached.
        this.viewCommands.beforeApply(showErrorMessageCommand);
        // With no view attached, the method returns early and afterApply is not called.
        if (hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ExchangeContentView) iterator.next()).showErrorMessage(str);
        }
        // afterApply runs after delivery; under SkipStrategy the error message is not kept for
        // later views.
        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    public class ShowInfoCommand extends ViewCommand {
        public final MediaItemFullInfo info;
        public final MediaItem item;

        public ShowInfoCommand(MediaItemFullInfo mediaItemFullInfo, MediaItem mediaItem) {
            // Example: with no view attached, showInfo(A, a) followed by showInfo(B, b) leaves
            // only (B, b) for the next view to attach.
            super("showInfo", AddToEndSingleStrategy.class);
            this.info = mediaItemFullInfo;
            this.item = mediaItem;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((ExchangeContentView) mvpView).showInfo(this.info, this.item);
        }
    }

    @Override
    public void showInfo(MediaItemFullInfo mediaItemFullInfo, MediaItem mediaItem) {
        ShowInfoCommand showInfoCommand = new ShowInfoCommand(mediaItemFullInfo, mediaItem);
        this.viewCommands.beforeApply(showInfoCommand);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            ((ExchangeContentView) iterator.next()).showInfo(mediaItemFullInfo, mediaItem);
        }
        this.viewCommands.afterApply(showInfoCommand);
    }
}
