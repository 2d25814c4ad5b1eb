/*
 * Runs playlist playback. When the first view attaches, it sets the playlist screen analytics and
 * then fetches either the whole playlist or the first preloaded item. Loads go through the content
 * repository, and PlaylistPlayerCallback instances, told apart by number, handle results; the
 * next-item methods reuse loadPlaylistItem with mediaItemId. Stopping or failing playback stops
 * the watch timer and may send the position through the media position requester. Favorite changes
 * go through the content API, with callbacks flipping the button on subscribe and restoring it on
 * error.
 */
package com.tordaria.zabava.ui.playback.playlist.presenter;

import app.myscreen.actions.MyScreenUpdateConsumer;

import content.ContentRepository;

import app.favorites.ContentApi;

import epg.details.EpgDetailsErrorLogger;

import app.ui.support.ErrorMessageResolver;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.position.MediaPositionRequester;

import moxy.InjectViewState;

import app.seasons.view.SeasonsView;

import playlistplayer.PlaylistPlayerCallback;
import playlistplayer.ViewStateRefreshAction;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.util4.FocusState;
import tv.WatchTimer;
import app.error3.RecoverableException;

@InjectViewState
public final class PlaylistPlayerPresenter extends BaseMvpPresenter<SeasonsView> {
    public MediaItemFullInfo mediaItem;
    /**
     * This is the id the next-item methods load; when it is null, the two methods fall back
     * differently.
     */
    public Integer mediaItemId;
    /**
     * This holds the last position, in milliseconds, given to savePlaybackPosition, and is stored
     * even when nothing is sent.
     */
    public int position;
    public final ContentRepository playlistInteractor;
    public final RxSchedulers scheduler;
    public final MediaPositionRequester mediaPositionInteractor;
    public final ContentApi contentInteractor;
    public final ErrorMessageResolver errorMessageProvider;
    public ScreenAnalyticData screenAnalytic;
    /**
     * It starts empty, and while it is empty onFirstViewAttach loads the whole playlist; otherwise
     * its first id is loaded.
     */
    public List<Integer> preloadPlaylistIds;
    public final WatchTimer watchTimer;
    public final FocusState tracker;

    public PlaylistPlayerPresenter(
            ContentRepository playlistInteractor,
            RxSchedulers scheduler,
            MediaPositionRequester mediaPositionInteractor,
            ContentApi contentInteractor,
            ErrorMessageResolver errorMessageProvider
    ) {
        this.playlistInteractor = playlistInteractor;
        this.scheduler = scheduler;
        this.mediaPositionInteractor = mediaPositionInteractor;
        this.contentInteractor = contentInteractor;
        this.errorMessageProvider = errorMessageProvider;
        this.screenAnalytic = new ScreenAnalyticData.EmptyScreenData();
        this.preloadPlaylistIds = EmptyList.INSTANCE;
        this.watchTimer = new WatchTimer();
        this.tracker = new FocusState();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }

    /**
     * Callers pass item ids here despite the parameter name. The result goes to callback 3, and
     * errors go only to EpgDetailsErrorLogger.logError.
     */
    public final void loadPlaylistItem(int position) {
        ContentRepository repository = this.playlistInteractor;
        RxSchedulers schedulers = this.scheduler;
        this.addDisposable(RxUtils.observeOnMaybe(repository.getMediaItem(position), schedulers)
                .subscribe(new PlaylistPlayerCallback(this, 3), EpgDetailsErrorLogger.logError));
    }

    /**
     * Any error runs onError with the error itself dropped; onFirstViewAttach passes a
     * ViewStateRefreshAction here.
     */
    public final void loadPlaylist(Function0<Unit> onError) {
        ContentRepository repository = this.playlistInteractor;
        RxSchedulers schedulers = this.scheduler;
        this.addDisposable(RxUtils.observeOnMaybe(repository.getPlaylist(), schedulers)
                .subscribe(new PlaylistPlayerCallback(this, 0), error -> onError.invoke()));
    }

    /**
     * Nothing is sent while no item is loaded, nor until the watch timer's elapsedTime exceeds
     * 300000; exactly 300000 is not enough. The position arrives in milliseconds and is sent in
     * whole seconds, so integer division turns 125999 into 125.
     */
    public final void savePlaybackPosition(int position) {
        MediaItemFullInfo mediaItemFullInfo = this.mediaItem;
        Integer id;
        if (mediaItemFullInfo == null) {
            id = null;
        } else {
            id = mediaItemFullInfo.getId();
        }
        this.position = position;
        if (id != null) {
            long watchTime = watchTimer.elapsedTime;
            boolean mediaPositionSaveEnabled = watchTime > 300000L;
            if (mediaPositionSaveEnabled) {
                int mediaItemId = id.intValue();
                ContentType mediaItemType = ContentType.MEDIA_ITEM;
                int position2 = position / 1000;
                MediaPositionRequest request = new MediaPositionRequest(mediaItemId, mediaItemType, position2);
                MediaPositionRequester interactor = this.mediaPositionInteractor;
                interactor.requestUpdate(request);
            }
        }
    }

    /**
     * Playback stopped (paused, ended, left or failed) at position, in milliseconds: the watch
     * timer stops, then the position is saved as savePlaybackPosition decides.
     */
    public final void onPlaybackStopped(long position) {
        this.watchTimer.stop();
        savePlaybackPosition((int) position);
    }

    /**
     * The position reached is kept as for a stop, then the player error screen is shown.
     */
    public final void onPlayerError(RecoverableException error, long position) {
        onPlaybackStopped(position);
        ((SeasonsView) getViewState()).showPlayerErrorFragment(error);
    }

    /** The next item of the playlist, or, after the last one, the first again. */
    public final void playNextOrRepeatPlaylist() {
        // With no mediaItemId the first preloaded id starts over; when the preload list is empty
        // as well, nothing happens.
        if (this.mediaItemId != null) {
            loadPlaylistItem(this.mediaItemId.intValue());
        } else if (!this.preloadPlaylistIds.isEmpty()) {
            loadPlaylistItem(this.preloadPlaylistIds.get(0).intValue());
        }
    }

    /** The next item of the playlist; after the last one the player closes. */
    public final void playNextOrClose() {
        if (this.mediaItemId != null) {
            loadPlaylistItem(this.mediaItemId.intValue());
        } else {
            ((SeasonsView) getViewState()).close();
        }
    }

    /**
     * Adds the playing item to the favorites. The button is checked at once and set back to
     * unchecked when the request fails.
     */
    public final void setFavorite() {
        MediaItemFullInfo item = this.mediaItem;
        // With no item loaded, the request is skipped and the button state is left as it is.
        if (item == null) {
            return;
        }
        // doOnSubscribe runs callback 4 before the request goes out, which flips the button at
        // once; success is ignored and an error goes to callback 5.
        this.addDisposable(RxUtils.observeOnMaybe(this.contentInteractor.loadContentData(ContentType.MEDIA_ITEM, item.getId()), this.scheduler)
                .doOnSubscribe(new PlaylistPlayerCallback(this, 4))
                .subscribe(result -> { }, new PlaylistPlayerCallback(this, 5)));
    }

    /**
     * Removes the playing item from the favorites. The button is unchecked at once and checked
     * again when the request fails (an item that was not a favorite, code 3, keeps it unchecked).
     */
    public final void removeFavorite() {
        MediaItemFullInfo item = this.mediaItem;
        if (item == null) {
            return;
        }
        // This has the same shape as setFavorite, with callback 1 on subscribe and callback 2 on
        // error.
        this.addDisposable(RxUtils.observeOnMaybe(this.contentInteractor.loadContentResponse(ContentType.MEDIA_ITEM, item.getId()), this.scheduler)
                .doOnSubscribe(new PlaylistPlayerCallback(this, 1))
                .subscribe(result -> { }, new PlaylistPlayerCallback(this, 2)));
    }

    @Override
    public void onFirstViewAttach() {
        // The analytics data is set before super.onFirstViewAttach, so getAnalyticsPolicy already
        // returns it during that call.
        ScreenAnalyticData.ScreenData screenAnalytic = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.PLAYER_VOD, "Плейлист", null, 4);
        Intrinsics.checkNotNullParameter(screenAnalytic, "<set-?>");
        this.screenAnalytic = screenAnalytic;
        super.onFirstViewAttach();
        if (this.preloadPlaylistIds.isEmpty()) {
            // The ViewStateRefreshAction runs when the playlist fails to load.
            Function0<Unit> retry = new ViewStateRefreshAction(this);
            this.loadPlaylist(retry);
        } else {
            Integer firstId = CollectionsKt.first(this.preloadPlaylistIds);
            int id = firstId.intValue();
            this.loadPlaylistItem(id);
        }
    }
}
