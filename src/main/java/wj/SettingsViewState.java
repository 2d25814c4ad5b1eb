/*
 * Moxy view state for the settings screen. Each of the three calls wraps its arguments in a
 * command and hands it to viewCommands.beforeApply, which queues it according to its strategy. If
 * any view is attached, the call then runs the same method on every view and passes the command to
 * afterApply. A view that attaches later gets the queued commands replayed through their apply
 * methods. showSettings is replayed with its latest arguments. The two analytics commands use
 * OneExecutionStateStrategy, so each runs once and is then dropped from the queue.
 */
package wj;

import app.analytic.data.ScreenAnalyticData;

import com.tordaria.zabava.ui.settings.SettingsItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of SettingsView: each call is queued as a command and replayed to the attached
 * views.
 */
public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {
    public class ShowSettingsCommand extends ViewCommand<SettingsView> {
        public final List<? extends SettingsItem> actions;
        public final String currentRegionName;

        public ShowSettingsCommand(List<? extends SettingsItem> actions, String currentRegionName) {
            // The tag and AddToEndSingleStrategy decide the queueing: a new showSettings replaces
            // the earlier one, so only the latest list and region name are replayed to a view that
            // attaches.
            super("showSettings", AddToEndSingleStrategy.class);
            this.actions = actions;
            this.currentRegionName = currentRegionName;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showSettings(this.actions, this.currentRegionName);
        }
    }

    public class ShowAnalyticDataCommand extends ViewCommand<SettingsView> {
        public final ScreenAnalyticData.ScreenData analyticData;

        public ShowAnalyticDataCommand(ScreenAnalyticData.ScreenData analyticData) {
            // OneExecutionStateStrategy drops the command from the queue once it has been applied,
            // so a reattached view does not get the same analytics data a second time.
            super("showAnalyticData", OneExecutionStateStrategy.class);
            this.analyticData = analyticData;
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.showAnalyticData(this.analyticData);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<SettingsView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView mvpView) {
            mvpView.sendLastOpenScreenAnalytic();
        }
    }

    @Override
    public void showSettings(List<? extends SettingsItem> actions, String currentRegionName) {
        ShowSettingsCommand command = new ShowSettingsCommand(actions, currentRegionName);
        this.viewCommands.beforeApply(command);
        // With no view attached the method stops after beforeApply and afterApply is not called.
        // The command stays queued and reaches the next view when it attaches.
        if (hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showSettings(actions, currentRegionName);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticData(ScreenAnalyticData.ScreenData analyticData) {
        ShowAnalyticDataCommand command = new ShowAnalyticDataCommand(analyticData);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SettingsView view : this.views) {
            view.showAnalyticData(analyticData);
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
        for (SettingsView view : this.views) {
            view.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(command);
    }
}
