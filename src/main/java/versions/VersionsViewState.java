/*
 * Implements VersionsView by wrapping each call in a ViewCommand subclass that stores the
 * arguments; the subclass's apply repeats the same call on a given view. Each method builds its
 * command, queues it through viewCommands.beforeApply and returns early when no view is attached.
 * Otherwise it calls every attached view and then runs viewCommands.afterApply, in that order.
 */
package versions;

import android.net.Uri;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.release.AppReleaseInfo;
import app.release.AppReleaseShortInfo;

/**
 * Moxy view state. Each call is first recorded in viewCommands and then forwarded to the attached
 * views, so a view that attaches later gets the retained commands replayed. Each command's
 * strategy must match the annotation in VersionsView.
 */
public class VersionsViewState extends MvpViewState<VersionsView> implements VersionsView {

    /**
     * Keeps the uri so the install call can still run on a view that attaches later. Under
     * OneExecutionStateStrategy the command is dropped once it has been applied.
     */
    public class StartInstallCommand extends ViewCommand<VersionsView> {

        public final Uri uri;

        public StartInstallCommand(Uri uri) {
            super("startInstall", OneExecutionStateStrategy.class);

            this.uri = uri;
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.startInstall(this.uri);
        }
    }

    public class ShowEmptyListCommand extends ViewCommand<VersionsView> {

        public ShowEmptyListCommand() {
            // AddToEndSingleStrategy keeps only the newest command of this class, so repeated
            // showEmptyList calls leave a single queued entry. It does not displace
            // ShowVersionsCommand, which is a different class.
            super("showEmptyList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.showEmptyList();
        }
    }

    public class ShowDownloadFailedCommand extends ViewCommand<VersionsView> {

        public ShowDownloadFailedCommand() {
            super("showDownloadFailedInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.showDownloadFailedInfo();
        }
    }

    public class ShowFullInfoFailedCommand extends ViewCommand<VersionsView> {

        public final AppReleaseShortInfo version;

        public ShowFullInfoFailedCommand(AppReleaseShortInfo version) {
            super("showFailedReceiveFullInfo", OneExecutionStateStrategy.class);

            this.version = version;
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.showFailedReceiveFullInfo(this.version);
        }
    }

    public class ShowDownloadDialogCommand extends ViewCommand<VersionsView> {

        public final AppReleaseInfo versionInfo;

        public ShowDownloadDialogCommand(AppReleaseInfo versionInfo) {
            super("showDownloadDialog", OneExecutionStateStrategy.class);

            this.versionInfo = versionInfo;
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.showDownloadDialog(this.versionInfo);
        }
    }

    public class ShowReleaseLoadFailCommand extends ViewCommand<VersionsView> {

        public ShowReleaseLoadFailCommand() {
            super("showReleaseLoadFail", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.showReleaseLoadFail();
        }
    }

    public class HideProgressCommand extends ViewCommand<VersionsView> {

        public HideProgressCommand() {
            // Hide and show both pass PROGRESS as their tag, so under AddToEndSingleTagStrategy
            // each new one replaces whichever of the two is queued. For example, calling
            // showProgress and then hideProgress while no view is attached leaves only
            // HideProgressCommand queued.
            super("PROGRESS", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<VersionsView> {

        public ShowProgressCommand() {
            super("PROGRESS", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowVersionsCommand extends ViewCommand<VersionsView> {

        public final List<AppReleaseShortInfo> versions;

        public ShowVersionsCommand(List<AppReleaseShortInfo> versions) {
            // Holds the list reference it was given, and replay passes that same reference to the
            // view.
            super("showVersions", AddToEndSingleStrategy.class);

            this.versions = versions;
        }

        @Override
        public void apply(VersionsView mvpView) {
            mvpView.showVersions(this.versions);
        }
    }

    @Override
    public void startInstall(Uri uri) {
        ViewCommand command = new StartInstallCommand(uri);
        viewCommands.beforeApply(command);
        // With no view attached, the command stays queued from beforeApply and afterApply is
        // skipped. A one-execution command like this one then waits to run on the next view that
        // attaches.
        if (hasNotView()) return;

        // Every attached view gets the call directly, before afterApply lets the strategy drop or
        // keep the command.
        for (VersionsView version : views) version.startInstall(uri);

        viewCommands.afterApply(command);
    }

    @Override
    public void showReleaseLoadFail() {
        ViewCommand command = new ShowReleaseLoadFailCommand();
        viewCommands.beforeApply(command);
        // The load failure and the version list are separate command classes, so a later
        // showVersions does not remove a queued ShowReleaseLoadFailCommand; both replay in order.
        if (hasNotView()) return;

        for (VersionsView version : views) version.showReleaseLoadFail();

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ViewCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (VersionsView version : views) version.showProgress();

        viewCommands.afterApply(command);
    }

    @Override
    public void showVersions(List<AppReleaseShortInfo> versions) {
        ViewCommand command = new ShowVersionsCommand(versions);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (VersionsView version : views) version.showVersions(versions);

        // AddToEndSingleStrategy keeps the command after it is applied, so views that attach later
        // also receive this list.
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        ViewCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (VersionsView version : views) version.hideProgress();

        viewCommands.afterApply(command);
    }

    @Override
    public void showDownloadDialog(AppReleaseInfo versionInfo) {
        // The dialog and both failure notices use OneExecutionStateStrategy too, so each shows
        // once per call, either now or on the next attach.
        ViewCommand command = new ShowDownloadDialogCommand(versionInfo);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (VersionsView version : views) version.showDownloadDialog(versionInfo);

        viewCommands.afterApply(command);
    }

    @Override
    public void showDownloadFailedInfo() {
        ViewCommand command = new ShowDownloadFailedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (VersionsView version : views) version.showDownloadFailedInfo();

        viewCommands.afterApply(command);
    }

    @Override
    public void showFailedReceiveFullInfo(AppReleaseShortInfo version) {
        ViewCommand command = new ShowFullInfoFailedCommand(version);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (VersionsView version1 : views) version1.showFailedReceiveFullInfo(version);

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyList() {
        ViewCommand command = new ShowEmptyListCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (VersionsView version : views) version.showEmptyList();

        // Ends the same way as the other methods, leaving the command queued for replay under its
        // strategy.
        viewCommands.afterApply(command);
    }
}
