/*
 * Moxy view state for ScreenView: each call becomes a ViewCommand, is recorded in the command
 * queue under its strategy, then forwarded to every attached view. Views that attach later get the
 * queued commands replayed through each command's apply. The two progress commands share one tag,
 * so the queue holds only whichever of show or hide came last.
 */
package app.mvp3;

import app.analytic.data.ScreenAnalyticData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {

    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        // beforeApply runs before the view check so the strategy can store or drop the command
        // even when no view is attached; every method below keeps this same order.
        viewCommands.beforeApply(showErrorCommand);

        // With no view attached the call ends here and afterApply is skipped, leaving any queued
        // command to be replayed on attach.
        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.showError(message);
        }

        // afterApply lets the strategy clean up after delivery; under SkipStrategy nothing stays
        // queued, and under OneExecutionStateStrategy the command is dropped once a view has
        // received it.
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showAgreement(String text) {
        ShowAgreementCommand showAgreementCommand = new ShowAgreementCommand(text);
        viewCommands.beforeApply(showAgreementCommand);

        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.showAgreement(text);
        }

        viewCommands.afterApply(showAgreementCommand);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);

        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.sendLastOpenScreenAnalytic();
        }

        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screen) {
        // The analytic data call is queued under the tag sendOpenScreenAnalytic, not under this
        // method's name.
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screen);
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);

        if (hasNotView()) return;

        for (ScreenView view : views) {
            view.showAnalyticData(screen);
        }

        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    public class ShowErrorCommand extends ViewCommand<ScreenView> {
        public final String message;
        public ShowErrorCommand(String message) {
            // The tag matches the method name, and SkipStrategy means a view attached later never
            // sees this error.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ScreenView view) {
            view.showError(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<ScreenView> {
        public ShowProgressCommand() {
            // Shares PROGRESS_TAG with HideProgressCommand, so AddToEndSingleTagStrategy replaces
            // a queued show with a later hide and the other way round.
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<ScreenView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.hideProgress();
        }
    }

    public class ShowAgreementCommand extends ViewCommand<ScreenView> {
        public final String agreement;
        public ShowAgreementCommand(String agreement) {
            // AddToEndSingleStrategy keeps only the most recent agreement in the queue, so a newly
            // attached view shows just the latest text.
            super("showAgreement", AddToEndSingleStrategy.class);
            this.agreement = agreement;
        }

        @Override
        public void apply(ScreenView view) {
            view.showAgreement(agreement);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<ScreenView> {
        public SendLastOpenScreenAnalyticCommand() {
            // OneExecutionStateStrategy keeps the command until a view has applied it and then
            // drops it, so the analytic is sent once rather than on every reattach.
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.sendLastOpenScreenAnalytic();
        }
    }

    public class SendOpenScreenAnalyticCommand extends ViewCommand<ScreenView> {
        public final ScreenAnalyticData.ScreenData screen;
        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screen) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(ScreenView view) {
            view.showAnalyticData(screen);
        }
    }
}
