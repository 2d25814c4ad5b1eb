/*
 * Drives the VOD player screen. init records either the item's full info or just its id.
 * onFirstViewAttach then opens the player, or first loads the item, and requests the item's media
 * view. openPlayer picks the first available asset and builds the playback metadata, or reuses the
 * current one. Season selection works out the previous and next episodes across season boundaries.
 * Playback positions are saved only while the item's assets are known and the setting allows it.
 * Player errors are classified into user-facing reactions. The flags hasAssets and creditsShown,
 * together with itemId, tie these paths together: reloadMedia clears the flags and changes itemId
 * before loading another episode.
 */
package com.tordaria.zabava.ui.playback.vod.presenter;

import eh.VodInfoMapper;

import eh.VodPlayerConsumer;

import app.analytic.data.ScreenAnalyticData;

import player.MediaMetaData;

import app.mediaitem.view.MediaItemView;

import app.presenter.actions.PresenterResultConsumer;

import app.ui.support.AppSettings;
import app.ui.support.ScreenRouter;

import app.error3.DefaultError;
import app.error3.NonFatalError;
import app.error3.RecoverableException;
import app.error3.RetryableError;
import app.error3.TransientError;

import app.position.MediaPositionRequester;

import app.mediaposition2.MediaPositionApi;

import kotlin.jvm.internal.Intrinsics;

import ads.AliveAdsProvider;

import availability.ContentAvailabilitySource;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import schedulers.RxSchedulers;

import app.toast.RxUtils;

import app.util3.SharedUtilsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import billing.AnalyticsSender;

import com.google.android.exoplayer2.PlaybackException;

import content.ContentRepository;

import logging.Logger2;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import moxy.InjectViewState;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

@InjectViewState
public final class VodPlayerPresenter extends BaseMvpPresenter<MediaItemView> {
    /**
     * Source of the full item, its media view for the see-also row and the credits media view.
     */
    public final ContentRepository seasonsRepository;
    public final RxSchedulers schedulers;
    public final ContentAvailabilitySource positionRepository;
    public final AnalyticsSender analytics;
    /**
     * Holds the setting that switches position saving on; an unset value counts as off.
     */
    public final AppSettings preferences;
    /**
     * Receives the position updates made while playing, through savePosition.
     */
    public final MediaPositionRequester playbackTracker;
    public final AliveAdsProvider viewedRepository;
    /**
     * Creates the position saved when back is pressed, so the screen closes only after that call
     * answers.
     */
    public final MediaPositionApi profileSettings;
    public final ScreenRouter profileRepository;

    /**
     * Null until init or the setter supplies it. Readers throw an uninitialized-property exception
     * when it is missing, except onPositionChanged, which simply returns.
     */
    public MediaItemFullInfo mediaItemInfo;
    public PlaybackException lastError;
    public ScreenAnalyticData loadingState = new ScreenAnalyticData.EmptyScreenData();
    public List<SeasonWithEpisodes> seasons = EmptyList.INSTANCE;
    /**
     * Order number of the selected season, or 0 when onSeasonSelected finds none. It goes to the
     * view with the item.
     */
    public int seasonOrderNumber;
    /**
     * Id used to load the item and its media view. Each reloadMedia call replaces it before
     * loading.
     */
    public int itemId;
    /**
     * Metadata last handed to the view. openPlayer reuses this object only when both asset and
     * vmap still match.
     */
    public MediaMetaData playbackInfo;
    /**
     * See-also block that comes back when recommendations close. While it is null, nothing is
     * shown.
     */
    public MediaBlock mediaBlock;
    /**
     * True when the full info is in hand. It decides whether startPlayback plays at once or loads
     * first, and it gates position saves and the credits check. reloadMedia clears it.
     */
    public boolean hasAssets;
    /**
     * Vmap XML written into the playback metadata. openPlayer compares it with the current
     * metadata to decide on reuse.
     */
    public String contextKey;
    public boolean isStarted;
    public boolean isFirstLoad = true;

    public VodPlayerPresenter(ContentRepository seasonsRepository, RxSchedulers schedulers, ContentAvailabilitySource positionRepository, AnalyticsSender analytics, AppSettings preferences, MediaPositionRequester playbackTracker, AliveAdsProvider viewedRepository, MediaPositionApi profileSettings, ScreenRouter profileRepository) {
        this.seasonsRepository = seasonsRepository;
        this.schedulers = schedulers;
        this.positionRepository = positionRepository;
        this.analytics = analytics;
        this.preferences = preferences;
        this.playbackTracker = playbackTracker;
        this.viewedRepository = viewedRepository;
        this.profileSettings = profileSettings;
        this.profileRepository = profileRepository;
        this.contextKey = "";
    }

    /**
     * Sets what the screen opens with: the item's full info when the caller has it (its assets are
     * then known, so playback starts without a reload), else only its id.
     */
    public final void init(Object screen, MediaItemFullInfo mediaItemFullInfo, int mediaItemId) {
        this.mediaItemInfo = mediaItemFullInfo;
        // Full info wins over the id: info with id 7 gives itemId 7 whatever mediaItemId says.
        this.itemId = mediaItemFullInfo != null ? mediaItemFullInfo.getId() : mediaItemId;
        this.hasAssets = mediaItemFullInfo != null;
    }

    /**
     * Unlike the field, this never returns null. When no info is set it throws the exception
     * naming mediaItemFullInfo, and the throw that follows is never reached.
     */
    public final MediaItemFullInfo getMediaItemFullInfo() {
        MediaItemFullInfo mediaItem = this.mediaItemInfo;
        if (mediaItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
            throw null;
        }
        return mediaItem;
    }

    public final void setMediaItemFullInfo(MediaItemFullInfo mediaItemFullInfo) {
        this.mediaItemInfo = mediaItemFullInfo;
    }

    /** Metadata of what the player plays now; openPlayer reuses it for the same asset. */
    public final MediaMetaData getCurrentMetaData() {
        return this.playbackInfo;
    }

    public final void setCurrentMetaData(MediaMetaData mediaMetaData) {
        this.playbackInfo = mediaMetaData;
    }

    /** Saves the position (seconds) of the item left, then loads and plays the episode. */
    public final void playEpisode(int episodeId, long position) {
        // Flag 0 keeps reload as passed, true. The long position is narrowed to int before it is
        // saved.
        reloadMedia(this, episodeId, (int) position, true, 0);
    }

    /** An episode picked in the seasons and episodes list. */
    public final void onEpisodeSelected(Episode episode, long position) {
        playEpisode(episode.getId(), position);
    }

    /** The position, in seconds, reached after the player became ready. */
    public final void saveMediaPosition(int position) {
        // Saved only under the same conditions as savePosition; otherwise the call does nothing.
        savePosition(position);
    }

    /**
     * Back leaves the player: the position reached (seconds) is saved and the answer closes the
     * screen (VodPlayerConsumer 3; a rented item the backend lets swap opens the exchange screen),
     * as does a failed save (4). Without a save the screen closes at once.
     */
    public final void onBackPressed(long position) {
        // Same gate as savePosition: both the known assets and the enabled setting are required.
        if (this.hasAssets && this.preferences.sendMediaPositionsEnabled.getOrDefault(Boolean.FALSE).booleanValue()) {
            addDisposable(RxUtils.applySchedulers(profileSettings.createMediaPosition(buildPositionRequest((int) position)), schedulers).subscribe(new VodPlayerConsumer(this, 3), new VodPlayerConsumer(this, 4)));
        } else {
            getViewState().close();
        }
    }

    /** A player failure: the error is kept and shown as handleError classifies it. */
    public final void onPlaybackException(PlaybackException error) {
        this.lastError = error;
        handleError(error);
    }

    /** The screen opens playing: the item's player (loading the item first when only its id is known) and its see-also row. */
    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Playback starts before the media view request. Both use itemId, which init has already
        // set.
        startPlayback();
        loadMediaView();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return loadingState;
    }

    /**
     * Logs the item whose assets are empty, shows the not-bought message when asked, and always
     * closes the screen. Without full info it throws instead.
     */
    public final void showContentError(boolean isContentLoadedFromNetwork) {
        Logger2.Delegate logger = Logger2.DELEGATE;
        MediaItemFullInfo mediaItem = this.mediaItemInfo;
        if (mediaItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
            throw null;
        }

        logger.d("empty content assets in media item full info " + mediaItem);
        // The season-change path passes false, so the screen closes there without a message; the
        // start path passes true.
        if (isContentLoadedFromNetwork) {
            this.getViewState().showError(ru.rt.video.app.tw.R.string.content_is_not_bought);
        }

        this.getViewState().close();
    }

    /**
     * Turns the player error's cause into one of four wrappers. A 404 response code gives
     * DefaultError; any other HTTP source failure gives RetryableError when an SSL handshake
     * failure lies beneath it and NonFatalError otherwise; anything else, a null cause included,
     * gives TransientError. For example, a 500 response becomes NonFatalError and gets the plain
     * error message, while a 404 saves the position and opens the player error fragment.
     */
    public final void handleError(PlaybackException error) {
        Logger2.DELEGATE.e(error);
        RecoverableException wrapError;
        Throwable cause = error.getCause();
        // The 404 test comes first because InvalidResponseCodeException is itself an
        // HttpDataSourceException and would otherwise land in the next branch.
        if (cause instanceof HttpDataSource.InvalidResponseCodeException && ((HttpDataSource.InvalidResponseCodeException) cause).responseCode == 404) {
            wrapError = new DefaultError(cause);
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            if (((HttpDataSource.HttpDataSourceException) cause).getCause() instanceof SSLHandshakeException) {
                wrapError = new RetryableError(cause);
            } else {
                wrapError = new NonFatalError(cause);
            }
        } else {
            wrapError = new TransientError(cause);
        }

        if (wrapError instanceof NonFatalError) {
            this.getViewState().showError();
        } else {
            this.getViewState().savePositionAndShowPlayerErrorFragment(error);
        }

        // Only the SSL handshake case is reported to Crashlytics.
        if (wrapError instanceof RetryableError) {
            FirebaseCrashlytics.getInstance().recordException(wrapError);
        }
    }

    public final void savePosition(int position) {
        if (this.hasAssets && this.preferences.sendMediaPositionsEnabled.getOrDefault(Boolean.FALSE).booleanValue()) {
            playbackTracker.requestUpdate(buildPositionRequest(position));
        }
    }

    /**
     * The request names the item by the full info's id, not by itemId. As a result, reloadMedia's
     * save before the new load still refers to the item being left.
     */
    public final MediaPositionRequest buildPositionRequest(int position) {
        MediaItemFullInfo mediaItem = mediaItemInfo;
        if (mediaItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
            throw null;
        }
        return new MediaPositionRequest(mediaItem.getId(), ContentType.MEDIA_ITEM, position);
    }

    public final void startPlayback() {
        // With assets known the player opens at once. Otherwise the item is loaded first, with
        // reload set to true.
        if (this.hasAssets) {
            MediaItemFullInfo mediaItem = this.mediaItemInfo;
            if (mediaItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
                throw null;
            }

            int seasonNumber = this.seasonOrderNumber;
            // openPlayer invokes this only when the item has no available asset; it then shows the
            // not-bought message and closes the screen.
            final class NotBoughtCallback extends Lambda implements Function0 {
                public NotBoughtCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    showContentError(true);
                    return Unit.INSTANCE;
                }
            }

            openPlayer(mediaItem, seasonNumber, new NotBoughtCallback());
        } else {
            loadMediaItem(true);
        }
    }

    public final void openPlayer(MediaItemFullInfo mediaItemFullInfo, int seasonNumber, final Function0<Unit> callback) {
        // Only the first of the assets that SharedUtilsKt reports as available is played.
        Asset firstAsset = CollectionsKt.firstOrNull(SharedUtilsKt.getAvailableContentAssets(mediaItemFullInfo.getAssets()));
        if (firstAsset != null) {
            Asset asset = firstAsset;
            MediaMetaData metaData;
            MediaMetaData current = this.playbackInfo;
            // the previous metadata is reused only for the same asset and vmap
            boolean reusable = true;
            // The current metadata stays reusable only when it has the same asset and the same
            // vmap as now. When there is no current metadata, the flag stays true, but the next
            // check still builds new metadata.
            if (current != null && (!Intrinsics.areEqual(current.getAsset(), asset) || !Intrinsics.areEqual(current.getVmapXml(), this.contextKey))) {
                reusable = false;
            }

            if (reusable && this.playbackInfo != null) {
                metaData = this.playbackInfo;
            } else {
                metaData = new MediaMetaData(mediaItemFullInfo.getId(), asset, false, null, null, null, null, false, null, null, null, null, null, null, 0L, 32764);
            }

            // Title, subtitle, asset, art, serial flag, usage model and vmap are written every
            // time, so reused metadata also carries the item's latest values.
            metaData.setMediaTitle(mediaItemFullInfo.getName());
            metaData.setMediaSubTitle(mediaItemFullInfo.getOriginalName());
            metaData.setAsset(asset);
            metaData.setArtPath(mediaItemFullInfo.getLogo());
            // The serial flag is true only for items of type EPISODE.
            metaData.setSerial(mediaItemFullInfo.getType() == MediaItemType.EPISODE);
            metaData.setUsageModel(mediaItemFullInfo.getUsageModel());
            metaData.setVmapXml(this.contextKey);
            this.getViewState().updateMediaItemFullInfo(mediaItemFullInfo, seasonNumber, metaData);
        } else {
            // No available asset: the player is not opened and the caller decides the reaction,
            // such as the not-bought message or a silent close.
            callback.invoke();
        }

    }

    // returns the episode following the one with the given id, if any
    public final Episode findEpisodeAfter(int itemId, Iterator<Episode> iterator) {
        // Example with episode ids 3, 5 and 8: id 5 returns 8, while id 8 (the last) or an id not
        // in the list returns null. On a reversed iterator the same walk returns the previous
        // episode.
        while (iterator.hasNext()) {
            Episode episode = iterator.next();
            boolean matches;
            if (itemId == episode.getId()) {
                matches = true;
            } else {
                matches = false;
            }

            if (matches && iterator.hasNext()) {
                return iterator.next();
            }
        }

        return null;
    }

    public final void loadMediaView() {
        // Uses itemId as it is at call time. Results go to VodPlayerConsumer 7 and errors to 8.
        addDisposable(RxUtils.observeOnMaybe(seasonsRepository.getMediaViewForItem(itemId), schedulers).subscribe(new VodPlayerConsumer(this, 7), new VodPlayerConsumer(this, 8)));

    }

    public final void loadMediaItem(final boolean reload) {
        // The fetched item passes through two VodInfoMapper steps (0 then 1).
        // PresenterResultConsumer receives the reload flag, and a failure goes to
        // VodPlayerConsumer 2.
        addDisposable(applyObservableDefaults(RxUtils.observeOnMaybe(seasonsRepository.getMediaItem(itemId).flatMap(new VodInfoMapper(this, 0)).flatMap(new VodInfoMapper(this, 1)), schedulers)).subscribe(new PresenterResultConsumer(this, reload), new VodPlayerConsumer(this, 2)));

    }

    // bit 4 of the mask means that reload was not passed and defaults to true
    public static void reloadMedia(VodPlayerPresenter presenter, int itemId, int position, boolean reload, int flag) {
        // playEpisode passes flag 0, so the reload argument it gives is kept.
        boolean isReload = (flag & 4) != 0 ? true : reload;
        // The save comes before hasAssets is cleared and itemId changes, because it needs
        // hasAssets true and still uses the full info of the item being left.
        presenter.savePosition(position);
        // Clearing hasAssets stops position saves and credits checks until the new item is in
        // hand.
        presenter.hasAssets = false;
        // Resetting this lets the next item show its own credits recommendations.
        presenter.creditsShown = false;
        presenter.itemId = itemId;
        presenter.loadMediaItem(isReload);
    }

    public final void onSeasonSelected(int id, List<SeasonWithEpisodes> seasons) {
        SeasonWithEpisodes selectedSeason = null;
        for (SeasonWithEpisodes item : seasons) {
            if (item.getSeason().getId() == id) {
                selectedSeason = item;
                break;
            }
        }

        int orderNumber;
        Season season;
        // When the id matches no season, the order number falls back to 0.
        if (selectedSeason != null && (season = selectedSeason.getSeason()) != null) {
            orderNumber = season.getOrderNumber();
        } else {
            orderNumber = 0;
        }

        this.seasonOrderNumber = orderNumber;
        MediaItemFullInfo mediaItem = this.mediaItemInfo;
        if (mediaItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemFullInfo");
            throw null;
        }

        final class ContentErrorCallback extends Lambda implements Function0 {
            public ContentErrorCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                showContentError(false);
                return Unit.INSTANCE;
            }
        }

        // The player reopens with the new season number. If the item has no asset, the screen
        // closes without the not-bought message.
        this.openPlayer(mediaItem, orderNumber, new ContentErrorCallback());
        if (selectedSeason != null) {
            List<Episode> episodes = selectedSeason.getEpisodes();
            Episode nextEpisode = findEpisodeAfter(itemId, episodes.iterator());
            // Reversing the episodes lets the same search return the episode before the current
            // one.
            Episode prevEpisode = findEpisodeAfter(itemId, CollectionsKt.reversed(episodes).iterator());
            Iterator<SeasonWithEpisodes> iterator = seasons.iterator();
            int seasonIndex = 0;

            // Finds the list index of the chosen season. It cannot end at -1 here, because
            // selectedSeason was found in the same list.
            while (true) {
                if (!iterator.hasNext()) {
                    seasonIndex = -1;
                    break;
                }
                if (iterator.next().getSeason().getId() == id) {
                    break;
                }
                seasonIndex++;
            }

            if (nextEpisode == null) {
                // Example: if the current episode is the last in season index 1, next becomes the
                // first episode of season index 2, but only when that season is available to
                // watch.
                SeasonWithEpisodes nextSeason = CollectionsKt.getOrNull(seasons, seasonIndex + 1);
                if (nextSeason != null && nextSeason.getSeason().isAvailableToWatch()) {
                    nextEpisode = CollectionsKt.firstOrNull(nextSeason.getEpisodes());
                }
            }

            if (prevEpisode == null) {
                // For the first season, index -1 gives null, so prev stays null.
                SeasonWithEpisodes prevSeason = CollectionsKt.getOrNull(seasons, seasonIndex - 1);
                if (prevSeason != null && prevSeason.getSeason().isAvailableToWatch()) {
                    prevEpisode = CollectionsKt.lastOrNull(prevSeason.getEpisodes());
                }
            }

            // Either episode may be null when no neighbour exists or the neighbouring season is
            // unavailable.
            this.getViewState().updatePrevAndNextEpisodes(prevEpisode, nextEpisode);
        }

    }
    /** Whether the recommendations shown over the credits were requested for the item playing. */
    public boolean creditsShown;

    /**
     * The player reached positionMs (content, milliseconds). Once playback passes the item's
     * credits start (seconds), the credits' media view is loaded, once per item, and shown as
     * recommendations over the player. While the next item loads, the item left is not looked at.
     */
    public final void onPositionChanged(long positionMs) {
        final MediaItemFullInfo item = this.mediaItemInfo;
        // No info, credits already requested or assets not yet known (during a reload) all skip
        // the check.
        if (item == null || creditsShown || !hasAssets) {
            return;
        }
        Integer creditsStart = item.getMovieCreditsStartTime();
        String creditsMediaView = item.getMovieCreditsMediaView();
        // Milliseconds are truncated to whole seconds. With credits at 1500, a position of
        // 1,499,999 gives 1499 and waits, while 1,500,000 gives 1500 and triggers. A missing start
        // time or media view never triggers.
        if (creditsStart == null || creditsMediaView == null || positionMs / 1000 < creditsStart) {
            return;
        }
        // The flag is set before the request, so positions arriving during the load do not fire it
        // again. A failed load leaves it set, so this item does not retry.
        creditsShown = true;
        // The item captured above names the recommendation, even if another item has been loaded
        // by the time the answer arrives.
        addDisposable(seasonsRepository.getMediaView(creditsMediaView, item.getId())
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.mainThread())
                .subscribe(mediaView -> getViewState().showRecommendation(item.getName(), mediaView),
                        error -> Logger2.instance.error(error,
                                "problem to load the credits media view of item " + item.getId())));
    }

    /** The recommendations over the credits were closed: the see-also row comes back, if there is one. */
    public final void onRecommendationsClosed() {
        if (this.mediaBlock != null) {
            getViewState().showSeeAlsoRow(this.mediaBlock);
        }
    }
}
