/*
 * Moxy view state for the account settings screen: it stands between presenter and views, turning
 * each call into a ViewCommand whose strategy decides whether it is queued. Every method follows
 * the same order: create the command, let the command queue store it through beforeApply, stop if
 * no view is attached, forward to each attached view, then call afterApply. Queued commands are
 * replayed through their apply method when a view attaches, so the tag and strategy passed to each
 * command constructor decide replay.
 */
package accountsettings;

import app.analytic.data.ScreenAnalyticData;
import app.guidedactions.GuidedStepMultipleActionsFragment;
import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.accountsettings.AccountSettingsChangeType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AccountSettingsViewState
extends MvpViewState<AccountSettingsView>
implements AccountSettingsView {

    /**
     * Router updates use a one-execution command tagged "navigate": with no view attached it stays
     * queued and runs on the next attach, then is dropped.
     */
    @Override
    public void applyUpdate(Function1<? super ScreenRouter, Unit> action) {
        NavigateCommand command = new NavigateCommand(action);
        // Storing must happen before the view check, or a call made while no view is attached
        // would never reach one.
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command is not removed and waits for
        // a view.
        if (hasNotView()) {
            return;
        }
        for (AccountSettingsView view : this.views) {
            view.applyUpdate(action);
        }
        // For one-execution commands this removes the command once the views have received it.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onActionsCreated(List<? extends AccountSettingsChangeType> actions) {
        OnActionsCreatedCommand command = new OnActionsCreatedCommand(actions);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AccountSettingsView view : this.views) {
            view.onActionsCreated(actions);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openMultipleActionsFragment(GuidedStepMultipleActionsFragment.WarningParams warningParams) {
        OpenMultipleActionsFragmentCommand command = new OpenMultipleActionsFragmentCommand(warningParams);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AccountSettingsView view : this.views) {
            view.openMultipleActionsFragment(warningParams);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAccountInfo(String header, String details) {
        ShowAccountInfoCommand command = new ShowAccountInfoCommand(header, details);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AccountSettingsView view : this.views) {
            view.showAccountInfo(header, details);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenInfo) {
        // Queued under the tag "sendOpenScreenAnalytic", not the method name, so that tag
        // identifies it in the queue.
        SendOpenScreenAnalyticCommand command = new SendOpenScreenAnalyticCommand(screenInfo);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AccountSettingsView view : this.views) {
            view.showAnalyticData(screenInfo);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // A skip-strategy command is never stored, so with no view attached the message is simply
        // dropped.
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AccountSettingsView view : this.views) {
            view.showError(message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand command = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AccountSettingsView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Add-to-end-single under tag "showAccountInfo": a newer call replaces the queued one, so a
     * replay shows only the latest header and details.
     */
    public class ShowAccountInfoCommand
    extends ViewCommand {

        public final String header;
        public final String details;

        public ShowAccountInfoCommand(String header, String details) {
            super("showAccountInfo", AddToEndSingleStrategy.class);
            this.header = header;
            this.details = details;
        }

        /**
         * Called by Moxy when replaying to a newly attached view; the cast assumes only
         * AccountSettingsView instances are attached.
         */
        @Override
        public void apply(MvpView mvpView) {
            ((AccountSettingsView)mvpView).showAccountInfo(this.header, this.details);
        }
    }
    /**
     * Wraps the router action passed to applyUpdate; no other command here uses the "navigate"
     * tag.
     */
    public class NavigateCommand
    extends ViewCommand {

        public final Function1<? super ScreenRouter, Unit> action;

        public NavigateCommand(Function1<? super ScreenRouter, Unit> action) {
            super("navigate", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AccountSettingsView)mvpView).applyUpdate(this.action);
        }
    }
    public class ShowErrorCommand
    extends ViewCommand {

        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AccountSettingsView)mvpView).showError(this.message);
        }
    }
    public class OpenMultipleActionsFragmentCommand
    extends ViewCommand {

        /**
         * Queued until delivered once, then removed by the one-execution strategy.
         */
        public final GuidedStepMultipleActionsFragment.WarningParams actionsData;

        public OpenMultipleActionsFragmentCommand(GuidedStepMultipleActionsFragment.WarningParams actionsData) {
            super("openMultipleActionsFragment", OneExecutionStateStrategy.class);
            this.actionsData = actionsData;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AccountSettingsView)mvpView).openMultipleActionsFragment(this.actionsData);
        }
    }
    public class SendOpenScreenAnalyticCommand
    extends ViewCommand {

        public final ScreenAnalyticData.ScreenData screenInfo;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenInfo) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.screenInfo = screenInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AccountSettingsView)mvpView).showAnalyticData(this.screenInfo);
        }
    }
    /**
     * Has no fields because the call takes no arguments; its tag still lets the strategy track it.
     */
    public class SendLastOpenScreenAnalyticCommand
    extends ViewCommand {

        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AccountSettingsView)mvpView).sendLastOpenScreenAnalytic();
        }
    }
    public class OnActionsCreatedCommand
    extends ViewCommand {

        /**
         * Stored as passed in, so a replay hands views the same list object the presenter sent.
         */
        public final List<? extends AccountSettingsChangeType> actions;

        public OnActionsCreatedCommand(List<? extends AccountSettingsChangeType> actions) {
            super("onActionsCreated", AddToEndSingleStrategy.class);
            this.actions = actions;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((AccountSettingsView)mvpView).onActionsCreated(this.actions);
        }
    }
}
