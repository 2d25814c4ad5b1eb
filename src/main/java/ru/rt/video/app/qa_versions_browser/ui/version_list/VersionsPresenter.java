/*
 * Runs the version list screen: on the first view attach it loads the releases and listens to
 * download events, it loads one release's full info when that release is selected, and it enqueues
 * a download when a release is chosen for one. Every subscription goes into one
 * CompositeDisposable that onDestroy disposes, and view calls go through Moxy's view state.
 */
package ru.rt.video.app.qa_versions_browser.ui.version_list;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import app.appcenter.AppcenterReleaseSource;
import app.download.events.DownloadEventSource;
import app.toast.RxUtils;
import app.ui.utils.UiUtilsKt;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import epg.details.EpgDetailsPurchaseFilter;

import versions.VersionsView;
import versions.VersionsEventConsumer;

import io.reactivex.disposables.CompositeDisposable;

@InjectViewState
public final class VersionsPresenter extends MvpPresenter<VersionsView> {
    public final AppcenterReleaseSource versionsInteractor;
    public final DownloadEventSource router;
    public final RxSchedulers config;
    /**
     * Owns every subscription this presenter starts; after onDestroy disposes it, RxJava disposes
     * anything added later at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays -1 until didSelectVersionToDownload first runs; after that it holds the id from the
     * latest router.enqueue, overwritten on each call.
     */
    public long selectedVersionId = -1;

    public VersionsPresenter(final AppcenterReleaseSource versionsInteractor, final DownloadEventSource router, final RxSchedulers config) {
        this.versionsInteractor = versionsInteractor;
        this.router = router;
        this.config = config;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the streams are cut, so results still in flight are
        // dropped.
        this.disposables.dispose();
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Release list: getReleases passes through observeOnMaybe with config, and
        // VersionsEventConsumer instances with codes 2, 3 and 4 handle subscription, success and
        // error, each holding this presenter.
        UiUtilsKt.addDisposable(RxUtils.observeOnMaybe(this.versionsInteractor.getReleases(), this.config).doOnSubscribe(new VersionsEventConsumer(this, 2))
                .subscribe(new VersionsEventConsumer(this, 3), new VersionsEventConsumer(this, 4)), this.disposables);
        // Download events are filtered with this presenter and handled by consumer code 5; no
        // scheduler is applied to this stream, and error, completion and subscription go to the
        // EmptyHandlers defaults.
        UiUtilsKt.addDisposable(router.getEvents()
                .filter(new EpgDetailsPurchaseFilter(this))
                .subscribe(new VersionsEventConsumer(this, 5), EmptyHandlers.ON_ERROR, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER), this.disposables);
    }

    /**
     * Loads the full info of the chosen release and offers its download; a failed load is reported
     * with the release's short info.
     */
    public final void onReleaseSelect(final app.release.AppReleaseShortInfo release) {
        // Progress is shown before subscribing, and doFinally hides it after success, error,
        // completion or disposal; an empty Maybe therefore hides the progress without showing any
        // dialog.
        getViewState().showProgress();
        UiUtilsKt.addDisposable(RxUtils.observeOnMaybe(this.versionsInteractor.getRelease(release.getReleaseId()), this.config)
                .doFinally(() -> getViewState().hideProgress())
                .subscribe(info -> getViewState().showDownloadDialog(info),
                        error -> getViewState().showFailedReceiveFullInfo(release)), this.disposables);
    }

    /**
     * Starts the download of the release. Its end arrives through the router's events, matched by
     * the id kept here.
     */
    public final void didSelectVersionToDownload(final app.release.AppReleaseInfo release) {
        // The returned id replaces any earlier one, so with two downloads enqueued only the second
        // is tracked; progress is shown here and this method never hides it.
        this.selectedVersionId = this.router.enqueue(release);
        getViewState().showProgress();
    }
}
