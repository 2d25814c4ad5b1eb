/*
 * Drives the media view screen. It fetches the media view for the target in mediaViewTarget
 * through MenuApi and passes the results to MediaViewConsumer handlers. It also sends block focus
 * analytics tagged with a path built from that target, and subscribes to purchase option updates.
 * mediaViewTarget must be assigned before the first view attaches, because onFirstViewAttach, the
 * reload and the path builder all read it through a getter that throws while it is unset. Every
 * subscription is registered with addDisposable, so the base presenter owns its lifetime.
 */
package com.tordaria.zabava.ui.mediaview.presenter;

import billing.AnalyticsSender;

import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.PageAnalyticData;
import app.analytic.data.ScreenAnalyticData;
import app.analytics3.BlockFocusEventFactory;
import app.media.rows.MediaBlockHeaderItem;
import app.mediaview.MediaScreenView;
import app.toast.RxUtils;
import app.ui.support.ErrorMessageResolver;

import handlers.EmptyHandlers;

import kotlin.jvm.internal.Intrinsics;

import mediaview.MediaViewConsumer;

import menu.MenuApi;

import moxy.InjectViewState;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

@InjectViewState
public final class MediaViewPresenter extends BaseMvpPresenter<MediaScreenView> {

    public final MenuApi menuApi;

    public final AnalyticsSender analyticsSender;

    public final RxSchedulers rxSchedulers;

    public final ErrorMessageResolver errorMessageResolver;

    /**
     * Guards the reload in attachView; while it is true, attaching a view starts no extra request.
     */
    public boolean firstAttach = true;

    /**
     * Returned by getAnalyticsPolicy; starts as empty screen data until replaced.
     */
    public ScreenAnalyticData screenAnalyticData = new ScreenAnalyticData.EmptyScreenData();

    public TargetLink.MediaView mediaViewTarget;

    public PageAnalyticData pageAnalyticData;

    public MediaViewPresenter(MenuApi menuApi, AnalyticsSender analyticsSender, RxSchedulers rxSchedulers, ErrorMessageResolver errorMessageResolver) {
        this.menuApi = menuApi;
        this.analyticsSender = analyticsSender;
        this.rxSchedulers = rxSchedulers;
        this.errorMessageResolver = errorMessageResolver;
    }

    @Override
    public final ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalyticData;
    }

    /**
     * Returns the target, or throws an uninitialized-property exception when it was never set; the
     * throw after that call is never reached.
     */
    public final TargetLink.MediaView getMediaViewTarget() {
        TargetLink.MediaView mediaView = this.mediaViewTarget;
        if (mediaView != null) {
            return mediaView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mediaViewTarget");
        throw null;
    }

    /**
     * The alias wins over the name, and the id is used only when both are null. For example, alias
     * "kids" gives "user/media_views/alias/kids"; a null alias with name "main" gives
     * "user/media_views/alias/main"; both null with id 42 gives "user/media_views/42".
     */
    public final String getMediaViewPath() {
        Object pathPart;
        if (getMediaViewTarget().getName() == null && getMediaViewTarget().getAlias() == null) {
            pathPart = getMediaViewTarget().getId();
        } else {
            String alias = getMediaViewTarget().getAlias();
            if (alias == null) {
                alias = getMediaViewTarget().getName();
            }
            pathPart = Intrinsics.stringPlus("alias/", alias);
        }
        return Intrinsics.stringPlus("user/media_views/", pathPart);
    }

    public final void loadMediaView() {
        // The Maybe is observed on the scheduler from rxSchedulers and passed through
        // applyObservableDefaults; consumer 0 receives the value and consumer 1 the error.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(this.menuApi.getMediaView(getMediaViewTarget()), this.rxSchedulers)).subscribe(new MediaViewConsumer(this, 0), new MediaViewConsumer(this, 1)));
    }

    public final void sendMediaViewEvent(Object item, MediaBlockHeaderItem mediaBlockHeaderItem, int position) {
        ((MediaScreenView) getViewState()).sendBlockFocusData(new BlockFocusRequestData(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MEDIA_VIEW, "", getMediaViewPath()), BlockFocusEventFactory.createBlockFocusEvent(item, mediaBlockHeaderItem, position)));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadMediaView();
        // Purchase option updates go to consumer 4; error, completion and subscription go to the
        // shared empty handlers.
        addDisposable(this.analyticsSender.getPurchaseOptions().subscribe(new MediaViewConsumer(this, 4), EmptyHandlers.EMPTY_ERROR_HANDLER, EmptyHandlers.EMPTY_COMPLETE_HANDLER, EmptyHandlers.EMPTY_SUBSCRIBE_HANDLER));
    }

    @Override
    public void attachView(MediaScreenView mediaScreenView) {
        super.attachView(mediaScreenView);
        // reload the media view when the view is attached again
        if (!this.firstAttach) {
            // Unlike loadMediaView, this request skips applyObservableDefaults and reports to
            // consumers 2 and 3.
            addDisposable(RxUtils.observeOnMaybe(this.menuApi.getMediaView(getMediaViewTarget()), this.rxSchedulers).subscribe(new MediaViewConsumer(this, 2), new MediaViewConsumer(this, 3)));
        }
    }
}
