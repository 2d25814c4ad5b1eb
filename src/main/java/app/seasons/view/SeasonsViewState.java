/*
 * Implements SeasonsView as a Moxy view state that records every call as a command object and
 * forwards it to each attached view. Each public method builds its command and lets the command
 * queue record it through beforeApply. It stops there if no view is attached; otherwise it calls
 * the same method on every view and then calls afterApply. The nested command classes carry the
 * arguments, a tag and a strategy, and their apply method repeats the call when the queue replays
 * them to a newly attached view. For the eight methods declared in SeasonsView, each command's
 * strategy matches the interface annotation.
 */
package app.seasons.view;

import app.analytic.data.ScreenAnalyticData;
import app.error3.RecoverableException;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import player.MediaMetaData;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;

/**
 * views and viewCommands are inherited from MvpViewState; views may be empty while the screen is
 * detached.
 */
public class SeasonsViewState extends MvpViewState<SeasonsView> implements SeasonsView {

    /**
     * Replays the favourite button check state; the flag is stored at construction, so a replay
     * uses the value from the original call.
     */
    public class ChangeFavButtonCheckStateCommand extends ViewCommand<SeasonsView> {

        public final boolean favButtonChecked;

        public ChangeFavButtonCheckStateCommand(boolean isChecked) {
            // The tag equals the method name, and the strategy matches the one on the interface
            // method.
            super("changeFavButtonCheckState", OneExecutionStateStrategy.class);
            this.favButtonChecked = isChecked;
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.changeFavButtonCheckState(this.favButtonChecked);
        }
    }

    public class CloseCommand extends ViewCommand<SeasonsView> {
        public CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.close();
        }
    }

    /**
     * Its tag is sendOpenScreenAnalytic while apply calls showAnalyticData, so the tag differs
     * from the method it replays.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<SeasonsView> {

        public final ScreenAnalyticData.ScreenData openScreenData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.openScreenData = screenData;
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.showAnalyticData(this.openScreenData);
        }
    }

    /**
     * Carries no arguments, so replaying it only repeats the call.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<SeasonsView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.sendLastOpenScreenAnalytic();
        }
    }

    public class ShowErrorCodeCommand extends ViewCommand<SeasonsView> {

        public final int errorCode;

        public ShowErrorCodeCommand(int errorCode) {
            // ShowErrorCodeCommand and ShowErrorMessageCommand share the tag showError, so
            // anything that looks commands up by tag sees them as the same command.
            super("showError", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.showErrorCode(this.errorCode);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SeasonsView> {

        public final String errorMessage;

        public ShowErrorMessageCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = message;
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.showErrorMessage(this.errorMessage);
        }
    }

    public class ShowErrorScreenCommand extends ViewCommand<SeasonsView> {
        public ShowErrorScreenCommand() {
            super("showErrorScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.showErrorScreen();
        }
    }

    public class ShowPlayerErrorFragmentCommand extends ViewCommand<SeasonsView> {

        public final RecoverableException playerError;

        public ShowPlayerErrorFragmentCommand(RecoverableException recoverableException) {
            super("showPlayerErrorFragment", OneExecutionStateStrategy.class);
            this.playerError = recoverableException;
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.showPlayerErrorFragment(this.playerError);
        }
    }

    public class ShowSeeAlsoRowCommand extends ViewCommand<SeasonsView> {

        public final MediaBlock mediaBlock;

        public ShowSeeAlsoRowCommand(MediaBlock mediaBlock) {
            super("showSeeAlsoRow", AddToEndSingleStrategy.class);
            this.mediaBlock = mediaBlock;
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.showSeeAlsoRow(this.mediaBlock);
        }
    }

    /**
     * Holds all three arguments so that a replay restores the item info, its metadata and the
     * boolean flag together; under AddToEndSingleStrategy only the newest such command is kept.
     */
    public class UpdateMediaItemInfoCommand extends ViewCommand<SeasonsView> {

        public final MediaMetaData additionalInfo;

        public final MediaItemFullInfo info;

        public final boolean isKionCollection;

        public UpdateMediaItemInfoCommand(MediaItemFullInfo mediaItemFullInfo, MediaMetaData mediaMetaData, boolean isKionCollection) {
            super("updateMediaItemInfo", AddToEndSingleStrategy.class);
            this.info = mediaItemFullInfo;
            this.additionalInfo = mediaMetaData;
            this.isKionCollection = isKionCollection;
        }

        @Override
        public void apply(SeasonsView seasonsView) {
            seasonsView.updateMediaItemInfo(this.info, this.additionalInfo, this.isKionCollection);
        }
    }

    /**
     * When no view is attached, the method returns after beforeApply, so afterApply never runs and
     * the command stays queued for a later view. With OneExecutionStateStrategy it is then
     * delivered once on attach.
     */
    @Override
    public void changeFavButtonCheckState(boolean isChecked) {
        ChangeFavButtonCheckStateCommand changeFavButtonCheckStateCommand = new ChangeFavButtonCheckStateCommand(isChecked);
        this.viewCommands.beforeApply(changeFavButtonCheckStateCommand);
        if (this.hasNotView()) {
            return;
        }
        // Every attached view receives the call directly with the original argument, not through
        // the command's apply.
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).changeFavButtonCheckState(isChecked);
        }
        // afterApply lets the strategy drop or keep the command once the views have seen it.
        this.viewCommands.afterApply(changeFavButtonCheckStateCommand);
    }

    @Override
    public void close() {
        // Carries no data; with OneExecutionStateStrategy a close issued while detached reaches
        // the next attached view once.
        CloseCommand closeCommand = new CloseCommand();
        this.viewCommands.beforeApply(closeCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).close();
        }
        this.viewCommands.afterApply(closeCommand);
    }

    /**
     * Not declared in SeasonsView itself; the call is recorded under the tag
     * sendOpenScreenAnalytic.
     */
    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).showAnalyticData(screenData);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override
    public void showErrorCode(int errorCode) {
        // Shares the showError tag with showErrorMessage; the error code reaches each view
        // unchanged.
        ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(errorCode);
        this.viewCommands.beforeApply(showErrorCodeCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).showErrorCode(errorCode);
        }
        this.viewCommands.afterApply(showErrorCodeCommand);
    }

    @Override
    public void showErrorMessage(String message) {
        // The message is stored and forwarded as given, with no null or empty check.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).showErrorMessage(message);
        }
        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showErrorScreen() {
        // Like close, this carries no data, so each replay is identical to the original call.
        ShowErrorScreenCommand showErrorScreenCommand = new ShowErrorScreenCommand();
        this.viewCommands.beforeApply(showErrorScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).showErrorScreen();
        }
        this.viewCommands.afterApply(showErrorScreenCommand);
    }

    @Override
    public void showPlayerErrorFragment(RecoverableException recoverableException) {
        // The exception object is stored in the command and handed to each view, so a replayed
        // command shows the same error.
        ShowPlayerErrorFragmentCommand showPlayerErrorFragmentCommand = new ShowPlayerErrorFragmentCommand(recoverableException);
        this.viewCommands.beforeApply(showPlayerErrorFragmentCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).showPlayerErrorFragment(recoverableException);
        }
        this.viewCommands.afterApply(showPlayerErrorFragmentCommand);
    }

    @Override
    public void showSeeAlsoRow(MediaBlock mediaBlock) {
        // Under AddToEndSingleStrategy a newer see-also block replaces the queued one, so a
        // reattached view gets only the latest.
        ShowSeeAlsoRowCommand showSeeAlsoRowCommand = new ShowSeeAlsoRowCommand(mediaBlock);
        this.viewCommands.beforeApply(showSeeAlsoRowCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).showSeeAlsoRow(mediaBlock);
        }
        this.viewCommands.afterApply(showSeeAlsoRowCommand);
    }

    @Override
    public void updateMediaItemInfo(MediaItemFullInfo mediaItemFullInfo, MediaMetaData mediaMetaData, boolean isKionCollection) {
        // A later call replaces the queued update, so a reattached view receives only the most
        // recent info, metadata and flag.
        UpdateMediaItemInfoCommand updateMediaItemInfoCommand = new UpdateMediaItemInfoCommand(mediaItemFullInfo, mediaMetaData, isKionCollection);
        this.viewCommands.beforeApply(updateMediaItemInfoCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).updateMediaItemInfo(mediaItemFullInfo, mediaMetaData, isKionCollection);
        }
        this.viewCommands.afterApply(updateMediaItemInfoCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        // Like showAnalyticData, this method is not declared in SeasonsView; its command carries
        // no data and runs once.
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator viewIterator = this.views.iterator();
        while (viewIterator.hasNext()) {
            ((SeasonsView) viewIterator.next()).sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }
}
