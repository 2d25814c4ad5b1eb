/*
 * Stands between a help presenter and its attached HelpView instances. Each call is recorded as a
 * command object and forwarded to every attached view. Each interface method builds a command and
 * hands it to viewCommands.beforeApply, where its strategy decides whether it is queued or
 * replaces an older one. The method then returns if no view is attached; otherwise it calls the
 * same method on each view in views and passes the command to afterApply. Error and analytics
 * commands use OneExecutionStateStrategy, so they run once. Tech-support and action-list commands
 * use AddToEndSingleStrategy, so the latest call of each is replayed on attach.
 */
package app.help;

import java.util.List;

import app.analytic.data.ScreenAnalyticData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.rt.video.app.networkdata.data.DiagnosticInfo;
import ru.rt.video.app.networkdata.data.TechSupportInfo;

public class HelpViewState extends MvpViewState<HelpView> implements HelpView {

    /**
     * Carries the error and message unchanged so a view that attaches later receives the same
     * pair.
     */
    public class OnErrorCommand extends ViewCommand<HelpView> {
        public final Throwable error;
        public final String message;

        public OnErrorCommand(Throwable error, String message) {
            super("onError", OneExecutionStateStrategy.class);
            this.error = error;
            this.message = message;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(HelpView helpView) {
            helpView.onError(this.error, this.message);
        }
    }

    public class SendLastOpenScreenAnalyticCommand extends ViewCommand<HelpView> {
        public SendLastOpenScreenAnalyticCommand() {
            super("sendLastOpenScreenAnalytic", OneExecutionStateStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(HelpView helpView) {
            helpView.sendLastOpenScreenAnalytic();
        }
    }

    /**
     * Its tag reads sendOpenScreenAnalytic while apply calls showAnalyticData; the tag only keys
     * the command in the queue.
     */
    public class SendOpenScreenAnalyticCommand extends ViewCommand<HelpView> {
        public final ScreenAnalyticData.ScreenData analyticsData;

        public SendOpenScreenAnalyticCommand(ScreenAnalyticData.ScreenData screenData) {
            super("sendOpenScreenAnalytic", OneExecutionStateStrategy.class);
            this.analyticsData = screenData;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(HelpView helpView) {
            helpView.showAnalyticData(this.analyticsData);
        }
    }

    /**
     * A second showTechSupportInfo call replaces this command in the queue, so only the newest
     * info is replayed.
     */
    public class ShowTechSupportInfoCommand extends ViewCommand<HelpView> {
        public final TechSupportInfo info;

        public ShowTechSupportInfoCommand(TechSupportInfo techSupportInfo) {
            super("showTechSupportInfo", AddToEndSingleStrategy.class);
            this.info = techSupportInfo;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(HelpView helpView) {
            helpView.showTechSupportInfo(this.info);
        }
    }

    /**
     * Holds the list reference as given, so a view applied later sees that list object.
     */
    public class UpdateActionsCommand extends ViewCommand<HelpView> {
        public final List<DiagnosticInfo> diagnostics;

        public UpdateActionsCommand(List<DiagnosticInfo> list) {
            super("updateActions", AddToEndSingleStrategy.class);
            this.diagnostics = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(HelpView helpView) {
            helpView.updateActions(this.diagnostics);
        }
    }

    @Override // app.help.HelpView
    public void onError(Throwable error, String message) {
        OnErrorCommand onErrorCommand = new OnErrorCommand(error, message);
        this.viewCommands.beforeApply(onErrorCommand);
        // With no view attached, afterApply is skipped, so a one-execution error command stays
        // queued and is delivered once a view attaches.
        if (hasNotView()) {
            return;
        }
        for (HelpView helpView : this.views) {
            helpView.onError(error, message);
        }
        // Lets the strategy drop a one-execution command now that every attached view has run it.
        this.viewCommands.afterApply(onErrorCommand);
    }

    @Override // app.mvp.AnalyticsView
    public void showAnalyticData(ScreenAnalyticData.ScreenData screenData) {
        SendOpenScreenAnalyticCommand sendOpenScreenAnalyticCommand = new SendOpenScreenAnalyticCommand(screenData);
        this.viewCommands.beforeApply(sendOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (HelpView helpView : this.views) {
            helpView.showAnalyticData(screenData);
        }
        this.viewCommands.afterApply(sendOpenScreenAnalyticCommand);
    }

    @Override // app.help.HelpView
    public void updateActions(List<DiagnosticInfo> list) {
        UpdateActionsCommand updateActionsCommand = new UpdateActionsCommand(list);
        this.viewCommands.beforeApply(updateActionsCommand);
        if (hasNotView()) {
            return;
        }
        for (HelpView helpView : this.views) {
            helpView.updateActions(list);
        }
        this.viewCommands.afterApply(updateActionsCommand);
    }

    @Override // app.help.HelpView
    public void showTechSupportInfo(TechSupportInfo techSupportInfo) {
        ShowTechSupportInfoCommand showTechSupportInfoCommand = new ShowTechSupportInfoCommand(techSupportInfo);
        this.viewCommands.beforeApply(showTechSupportInfoCommand);
        if (hasNotView()) {
            return;
        }
        for (HelpView helpView : this.views) {
            helpView.showTechSupportInfo(techSupportInfo);
        }
        this.viewCommands.afterApply(showTechSupportInfoCommand);
    }

    /**
     * Carries no data; each attached view decides what the last opened screen was.
     */
    @Override // app.mvp.AnalyticsView
    public void sendLastOpenScreenAnalytic() {
        SendLastOpenScreenAnalyticCommand sendLastOpenScreenAnalyticCommand = new SendLastOpenScreenAnalyticCommand();
        this.viewCommands.beforeApply(sendLastOpenScreenAnalyticCommand);
        if (hasNotView()) {
            return;
        }
        for (HelpView helpView : this.views) {
            helpView.sendLastOpenScreenAnalytic();
        }
        this.viewCommands.afterApply(sendLastOpenScreenAnalyticCommand);
    }
}
