/*
 * Moxy view state that records each DownloadDialogView call as a command before delivering it to
 * every attached view. The command queue lets views that attach later receive commands according
 * to each command's strategy.
 */
package app.downloaddialog;

import app.release.AppReleaseInfo;
import app.release2.ReleaseInfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DownloadDialogViewState extends MvpViewState<DownloadDialogView> implements DownloadDialogView {
    @Override
    public void showVersionInfo(ReleaseInfo releaseInfo) {
        DownloadDialogViewState$ShowVersionInfoCommand command = new DownloadDialogViewState$ShowVersionInfoCommand(releaseInfo);
        // The command is queued before the view check, so when no view is attached the early
        // return leaves it waiting for the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DownloadDialogView downloadDialogView_ViewState : views) {
            downloadDialogView_ViewState.showVersionInfo(releaseInfo);
        }

        // Under AddToEndSingle the command stays queued after delivery, replacing any earlier
        // showVersionInfo. A view attached later therefore sees only the newest info.
        viewCommands.afterApply(command);
    }

    @Override
    public void notifyDownloadClickAndClose(AppReleaseInfo releaseInfo) {
        DownloadDialogViewState$NotifyDownloadClickAndCloseCommand command = new DownloadDialogViewState$NotifyDownloadClickAndCloseCommand(releaseInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (DownloadDialogView downloadDialogView_ViewState : views) {
            downloadDialogView_ViewState.notifyDownloadClickAndClose(releaseInfo);
        }

        // Under OneExecution, afterApply drops the delivered command so it never replays; if no
        // view was attached it stays queued and runs once on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the call's argument so the queue can repeat notifyDownloadClickAndClose on a view
     * later.
     */
    public class DownloadDialogViewState$NotifyDownloadClickAndCloseCommand extends ViewCommand<DownloadDialogView> {
        public final AppReleaseInfo action;

        public DownloadDialogViewState$NotifyDownloadClickAndCloseCommand(AppReleaseInfo releaseInfo) {
            super("notifyDownloadClickAndClose", OneExecutionStateStrategy.class);
            this.action = releaseInfo;
        }

        @Override
        public void apply(DownloadDialogView downloadDialogView_ViewState) {
            downloadDialogView_ViewState.notifyDownloadClickAndClose(action);
        }
    }

    /**
     * The same replay holder for showVersionInfo, kept under the AddToEndSingle strategy.
     */
    public class DownloadDialogViewState$ShowVersionInfoCommand extends ViewCommand<DownloadDialogView> {
        public final ReleaseInfo versionInfo;

        public DownloadDialogViewState$ShowVersionInfoCommand(ReleaseInfo releaseInfo) {
            super("showVersionInfo", AddToEndSingleStrategy.class);
            this.versionInfo = releaseInfo;
        }

        @Override
        public void apply(DownloadDialogView downloadDialogView_ViewState) {
            downloadDialogView_ViewState.showVersionInfo(versionInfo);
        }
    }
}
