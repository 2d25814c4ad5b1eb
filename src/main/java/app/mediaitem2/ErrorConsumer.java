/*
 * Handles a Throwable from an Rx chain in one of two modes chosen by constructor. For media item
 * details it logs the error and runs a supplied callback or, when that is null, tells the
 * presenter's purchase interactor that loading failed. For the versions list it logs, hides
 * progress and shows a failure for the given release.
 */
package app.mediaitem2;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

import app.release.AppReleaseShortInfo;

import ru.rt.video.app.qa_versions_browser.ui.version_list.VersionsPresenter;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

import timber.log.Timber;

import versions.VersionsView;

public final class ErrorConsumer implements Consumer {
    /**
     * Set only by the constructors: 0 for the media-item pair, 1 for the versions pair; accept
     * treats every value other than 0 as the versions case.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ErrorConsumer(VersionsPresenter versionsPresenter, AppReleaseShortInfo appReleaseShortInfo) {
        this.kind = 1;
        this.target = versionsPresenter;
        this.payload = appReleaseShortInfo;
    }

    public ErrorConsumer(Function0 function0, MediaItemDetailsPresenter mediaItemDetailsPresenter) {
        this.kind = 0;
        this.target = function0;
        this.payload = mediaItemDetailsPresenter;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                Function0 function0 = (Function0) this.target;
                MediaItemDetailsPresenter mediaItemDetailsPresenter = (MediaItemDetailsPresenter) this.payload;
                Throwable throwable = (Throwable) object;
                Timber.Forest.e(throwable);
                // The callback takes the place of the fallback, so only one of the two runs per
                // error.
                if (function0 != null) {
                    function0.invoke();
                } else {
                    mediaItemDetailsPresenter.purchaseInteractor.onLoadingFailed();
                }
                return;
            }
            default: {
                VersionsPresenter versionsPresenter = (VersionsPresenter) this.target;
                AppReleaseShortInfo appReleaseShortInfo = (AppReleaseShortInfo) this.payload;
                Throwable throwable = (Throwable) object;
                Timber.Forest.e(throwable);
                ((VersionsView) versionsPresenter.getViewState()).hideProgress();
                ((VersionsView) versionsPresenter.getViewState()).showFailedReceiveFullInfo(appReleaseShortInfo);
                return;
            }
        }
    }
}
