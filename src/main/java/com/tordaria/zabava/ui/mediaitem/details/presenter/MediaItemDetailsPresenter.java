/*
 * Presenter for the media item details screen. It loads a media item through MediaItemInteractor,
 * passes the result to the view, and adds the watch, purchase and favorites actions to the view.
 * loadMediaItemDetails picks a data source based on what the caller already knows, maps the
 * result, and hands the result to success and error handlers that receive this presenter.
 * MediaItemHolder and seasonsWithEpisodes hold shared state that showMediaItemDetails,
 * loadNextEpisode, loadMediaItemInfo and the analytics method read. onFirstViewAttach sets up
 * long-lived subscriptions to billing events, media position updates and router events.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter;

import core.app.shared.base.analytic.AnalyticManager;
import app.analytic.data.ScreenAnalyticData;
import core.app.shared.base.analytic.events.ButtonClickAnalyticData;
import billing.AnalyticsSender;
import core.app.shared.base.domain.interactors.favorites.FavoritesInteractor;
import mediaitem.MediaItemDetails;
import core.app.shared.base.domain.interactors.mediaitem.MediaItemInteractor;
import core.app.shared.base.domain.interactors.mediapositions.MediaPositionInteractor;
import app.util4.ResourceResolver;
import schedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moxy.InjectViewState;

import ru.rt.video.app.tw.R;
import com.tordaria.zabava.ui.common.presenter.BasePresenter;
import client.app.tv.ui.core.errors.utils.ErrorHandlingUtils;
import client.app.tv.ui.mediaitem.details.presenter.BillingEventSubscriber;
import client.app.tv.ui.mediaitem.details.presenter.BillingStateSubscriber;
import client.app.tv.ui.mediaitem.details.presenter.MediaItemDataMapper;
import client.app.tv.ui.mediaitem.details.presenter.MediaItemDataSuccessHandler;
import client.app.tv.ui.mediaitem.details.presenter.MediaItemErrorHandler;
import client.app.tv.ui.mediaitem.details.presenter.MediaItemInfoEvent;
import client.app.tv.ui.mediaitem.details.presenter.MediaItemLoadMapper;
import client.app.tv.ui.mediaitem.details.presenter.NonEmptySeasonFilter;
import client.app.tv.ui.mediaitem.details.presenter.SeasonDataErrorHandler;
import client.app.tv.ui.mediaitem.details.presenter.SeasonDataSuccessHandler;
import client.app.tv.ui.mediaitem.details.presenter.SeasonEpisodesZipper;
import client.app.tv.ui.mediaitem.details.purchase.PurchaseOptionItem;
import client.app.tv.ui.mediaitem.details.view.MediaItemDetailsView;
import app.core.CorePreferences;
import app.ui.support.ErrorMessageResolver;
import client.app.tv.utils.MediaItemRouter;
import client.app.tv.utils.PurchaseOptionsBuilder;
import client.app.tv.utils.RouterEvent;
import r.e.a.a.c.a.f.t;

import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.analytic.events.AnalyticClickContentTypes;
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.EpisodeList;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;

import u0.a.h;
import u0.a.q;
import io.reactivex.functions.Consumer;
import u0.a.x.i;

import kotlin.Unit;
import x0.n.f;
import kotlin.jvm.internal.Intrinsics;

@InjectViewState
public final class MediaItemDetailsPresenter extends BasePresenter<MediaItemDetailsView> {

    /**
     * Holds the item that is currently shown. It keeps full info in two places: the
     * mediaItemFullInfo field, and the copy inside mediaItemData that getMediaItemFullInfo()
     * reads. Code in this class reads both, so updating only one lets them differ.
     */
    public static final class MediaItemHolder {
        public MediaItemFullInfo mediaItemFullInfo;
        public MediaItemDetails mediaItemData;
        /**
         * showMediaItemDetails passes this as the index to showPreview.
         */
        public int selectedIndex;

        /**
         * Returns the field's order number only when the field holds an EPISODE. Any other type,
         * or a null field, gives -1.
         */
        public final int getEpisodeOrderNumber() {
            MediaItemFullInfo mediaItemFullInfo = this.mediaItemFullInfo;
            MediaItemType type = mediaItemFullInfo != null ? mediaItemFullInfo.getType() : null;
            MediaItemType episodeType = MediaItemType.EPISODE;
            int orderNumber = -1;
            if (type == episodeType) {
                MediaItemFullInfo episodeInfo = this.mediaItemFullInfo;
                if (episodeInfo != null) {
                    orderNumber = episodeInfo.getOrderNumber();
                }
            }
            return orderNumber;
        }

        /**
         * Reads through mediaItemData, not through the mediaItemFullInfo field. Returns null while
         * mediaItemData is unset.
         */
        public final MediaItemFullInfo getMediaItemFullInfo() {
            MediaItemDetails mediaItemData = this.mediaItemData;
            return mediaItemData != null ? mediaItemData.getMediaItemFullInfo() : null;
        }
    }

    /**
     * The constructor gives this its starting value. loadNextEpisode walks it, and this class only
     * reads it after construction.
     */
    public List<SeasonWithEpisodes> seasonsWithEpisodes;

    public final ErrorMessageResolver errorMessageResolver;
    public final AnalyticManager analyticManager;
    /**
     * Starts as an EmptyAnalyticScreenData and is the value that getAnalyticScreenData returns.
     */
    public ScreenAnalyticData analyticScreenData;
    public final AnalyticsSender billingEventsManager;
    public final CorePreferences corePreferences;
    /**
     * loadMediaItemInfo reads its order number. When this is null, the preview index falls back to
     * 0 and the info view gets -1.
     */
    public Season currentSeason;
    /**
     * Created once and never reassigned in this class; callers update its fields in place.
     */
    public MediaItemHolder currentMediaItem = new MediaItemHolder();
    public final FavoritesInteractor favoritesInteractor;
    public final MediaItemInteractor mediaItemInteractor;
    public final MediaPositionInteractor mediaPositionInteractor;
    public final MediaItemRouter router = new MediaItemRouter();
    /**
     * Passed together with each source to t.P0 or t.R0. Its main-thread scheduler is also used for
     * media position updates.
     */
    public final RxSchedulers rxSchedulers;
    public final ResourceResolver resourceResolver;
    public Integer seasonNumber;
    /**
     * Mirrors the actions that showMediaItemDetails adds to the view, in the same order as the
     * addAction calls. It is cleared at the start of each showMediaItemDetails run that finds the
     * field set.
     */
    public final List<PurchaseOptionItem> purchaseOptionItems = new ArrayList<>();

    public MediaItemDetailsPresenter(MediaItemInteractor mediaItemInteractor2, FavoritesInteractor favoritesInteractor2, MediaPositionInteractor mediaPositionInteractor2, AnalyticsSender billingEventsManager2, RxSchedulers rxSchedulersAbs, ResourceResolver resourceResolver2, ErrorMessageResolver errorMessageResolver2, AnalyticManager analyticManager2, CorePreferences corePreferences2) {
        // Each dependency goes through Kotlin's null-check intrinsic, so a null argument throws
        // before any field is assigned.
        Intrinsics.checkParameterIsNotNull(mediaItemInteractor2, "mediaItemInteractor");
        Intrinsics.checkParameterIsNotNull(favoritesInteractor2, "favoritesInteractor");
        Intrinsics.checkParameterIsNotNull(mediaPositionInteractor2, "mediaPositionInteractor");
        Intrinsics.checkParameterIsNotNull(billingEventsManager2, "billingEventsManager");
        Intrinsics.checkParameterIsNotNull(rxSchedulersAbs, "rxSchedulersAbs");
        Intrinsics.checkParameterIsNotNull(resourceResolver2, "resourceResolver");
        Intrinsics.checkParameterIsNotNull(errorMessageResolver2, "errorMessageResolver");
        Intrinsics.checkParameterIsNotNull(analyticManager2, "analyticManager");
        Intrinsics.checkParameterIsNotNull(corePreferences2, "corePreferences");
        this.mediaItemInteractor = mediaItemInteractor2;
        this.favoritesInteractor = favoritesInteractor2;
        this.mediaPositionInteractor = mediaPositionInteractor2;
        this.billingEventsManager = billingEventsManager2;
        this.rxSchedulers = rxSchedulersAbs;
        this.resourceResolver = resourceResolver2;
        this.errorMessageResolver = errorMessageResolver2;
        this.analyticManager = analyticManager2;
        this.corePreferences = corePreferences2;
        this.analyticScreenData = new ScreenAnalyticData.EmptyAnalyticScreenData();
        this.seasonsWithEpisodes = x0.n.j.e_3;
    }

    @Override
    public ScreenAnalyticData getAnalyticScreenData() {
        return this.analyticScreenData;
    }

    /**
     * Does nothing unless currentMediaItem.mediaItemFullInfo is set. That field, not
     * mediaItemData's info, decides the layout, the purchase and watch actions, and playback.
     */
    public final void showMediaItemDetails(MediaItemDetails mediaItemData, boolean playAfterLoad) {
        MediaItemFullInfo mediaItemFullInfo = this.currentMediaItem.mediaItemFullInfo;
        if (mediaItemFullInfo != null) {
            // Clearing first stops repeated calls from piling duplicate items into the list.
            this.purchaseOptionItems.clear();
            // Episodes get their own detail layout, which receives the episode's info along with
            // the combined data.
            if (mediaItemFullInfo.getType() == MediaItemType.EPISODE) {
                getViewState().showEpisodeDetails(mediaItemFullInfo, mediaItemData);
            } else {
                getViewState().showMediaItemData(mediaItemData);
            }
            ArrayList<PurchaseOption> purchaseOptions = mediaItemFullInfo.getPurchaseOptions();
            // The builder works from the item's purchase options and usage model. A null result
            // from buildMainOption or buildPurchaseOption is skipped rather than added.
            PurchaseOptionsBuilder purchaseOptionsBuilder = new PurchaseOptionsBuilder(purchaseOptions, this.resourceResolver, mediaItemFullInfo.getUsageModel());
            // Branch chosen by t.I over SEASON and SERIES and the item's type. Here the purchase
            // actions are added whether or not the item can already be watched; in the else branch
            // they are added only when it cannot.
            if (t.I(new MediaItemType[]{MediaItemType.SEASON, MediaItemType.SERIES}, mediaItemFullInfo.getType())) {
                // The main option uses id 5. It is added only when it is non-null and the builder
                // has not set mainOptionHidden.
                PurchaseOptionItem mainOption = purchaseOptionsBuilder.buildMainOption(5L);
                if (!(mainOption == null || purchaseOptionsBuilder.mainOptionHidden)) {
                    this.purchaseOptionItems.add(mainOption);
                    getViewState().addAction(mainOption);
                }
                // The purchase options item uses id 1. Its title switches to the upgrade wording
                // when the item is already available to watch.
                PurchaseOptionItem purchaseOption = purchaseOptionsBuilder.buildPurchaseOption(1L, mediaItemFullInfo.isAvailableToWatch() ? this.resourceResolver.getString(R.string.upgrade_purchase_options) : this.resourceResolver.getString(R.string.purchase_options));
                if (purchaseOption != null) {
                    this.purchaseOptionItems.add(purchaseOption);
                    getViewState().addAction(purchaseOption);
                }
                getViewState().showPurchaseInfo(purchaseOptionsBuilder.purchaseInfo);
            } else {
                if (!mediaItemFullInfo.isAvailableToWatch()) {
                    PurchaseOptionItem mainOption = purchaseOptionsBuilder.buildMainOption(5L);
                    if (!(mainOption == null || purchaseOptionsBuilder.mainOptionHidden)) {
                        this.purchaseOptionItems.add(mainOption);
                        getViewState().addAction(mainOption);
                    }
                    PurchaseOptionItem purchaseOption = purchaseOptionsBuilder.buildPurchaseOption(1L, this.resourceResolver.getString(R.string.purchase_options));
                    if (purchaseOption != null) {
                        this.purchaseOptionItems.add(purchaseOption);
                        getViewState().addAction(purchaseOption);
                    }
                    getViewState().showPurchaseInfo(purchaseOptionsBuilder.purchaseInfo);
                } else {
                    // Free items that need authorization are offered as "watch for free" to users who are not logged in
                    boolean watchForFree = (this.corePreferences.isLoggedIn() || mediaItemFullInfo.getUsageModel() != UsageModel.FREE || !mediaItemFullInfo.isAuthRequired()) ? false : true;
                    String watchTitle = watchForFree ? this.resourceResolver.getString(R.string.watch_for_free) : this.resourceResolver.getString(R.string.watch);
                    // Only the plain watch title can become continue watching; the free title
                    // stays as it is.
                    if (!watchForFree) {
                        MediaPositionData mediaPosition = mediaItemFullInfo.getMediaPosition();
                        // Continue watching needs a stored position that is not marked viewed and
                        // is past zero. For example, 90000 ms unviewed qualifies, while 0 ms or a
                        // viewed position keeps the watch title.
                        if (!(mediaPosition == null || mediaPosition.isViewed() || mediaPosition.getTimepointInMillisec() <= 0L)) {
                            watchTitle = this.resourceResolver.getString(R.string.continue_watching);
                        }
                    }
                    // The watch action uses id 6 for the free variant and id 4 otherwise. The same
                    // free flag is also passed into the item.
                    PurchaseOptionItem watchItem = new PurchaseOptionItem(watchForFree ? 6L : 4L, watchTitle, null, null, false, watchForFree, 28);
                    this.purchaseOptionItems.add(watchItem);
                    getViewState().addAction(watchItem);
                    // This branch runs only when the item is available to watch, so the title
                    // always resolves to upgrade_purchase_options. In this branch no main option
                    // or purchase info is shown.
                    PurchaseOptionItem purchaseOption = purchaseOptionsBuilder.buildPurchaseOption(1L, mediaItemFullInfo.isAvailableToWatch() ? this.resourceResolver.getString(R.string.upgrade_purchase_options) : this.resourceResolver.getString(R.string.purchase_options));
                    if (purchaseOption != null) {
                        this.purchaseOptionItems.add(purchaseOption);
                        getViewState().addAction(purchaseOption);
                    }
                }
            }
            ResourceResolver resourceResolver2 = this.resourceResolver;
            // Favorite state is read through mediaItemData's info. When that info is null, the
            // add-to-favorites title is used.
            MediaItemFullInfo mediaItemFullInfo2 = this.currentMediaItem.getMediaItemFullInfo();
            String favoritesTitle = resourceResolver2.getString((mediaItemFullInfo2 == null || !mediaItemFullInfo2.isFavorite()) ? R.string.add_to_favorites : R.string.remove_from_favorites);
            // The favorites action uses id 3 and is added for every item type, after any watch or
            // purchase actions.
            PurchaseOptionItem favoritesItem = new PurchaseOptionItem(3L, favoritesTitle, null, null, false, false, 60);
            this.purchaseOptionItems.add(favoritesItem);
            getViewState().addAction(favoritesItem);
            MediaItemFullInfo mediaItemFullInfo3 = this.currentMediaItem.getMediaItemFullInfo();
            // Seasons with episodes are loaded only when mediaItemData's info is a SERIES. A
            // missing season list or a null item list skips the load.
            if ((mediaItemFullInfo3 != null ? mediaItemFullInfo3.getType() : null) == MediaItemType.SERIES) {
                SeasonList seasonList = mediaItemData.getSeasons();
                if (seasonList != null) {
                    List<Season> items = seasonList.getItems();
                    if (items != null) {
                        // episodeInfo is non-null only when the field holds an EPISODE. It is
                        // handed, with playAfterLoad, to SeasonDataSuccessHandler, which receives
                        // the loaded list after it passes through NonEmptySeasonFilter.
                        MediaItemFullInfo episodeInfo = mediaItemFullInfo.getType() == MediaItemType.EPISODE ? this.currentMediaItem.mediaItemFullInfo : null;
                        h<List<SeasonWithEpisodes>> seasonsWithEpisodesSource = this.mediaItemInteractor.getSeasonsWithEpisodes(items).l(NonEmptySeasonFilter.INSTANCE);
                        Intrinsics.checkExpressionValueIsNotNull(seasonsWithEpisodesSource, "mediaItemInteractor\n    \u2026ilter { it.isNotEmpty() }");
                        // Errors go to SeasonDataErrorHandler. The subscription is registered with
                        // addDisposable, as is every subscription in this class.
                        u0.a.w.b disposable = t.P0(seasonsWithEpisodesSource, this.rxSchedulers).i(new SeasonDataSuccessHandler<>(this, episodeInfo, playAfterLoad), SeasonDataErrorHandler.INSTANCE);
                        Intrinsics.checkExpressionValueIsNotNull(disposable, "mediaItemInteractor\n    \u2026mber.e(it)\n            })");
                        addDisposable(disposable);
                    }
                }
            }
            // With playAfterLoad, only a FILM navigates, with MediaItemIdSetter carrying its id;
            // other types neither navigate nor show a preview here. Without playAfterLoad, the
            // preview uses currentMediaItem.selectedIndex.
            if (playAfterLoad) {
                if (mediaItemFullInfo.getType() == MediaItemType.FILM) {
                    getViewState().navigate(new MediaItemIdSetter(mediaItemFullInfo));
                }
            } else {
                showPreviewAsset(mediaItemFullInfo, this.currentMediaItem.selectedIndex);
            }
        }
    }

    /**
     * Shows the item's first available preview asset with the given index, or hides the preview
     * when the item has none.
     */
    public final void showPreviewAsset(MediaItemFullInfo mediaItemFullInfo, int index) {
        Asset firstAvailablePreviewAsset = mediaItemFullInfo.getFirstAvailablePreviewAsset();
        if (firstAvailablePreviewAsset != null) {
            getViewState().showPreview(firstAvailablePreviewAsset, mediaItemFullInfo, index);
        } else {
            getViewState().hidePreview();
        }
    }

    /**
     * Acts only when id matches this item's id: it marks the item as favorite, tells the view, and
     * then invokes callback. With a mismatched id the callback is never called.
     */
    public final void onFavoriteAdded(MediaItemFullInfo mediaItemFullInfo, int id, kotlin.jvm.functions.Function0<Unit> callback) {
        if (mediaItemFullInfo.getId() == id) {
            mediaItemFullInfo.setFavorite(true);
            getViewState().onAddedToFavorites();
            callback.invoke();
        }
    }

    /**
     * Static counterpart for removal, with the same id check and no callback; the presenter is
     * passed in explicitly.
     */
    public static final void onFavoriteRemoved(MediaItemDetailsPresenter presenter, MediaItemFullInfo mediaItemFullInfo, int id) {
        if (mediaItemFullInfo.getId() == id) {
            mediaItemFullInfo.setFavorite(false);
            presenter.getViewState().onRemovedFromFavorites();
        }
    }

    // mask bits mark the arguments that take their default values
    public static void loadMediaItemDetails(MediaItemDetailsPresenter presenter, int id, boolean loadDirectly, MediaItemFullInfo mediaItemFullInfo, boolean playAfterLoad, kotlin.jvm.functions.Function0 callback, int mask) {
        // Only bits 4, 8 and 16 are checked: 4 clears mediaItemFullInfo, 8 forces playAfterLoad to
        // false, and 16 clears callback. id and loadDirectly always come from the caller. Example:
        // mask 20 is 16 + 4, so the info and callback become null while playAfterLoad keeps its
        // passed value.
        if ((mask & 4) != 0) {
            mediaItemFullInfo = null;
        }
        if ((mask & 8) != 0) {
            playAfterLoad = false;
        }
        if ((mask & 16) != 0) {
            callback = null;
        }
        q mediaItemDataSingle;
        // With no info, the item is fetched by id: through t.x0 when loadDirectly is true,
        // otherwise through getMediaItem mapped by MediaItemLoadMapper. A SEASON goes to
        // loadSeasonData, and any other known item goes to buildMediaItemData.
        if (mediaItemFullInfo == null) {
            if (loadDirectly) {
                mediaItemDataSingle = t.x0(presenter.mediaItemInteractor, id, loadDirectly, 0, 4, null);
            } else {
                mediaItemDataSingle = presenter.mediaItemInteractor.getMediaItem(id).m(new MediaItemLoadMapper<>(presenter));
                Intrinsics.checkExpressionValueIsNotNull(mediaItemDataSingle, "mediaItemInteractor.getM\u2026          }\n            }");
            }
        } else if (mediaItemFullInfo.getType() == MediaItemType.SEASON) {
            mediaItemDataSingle = presenter.loadSeasonData(mediaItemFullInfo);
        } else {
            mediaItemDataSingle = presenter.buildMediaItemData(mediaItemFullInfo);
        }
        // Every source is then mapped by MediaItemDataMapper and wrapped by withProgress. The
        // success handler receives playAfterLoad; the error handler receives callback, which may
        // be null.
        q mappedSingle = mediaItemDataSingle.m(new MediaItemDataMapper<>(presenter));
        Intrinsics.checkExpressionValueIsNotNull(mappedSingle, "getMediaItemDataSingle(i\u2026         }\n\n            }");
        u0.a.w.b disposable = presenter.withProgress(t.R0(mappedSingle, presenter.rxSchedulers))
                .u(new MediaItemDataSuccessHandler<>(presenter, playAfterLoad), new MediaItemErrorHandler<>(presenter, callback));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "getMediaItemDataSingle(i\u2026          }\n            )");
        presenter.addDisposable(disposable);
    }

    /**
     * Fetches the season's episodes with true as the second argument and takes the id of the
     * episode f.i returns from that list. It then loads that episode's full info and media view,
     * each passed through w(u0.a.b0.a.c), and combines them with SeasonEpisodesZipper. The details
     * are built from that episode's data, not from the season item passed in.
     */
    public final q<MediaItemDetails> loadSeasonData(MediaItemFullInfo mediaItemFullInfo) {
        q episodesSingle = this.mediaItemInteractor.getEpisodes(mediaItemFullInfo.getId(), true).m(new i() {
            @Override
            public Object apply(Object o) {
                EpisodeList episodeList = (EpisodeList) o;
                Intrinsics.checkParameterIsNotNull(episodeList, "it");
                int id = f.i(episodeList.getItems()).getId();
                q<MediaItemFullInfo> mediaItemSingle = MediaItemDetailsPresenter.this.mediaItemInteractor.getMediaItem(id);
                q subscribedMediaItemSingle = mediaItemSingle.w(u0.a.b0.a.c);
                q<MediaView> mediaViewForItem = MediaItemDetailsPresenter.this.mediaItemInteractor.getMediaViewForItem(id);
                return q.A(subscribedMediaItemSingle, mediaViewForItem.w(u0.a.b0.a.c), SeasonEpisodesZipper.INSTANCE);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(episodesSingle, "mediaItemInteractor.getE\u2026}\n            )\n        }");
        return episodesSingle;
    }

    /**
     * Only a SERIES fetches its seasons; every other type gets -1 here and uses
     * SeasonList.Companion.emptyList() instead, so MediaItemDataCombiner always receives a season
     * list. The media view is fetched by the item's own id in every case.
     */
    public final q<MediaItemDetails> buildMediaItemData(MediaItemFullInfo mediaItemFullInfo) {
        int id;
        if (mediaItemFullInfo.getType() == MediaItemType.SERIES) {
            id = mediaItemFullInfo.getId();
        } else {
            id = -1;
        }
        q seasonsSingle;
        if (id != -1) {
            seasonsSingle = this.mediaItemInteractor.getSeasons(id);
        } else {
            seasonsSingle = q.p(SeasonList.Companion.emptyList());
            Intrinsics.checkExpressionValueIsNotNull(seasonsSingle, "Single.just(SeasonList.emptyList())");
        }
        q<MediaView> mediaViewForItem = this.mediaItemInteractor.getMediaViewForItem(mediaItemFullInfo.getId());
        q mediaViewSingle = mediaViewForItem.w(u0.a.b0.a.c);
        q zipped = q.A(mediaViewSingle, seasonsSingle.w(u0.a.b0.a.c), new MediaItemDataCombiner<>(mediaItemFullInfo));
        Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.zip(\n            \u2026)\n            }\n        )");
        return zipped;
    }

    /**
     * Chooses one episode from seasonsWithEpisodes and loads it for playback. The order of
     * preference is: lastEpisode if its position is viewed, then nextEpisode (the successor of the
     * viewed episode found by the scan), then lastEpisodeWithPosition, then the episode f.j picks
     * from the season f.j picks. If every candidate is null, nothing loads.
     */
    public final void loadNextEpisode() {
        List<SeasonWithEpisodes> seasons = this.seasonsWithEpisodes;
        Intrinsics.checkParameterIsNotNull(seasons, "$this$lastEpisodeWithMediaPosition");
        Iterator seasonsIterator = f.t(seasons).iterator();
        Number episodeId;
        Episode lastEpisodeWithPosition;
        // Stops at the first season, in f.t order, whose getLastEpisodeWithMediaPosition() is
        // non-null; lastEpisodeWithPosition stays null when no season has one. episodeId is only
        // reset to null here and is assigned further down.
        do {
            boolean hasNext = seasonsIterator.hasNext();
            episodeId = null;
            if (!hasNext) {
                lastEpisodeWithPosition = null;
                break;
            }
            lastEpisodeWithPosition = ((SeasonWithEpisodes) seasonsIterator.next()).getLastEpisodeWithMediaPosition();
        } while (lastEpisodeWithPosition == null);
        List<SeasonWithEpisodes> allSeasons = this.seasonsWithEpisodes;
        Intrinsics.checkParameterIsNotNull(allSeasons, "$this$nextEpisodeAfterWatchedEpisode");
        // Seasons and episodes are walked from the end to find the latest watched episode
        Iterator reversedSeasons = f.t(allSeasons).iterator();
        // nextEpisodeIndex stays 0 unless the viewed episode has a successor in its own season.
        // That is why moving to the following season picks the episode at position 0.
        int nextEpisodeIndex = 0;
        int watchedEpisodeIndex = -1;
        int reversedSeasonIndex = 0;
        int watchedSeasonIndex = -1;
        // The labelled break leaves both loops at the first viewed episode found, so only that
        // episode's indices are kept. Both indices staying -1 means no viewed episode exists.
        seasonLoop:
        while (reversedSeasons.hasNext()) {
            Object seasonItem = reversedSeasons.next();
            int followingSeasonIndex = reversedSeasonIndex + 1;
            SeasonWithEpisodes season = (SeasonWithEpisodes) seasonItem;
            Iterator reversedEpisodes = f.t(season.getEpisodes()).iterator();
            int reversedEpisodeIndex = 0;
            while (reversedEpisodes.hasNext()) {
                Object episodeItem = reversedEpisodes.next();
                int followingEpisodeIndex = reversedEpisodeIndex + 1;
                MediaPositionData mediaPosition = ((Episode) episodeItem).getMediaPosition();
                if (mediaPosition != null && mediaPosition.isViewed()) {
                    // The reversed counters are turned back into list positions by subtracting
                    // them from the t.v0 value of the seasons list and of that season's episode
                    // list.
                    watchedSeasonIndex = t.v0(allSeasons) - reversedSeasonIndex;
                    watchedEpisodeIndex = t.v0(season.getEpisodes()) - reversedEpisodeIndex;
                    break seasonLoop;
                }
                reversedEpisodeIndex = followingEpisodeIndex;
            }
            reversedSeasonIndex = followingSeasonIndex;
        }
        Episode nextEpisode;
        if (watchedEpisodeIndex != -1) {
            // If the viewed episode's position differs from the t.v0 value for its season, the
            // successor sits at position + 1 in the same season; for example, viewed 2 gives next
            // 3. Otherwise there is no next episode when the season sits at the t.v0 position of
            // the list; if it does not, the following season is used.
            if (watchedEpisodeIndex != t.v0(allSeasons.get(watchedSeasonIndex).getEpisodes())) {
                nextEpisodeIndex = watchedEpisodeIndex + 1;
                nextEpisode = (Episode) allSeasons.get(watchedSeasonIndex).getEpisodes().get(nextEpisodeIndex);
            } else if (watchedSeasonIndex == t.v0(allSeasons)) {
                nextEpisode = null;
            } else {
                watchedSeasonIndex++;
                nextEpisode = (Episode) allSeasons.get(watchedSeasonIndex).getEpisodes().get(nextEpisodeIndex);
            }
        } else {
            nextEpisode = null;
        }
        // lastSeasonEpisodes and lastEpisode come from applying f.o to the season list and then to
        // its episodes. Each is null when its list is empty.
        List<Episode> lastSeasonEpisodes = this.seasonsWithEpisodes.isEmpty() ? null : f.o(this.seasonsWithEpisodes).getEpisodes();
        Episode lastEpisode = (lastSeasonEpisodes == null || lastSeasonEpisodes.isEmpty()) ? null : f.o(lastSeasonEpisodes);
        MediaPositionData mediaPosition = lastEpisode != null ? lastEpisode.getMediaPosition() : null;
        if (mediaPosition != null && mediaPosition.isViewed()) {
            episodeId = lastEpisode.getId();
        } else if (nextEpisode != null) {
            episodeId = nextEpisode.getId();
        } else if (lastEpisodeWithPosition != null) {
            episodeId = lastEpisodeWithPosition.getId();
        } else {
            SeasonWithEpisodes firstSeason = f.j(this.seasonsWithEpisodes);
            if (firstSeason != null) {
                List<Episode> episodes = firstSeason.getEpisodes();
                if (episodes != null) {
                    Episode firstEpisode = f.j(episodes);
                    if (firstEpisode != null) {
                        episodeId = firstEpisode.getId();
                    }
                }
            }
        }
        if (episodeId != null) {
            // Loads with loadDirectly false and playAfterLoad true. Mask 20 only clears the info
            // and callback, which are already null, so the episode is fetched by id through
            // getMediaItem.
            loadMediaItemDetails(this, episodeId.intValue(), false, null, true, null, 20);
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        u0.a.w.b billingEventsDisposable = this.billingEventsManager.getBillingEvents().y(new BillingEventSubscriber<>(this), u0.a.y.b.a.e, u0.a.y.b.a.c, u0.a.y.b.a.d);
        Intrinsics.checkExpressionValueIsNotNull(billingEventsDisposable, "billingEventsManager.get\u2026}\n            }\n        }");
        addDisposable(billingEventsDisposable);
        u0.a.w.b billingStatesDisposable = this.billingEventsManager.getBillingStates().y(new BillingStateSubscriber<>(this), u0.a.y.b.a.e, u0.a.y.b.a.c, u0.a.y.b.a.d);
        Intrinsics.checkExpressionValueIsNotNull(billingStatesDisposable, "billingEventsManager.get\u2026)\n            }\n        }");
        addDisposable(billingStatesDisposable);
        u0.a.w.b positionsDisposable = this.mediaPositionInteractor.getUpdatedMediaPositions().x(this.rxSchedulers.getMainThread()).y(new Consumer() {
            @Override
            public void c(Object o) {
                UpdatedMediaPositionData updatedMediaPositionData = (UpdatedMediaPositionData) o;
                MediaItemDetailsView viewState = MediaItemDetailsPresenter.this.getViewState();
                Intrinsics.checkExpressionValueIsNotNull(updatedMediaPositionData, "it");
                viewState.updateMediaPosition(updatedMediaPositionData);
            }
        }, PositionErrorConsumer.positionErrorHandler, u0.a.y.b.a.c, u0.a.y.b.a.d);
        Intrinsics.checkExpressionValueIsNotNull(positionsDisposable, "mediaPositionInteractor.\u2026        { Timber.e(it) })");
        addDisposable(positionsDisposable);
        ErrorHandlingUtils errorHandlingUtils = ErrorHandlingUtils.INSTANCE;
        // Function1 adapter for ErrorHandlingUtils.subscribeToEvents: every RouterEvent, whatever
        // it contains, makes the view reload its data and returns Unit.
        final class RouterEventListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public RouterEventListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Intrinsics.checkParameterIsNotNull((RouterEvent) o, "it");
                MediaItemDetailsPresenter.this.getViewState().reloadData();
                return Unit.INSTANCE;
            }
        }
        addDisposable(ErrorHandlingUtils.subscribeToEvents(new RouterEventListener()));
    }

    /**
     * Fetches an item by id and updates the preview and the info panel without assigning anything
     * in currentMediaItem. Errors are only logged by LoadErrorConsumer.
     */
    public final void loadMediaItemInfo(int id, final boolean showEpisodeInfo, final boolean openMediaItem) {
        u0.a.w.b disposable = t.R0(this.mediaItemInteractor.getMediaItem(id), this.rxSchedulers).u(new Consumer() {
            @Override
            public void c(Object o) {
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) o;
                MediaItemDetailsPresenter mediaItemDetailsPresenter = MediaItemDetailsPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(mediaItemFullInfo, "it");
                Season season = MediaItemDetailsPresenter.this.currentSeason;
                // The preview index falls back to 0 when there is no current season, while the
                // info call below falls back to -1.
                mediaItemDetailsPresenter.showPreviewAsset(mediaItemFullInfo, season != null ? season.getOrderNumber() : 0);
                MediaItemDetailsView mediaItemDetailsView = MediaItemDetailsPresenter.this.getViewState();
                MediaItemFullInfo shownInfo;
                // With showEpisodeInfo, the fetched item is shown. Otherwise the info held in
                // currentMediaItem.mediaItemData is shown; mediaItemData must then be set, or the
                // null check below throws.
                if (showEpisodeInfo) {
                    shownInfo = mediaItemFullInfo;
                } else {
                    MediaItemDetails mediaItemData = MediaItemDetailsPresenter.this.currentMediaItem.mediaItemData;
                    if (mediaItemData != null) {
                        shownInfo = mediaItemData.getMediaItemFullInfo();
                    } else {
                        shownInfo = null;
                    }
                    Intrinsics.areEqual(shownInfo);
                }
                Intrinsics.checkExpressionValueIsNotNull(shownInfo, "if (showEpisodeInfo) it \u2026ta()?.mediaItemFullInfo!!");
                Season season2 = MediaItemDetailsPresenter.this.currentSeason;
                // The two order numbers come from different items: the season number from
                // currentSeason, the episode number from the fetched item, even when the stored
                // info is the one shown.
                mediaItemDetailsView.showMediaItemInfo(shownInfo, season2 != null ? season2.getOrderNumber() : -1, mediaItemFullInfo.getOrderNumber());
                // When openMediaItem is set, the presenter also navigates to the fetched item
                // through a MediaItemInfoEvent.
                if (openMediaItem) {
                    MediaItemDetailsPresenter.this.getViewState().navigate(new MediaItemInfoEvent(mediaItemFullInfo));
                }
            }
        }, LoadErrorConsumer.loadErrorHandler);
        Intrinsics.checkExpressionValueIsNotNull(disposable, "mediaItemInteractor.getM\u2026ll info\") }\n            )");
        addDisposable(disposable);
    }

    // mask bits mark the arguments that take their default values
    public static void sendButtonClickAnalytic(MediaItemDetailsPresenter mediaItemDetailsPresenter, AnalyticClickContentTypes contentType, AnalyticButtonName buttonName, int mask) {
        AnalyticButtonName analyticButtonName = buttonName;
        AnalyticClickContentTypes analyticClickContentTypes;
        // Example: mask 3 ignores both passed arguments and sends MEDIA_ITEM with LIKE, while mask
        // 0 uses both as passed.
        if ((mask & 1) != 0) {
            analyticClickContentTypes = AnalyticClickContentTypes.MEDIA_ITEM;
        } else {
            analyticClickContentTypes = contentType;
        }
        if ((mask & 2) != 0) {
            analyticButtonName = AnalyticButtonName.LIKE;
        }
        // Nothing is sent while the mediaItemFullInfo field is null. The check reads that field,
        // not mediaItemData's info.
        MediaItemFullInfo mediaItemFullInfo = mediaItemDetailsPresenter.currentMediaItem.mediaItemFullInfo;
        if (mediaItemFullInfo != null) {
            // The screen path is built from getId(), Consumer.g. id 42 gives "user/media_items/42". The
            // event's content id comes from contentId() instead, and the block name is always
            // empty.
            ScreenAnalyticData.AnalyticScreenEntry screenEntry = new ScreenAnalyticData.AnalyticScreenEntry(AnalyticScreenLabelTypes.MEDIA_ITEM, mediaItemFullInfo.getName(), "user/media_items/" + mediaItemFullInfo.getId());
            int contentId = mediaItemFullInfo.contentId();
            Intrinsics.checkParameterIsNotNull(screenEntry, "screenAnalyticData");
            Intrinsics.checkParameterIsNotNull(analyticButtonName, "analyticButtonName");
            Intrinsics.checkParameterIsNotNull("", "blockName");
            Intrinsics.checkParameterIsNotNull(analyticClickContentTypes, "contentType");
            ButtonClickAnalyticData buttonClickAnalyticData = new ButtonClickAnalyticData(screenEntry, contentId, "", analyticClickContentTypes.getType(), analyticButtonName.getTitle());
            mediaItemDetailsPresenter.analyticManager.sendClickEvent(buttonClickAnalyticData);
        }
    }
}
