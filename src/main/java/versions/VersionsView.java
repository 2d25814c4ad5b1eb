/*
 * Moxy view contract for the version list screen; each method's strategy decides how its call is
 * kept for replay. showProgress and hideProgress share the PROGRESS tag, so only the later of the
 * two survives. Dialog, install and failure notices run once. The list, empty and load-fail states
 * keep only their latest call of each kind.
 */
package versions;

import android.net.Uri;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.release.AppReleaseInfo;
import app.release.AppReleaseShortInfo;

/**
 * These strategies and tags must match the ones VersionsViewState passes when it builds
 * each command by hand.
 */
public interface VersionsView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showReleaseLoadFail();
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "PROGRESS")
    void showProgress();
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDownloadFailedInfo();
    /**
     * The Uri comes from DownloadComplete.fileUri in VersionsEventConsumer.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startInstall(Uri uri);
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "PROGRESS")
    void hideProgress();
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFailedReceiveFullInfo(AppReleaseShortInfo appReleaseShortInfo);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDownloadDialog(AppReleaseInfo appReleaseInfo);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmptyList();
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showVersions(List<AppReleaseShortInfo> list);
}
