/*
 * Moxy view state for KaraokeView that records each view call as a ViewCommand and forwards it to
 * the attached views. Every method builds its command, passes it to viewCommands.beforeApply,
 * calls the same method on each attached view and then calls afterApply. With no view attached, it
 * stops after beforeApply, so the queued command is replayed when a view attaches. The analytics
 * commands use OneExecutionStateStrategy and are dropped once applied; the others use
 * AddToEndSingleStrategy and replace an earlier queued command of their kind.
 */
package karaoke.view;

import app.analytic.data.ScreenAnalyticData;

import player.MediaMetaData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.rt.video.app.networkdata.data.KaraokeItem;

import app.error3.RecoverableException;

public class KaraokeViewState extends MvpViewState<KaraokeView> implements KaraokeView {

    /**
     * One-shot command, so a view that attaches again does not receive it after it has run.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<KaraokeView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(KaraokeView karaokeView) {
            karaokeView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Its tag is sendOpenScreenAnalytic, and apply passes the stored data to showAnalyticData.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<KaraokeView> {

        public final ScreenAnalyticData.ScreenData analyticData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData data) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticData = data;
        }

        @Override
        public void apply(KaraokeView karaokeView) {
            karaokeView.showAnalyticData(this.analyticData);
        }
    }

    /**
     * Holds the item and its metadata so a view that attaches later is shown the latest item once.
     */
    public class UpdateKaraokeItemInfoCommand extends ViewCommand<KaraokeView> {

        public final KaraokeItem karaokeItem;
        public final MediaMetaData metaData;

        public UpdateKaraokeItemInfoCommand(KaraokeItem karaokeItem, MediaMetaData mediaMetaData) {
            super("updateKaraokeItemInfo", AddToEndSingleStrategy.class);
            this.karaokeItem = karaokeItem;
            this.metaData = mediaMetaData;
        }

        @Override
        public void apply(KaraokeView karaokeView) {
            karaokeView.updateKaraokeItemInfo(this.karaokeItem, this.metaData);
        }
    }

    public class ShowErrorCommand extends ViewCommand<KaraokeView> {
        public ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(KaraokeView karaokeView) {
            karaokeView.showError();
        }
    }

    /**
     * Keeps the code so a replayed command shows the same error.
     */
    public class ShowErrorWithCodeCommand extends ViewCommand<KaraokeView> {
        public final int errorCode;

        public ShowErrorWithCodeCommand(int i) {
            super("showError", AddToEndSingleStrategy.class);
            this.errorCode = i;
        }

        @Override
        public void apply(KaraokeView karaokeView) {
            karaokeView.showError(this.errorCode);
        }
    }

    public class CloseCommand extends ViewCommand<KaraokeView> {
        public CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(KaraokeView karaokeView) {
            karaokeView.close();
        }
    }

    /**
     * Keeps the exception so a view that attaches later can still show the player error screen.
     */
    public class ShowPlayerErrorFragmentCommand extends ViewCommand<KaraokeView> {
        public final RecoverableException errorInfo;

        public ShowPlayerErrorFragmentCommand(RecoverableException recoverableException) {
            super("showPlayerErrorFragment", AddToEndSingleStrategy.class);
            this.errorInfo = recoverableException;
        }

        @Override
        public void apply(KaraokeView karaokeView) {
            karaokeView.showPlayerErrorFragment(this.errorInfo);
        }
    }

    /**
     * Pattern shared by every method below: beforeApply queues the command before any view is
     * touched, so it is kept even when none is attached. afterApply runs only after all views are
     * updated, which lets a one-shot strategy drop the command.
     */
    @Override
    public void updateKaraokeItemInfo(KaraokeItem karaokeItem, MediaMetaData mediaMetaData) {
        UpdateKaraokeItemInfoCommand updateKaraokeItemInfoCommand = new UpdateKaraokeItemInfoCommand(karaokeItem, mediaMetaData);
        this.viewCommands.beforeApply(updateKaraokeItemInfoCommand);
        if (!hasNotView()) {
            for (KaraokeView view : this.views) {
                view.updateKaraokeItemInfo(karaokeItem, mediaMetaData);
            }
            this.viewCommands.afterApply(updateKaraokeItemInfoCommand);
        }
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData data) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(data);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (KaraokeView view : this.views) {
                view.showAnalyticData(data);
            }
            this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
        }
    }

    /**
     * The command stays queued, so a view that attaches after close was called still receives
     * close.
     */
    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        this.viewCommands.beforeApply(closeCommand);
        if (!hasNotView()) {
            for (KaraokeView view : this.views) {
                view.close();
            }
            this.viewCommands.afterApply(closeCommand);
        }
    }

    @Override
    public void showError(int i) {
        ShowErrorWithCodeCommand showErrorWithCodeCommand = new ShowErrorWithCodeCommand(i);
        this.viewCommands.beforeApply(showErrorWithCodeCommand);
        if (!hasNotView()) {
            for (KaraokeView view : this.views) {
                view.showError(i);
            }
            this.viewCommands.afterApply(showErrorWithCodeCommand);
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            for (KaraokeView view : this.views) {
                view.showError();
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (!hasNotView()) {
            for (KaraokeView view : this.views) {
                view.sendLastOpenScreenAnalytic();
            }
            this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
        }
    }

    @Override
    public void showPlayerErrorFragment(RecoverableException recoverableException) {
        ShowPlayerErrorFragmentCommand showPlayerErrorFragmentCommand = new ShowPlayerErrorFragmentCommand(recoverableException);
        this.viewCommands.beforeApply(showPlayerErrorFragmentCommand);
        if (!hasNotView()) {
            for (KaraokeView view : this.views) {
                view.showPlayerErrorFragment(recoverableException);
            }
            this.viewCommands.afterApply(showPlayerErrorFragmentCommand);
        }
    }
}
