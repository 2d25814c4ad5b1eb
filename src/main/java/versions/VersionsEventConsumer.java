/*
 * Maps eventType to a VersionsPresenter callback. Types 0 and 2 show progress. Type 1 hides
 * progress and opens the download dialog. Type 3 hides progress and shows either the empty state
 * or the list. Type 4 hides progress and reports a load failure. Every other value handles
 * download events. Each branch casts the emitted value to the type its stream carries, so a
 * consumer built with a mismatched eventType fails at that cast.
 */
package versions;

import java.util.List;

import moxy.MvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import app.download.events.DownloadComplete;
import app.download.events.DownloadEvent;
import app.download.events.DownloadFailed;

import app.release.AppReleaseInfo;
import app.release.AppReleaseShortInfo;

import ru.rt.video.app.qa_versions_browser.ui.version_list.VersionsPresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

// one consumer class serves several presenter callbacks, selected by eventType
public final class VersionsEventConsumer implements Consumer {
    public final int eventType;
    public final VersionsPresenter presenter;

    public VersionsEventConsumer(VersionsPresenter presenter, int eventType) {
        this.eventType = eventType;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        switch (eventType) {
            case 0: {
                // on subscribe: show progress
                MvpPresenter presenter = this.presenter;
                Disposable disposable = (Disposable) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((VersionsView) presenter.getViewState()).showProgress();
                return;
            }
            case 1: {
                // full release info received
                MvpPresenter presenter = this.presenter;
                AppReleaseInfo versionInfo = (AppReleaseInfo) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((VersionsView) presenter.getViewState()).hideProgress();
                VersionsView viewState = (VersionsView) presenter.getViewState();
                // A null release info fails this check after progress is already hidden, so
                // showDownloadDialog is not reached.
                Intrinsics.checkNotNullExpressionValue(versionInfo, "versionInfo");
                viewState.showDownloadDialog(versionInfo);
                return;
            }
            case 2: {
                // on subscribe: show progress
                MvpPresenter presenter = this.presenter;
                Disposable disposable = (Disposable) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((VersionsView) presenter.getViewState()).showProgress();
                return;
            }
            case 3: {
                // version list received
                MvpPresenter presenter = this.presenter;
                @SuppressWarnings("unchecked") List<AppReleaseShortInfo> list = (List<AppReleaseShortInfo>) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((VersionsView) presenter.getViewState()).hideProgress();
                // An empty list goes to showEmptyList instead, so showVersions here always
                // receives at least one release.
                if (list.isEmpty()) {
                    ((VersionsView) presenter.getViewState()).showEmptyList();
                } else {
                    ((VersionsView) presenter.getViewState()).showVersions(list);
                }
                return;
            }
            case 4: {
                // version list load failed
                MvpPresenter presenter = this.presenter;
                // The error itself is not passed on; the view only gets showReleaseLoadFail.
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((VersionsView) presenter.getViewState()).hideProgress();
                ((VersionsView) presenter.getViewState()).showReleaseLoadFail();
                return;
            }
            // Every eventType outside 0 to 4, negative values included, ends up here and expects a
            // DownloadEvent.
            default: {
                // app download events
                DownloadEvent event = (DownloadEvent) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // A completed download starts the install from its fileUri, and a failed one shows
                // the failure notice. Any other DownloadEvent subtype changes nothing in the view.
                if (event instanceof DownloadComplete) {
                    DownloadComplete result = (DownloadComplete) event;
                    presenter.getViewState().startInstall(result.fileUri);
                } else if (event instanceof DownloadFailed) {
                    presenter.getViewState().showDownloadFailedInfo();
                }
                // selectedVersionId is reset to -1 for every download event that reaches this
                // branch, whether completed, failed or any other subtype.
                presenter.selectedVersionId = -1L;
                return;
            }
        }
    }
}
