/*
 * Moxy view contract for the download dialog: it shows version info and reports a download click
 * together with release info.
 */
package app.downloaddialog;

import app.release.AppReleaseInfo;
import app.release2.ReleaseInfo;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DownloadDialogView extends MvpView {
    /**
     * Only the latest call is kept, and it is replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showVersionInfo(ReleaseInfo releaseInfo);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void notifyDownloadClickAndClose(AppReleaseInfo releaseInfo);
}
