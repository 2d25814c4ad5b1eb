/*
 * Moxy view state for the account info screen, standing between the presenter and any attached
 * views. Each call wraps its arguments in a command, records it in the command queue, forwards the
 * call to every attached view, then lets the queue finish the command. A view that attaches later
 * receives the queued commands, so the strategy named in each command decides what is replayed:
 * only the latest account list, the latest progress change, and analytics or error calls that have
 * not yet reached a view.
 */
package ui.account;

import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AccountInfoViewState extends MvpViewState<AccountInfoView> implements AccountInfoView {

    /**
     * Runs once: it stays queued only until a view has received it.
     */
    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<AccountInfoView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountInfoView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Stores the screen data so that a view attaching later still gets the same showAnalyticData
     * call.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<AccountInfoView> {
        public final ScreenAnalyticData.ScreenData analyticsData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticsData = screenData;
        }

        @Override
        public void apply(AccountInfoView mvpView) {
            mvpView.showAnalyticData(analyticsData);
        }
    }

    public class ShowErrorScreenCommand extends ViewCommand<AccountInfoView> {
        public ShowErrorScreenCommand() {
            super("showErrorScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountInfoView mvpView) {
            mvpView.showErrorScreen();
        }
    }

    /**
     * Under AddToEndSingleStrategy each new list replaces any earlier showAccountInfo command in
     * the queue, so a reattached view sees only the last list.
     */
    public class ShowAccountInfoCommand extends ViewCommand<AccountInfoView> {
        public final List<AccountInfoPortion> accountInfos;

        public ShowAccountInfoCommand(List<AccountInfoPortion> list) {
            super("showAccountInfo", AddToEndSingleStrategy.class);
            this.accountInfos = list;
        }

        @Override
        public void apply(AccountInfoView mvpView) {
            mvpView.showAccountInfo(accountInfos);
        }
    }

    /**
     * Show and hide progress share the PROGRESS_TAG tag, so under the tag strategy each replaces
     * the other in the queue and only the latest progress state is replayed.
     */
    public class ShowProgressCommand extends ViewCommand<AccountInfoView> {
        public ShowProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AccountInfoView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<AccountInfoView> {
        public HideProgressCommand() {
            super("PROGRESS_TAG", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AccountInfoView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached and can be replayed on attach.
        viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            // With no view, afterApply is skipped, so a one-execution command stays queued until a
            // view takes it.
            return;
        }
        for (AccountInfoView accountInfoView : views) {
            accountInfoView.sendLastOpenScreenAnalytic();
        }
        // afterApply lets the strategy clean up; for this one-execution command it drops the
        // queued copy now that every attached view has run it.
        viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }

    @Override
    public void showAccountInfo(List<AccountInfoPortion> list) {
        ShowAccountInfoCommand showAccountInfoCommand = new ShowAccountInfoCommand(list);
        viewCommands.beforeApply(showAccountInfoCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountInfoView accountInfoView : views) {
            accountInfoView.showAccountInfo(list);
        }
        viewCommands.afterApply(showAccountInfoCommand);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountInfoView accountInfoView : views) {
            accountInfoView.showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountInfoView accountInfoView : views) {
            accountInfoView.hideProgress();
        }
        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showErrorScreen() {
        ShowErrorScreenCommand showErrorScreenCommand = new ShowErrorScreenCommand();
        // Same flow as above: an error raised while no view is attached waits in the queue for the
        // next view.
        viewCommands.beforeApply(showErrorScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountInfoView accountInfoView : views) {
            accountInfoView.showErrorScreen();
        }
        viewCommands.afterApply(showErrorScreenCommand);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (AccountInfoView accountInfoView : views) {
            accountInfoView.showAnalyticData(screenData);
        }
        viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }
}
