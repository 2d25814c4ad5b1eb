/*
 * Loads one media item's details for a Moxy view and turns them into the list of UI items the
 * screen shows. It also forwards purchase, favorite and analytics actions. onFirstViewAttach
 * subscribes to purchase results, updated positions and retry events, and then starts
 * loadMediaItem. That stream passes through FullInfoMapper and MediaItemDetailsMapper instances
 * that hold this presenter and a number, and ends in MediaItemDetailsConsumer. The shared state is
 * in state, seasons and mediaItemId: reloadMediaItem, purchaseOption and sendContentClick need
 * state.mediaItemInfo, while findSeasonEpisodePosition and showDetails read seasons.
 */
package ru.rt.video.app.tw.tv_media_item.presenter

import app.analytic.AnalyticEventSender
import schedulers.RxSchedulers
import app.analytic.data.ButtonClickData
import app.analytic.data.PageAnalyticData
import app.analytic.data.ScreenAnalyticData
import app.toast.RxUtils
import app.media.repo.RxMapperAdapter
import app.ui.support.ErrorMessageResolver
import app.cache.ErrorLogConsumer
import moxy.InjectViewState
import app.api.ChannelApi
import app.mediadetails.MediaItemView
import app.mediaitem.ui.MediaItemHeaderUiItem
import app.mediaitem.ui.MediaItemInfoUiItem
import app.mediaitem.ui.PlayerScreenType
import app.mediaitem.ui.SeasonAndSeriesPosition
import app.mediaitem.ui.SeasonsUiItem
import billing.AnalyticsSender
import ru.rt.video.app.analytic.events.AnalyticButtonName
import ru.rt.video.app.analytic.events.AnalyticClickContentTypes
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.KaraokeItem
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.MediaItemType
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.SeasonList
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.networkdata.data.mediaview.BannerSize
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw_moxy.BaseMvpPresenter
import app.favorites.ContentApi
import app.mediaitem2.ErrorConsumer
import app.mediaitem2.MediaItemDetailsConsumer
import app.mediaitem2.FullInfoMapper
import app.mediaitem2.MediaItemDetailsMapper
import app.mediaitemdetails.PlayerScreenView
import app.util4.FocusState
import app.util4.ResourceResolver
import unnamed.RetryEventBus
import content.ContentRepository
import mediaitem.MediaItemDetails
import io.reactivex.Single
import app.mediaposition2.MediaPositionApi
import app.ui.item.ChannelItem
import app.ui.item.DescriptionUiItem
import app.ui.item.EpgItem
import app.ui.item.GenresUiItem
import app.ui.item.KaraokeItemItem
import app.ui.item.MediaBlockUiItem
import app.ui.item.MediaItemHelper
import app.ui.item.MediaItemItem
import app.ui.item.PersonsUiItem
import app.ui.item.PromoLargeBannerMediaBlockUiItem
import app.ui.item.PromoLargeBannerUiItem
import app.ui.item.PromoMediumBannerUiItem
import app.ui.item.PromoSmallBannerUiItem
import app.ui.item.PromoStretchingBannerUiItem
import app.ui.item.ServiceTargetUiItem
import app.ui.item.ServiceUiItem
import app.ui.item.SmallChannelBlockUiItem
import app.ui.item.TargetUiItem
import app.ui.item.UiItem
import search.SearchApi
import session.SessionStore

@InjectViewState
class MediaItemDetailsPresenter(
    @JvmField val mediaItemRepository: ContentRepository,
    @JvmField val bookmarkRepository: ContentApi,
    val favoritesRepository: MediaPositionApi,
    val profileRepository: SearchApi,
    val authRepository: AnalyticsSender,
    @JvmField val schedulers: RxSchedulers,
    @JvmField val resourceResolver: ResourceResolver,
    @JvmField val router: ErrorMessageResolver,
    @JvmField val analyticsManager: AnalyticEventSender,
    @JvmField val downloadRepository: SessionStore,
    @JvmField val contentInteractor: ChannelApi,
    @JvmField val purchaseInteractor: MediaItemView
) : BaseMvpPresenter<PlayerScreenView>() {

    /**
     * Must be set before the view first attaches, because onFirstViewAttach passes it unchanged to
     * loadMediaItem.
     */
    @JvmField var mediaItemId = 0

    @JvmField var isFirstLoad = false
    @JvmField var isFavoriteChecked = false
    var isLoadingRequested = false
    @JvmField var isSeriesItem = false
    var isRestored = false
    @JvmField var pendingRequest: PageAnalyticData? = null
    /**
     * Starts as EmptyScreenData and is returned unchanged by getAnalyticsPolicy, so analytics see
     * whatever it holds at the time of the call.
     */
    var mediaItemState: ScreenAnalyticData = ScreenAnalyticData.EmptyScreenData()
    /**
     * Holds the loaded full info, the details wrapper and the asset; reloadMediaItem and
     * purchaseOption read their id and info from here, not from mediaItemId.
     */
    @JvmField var state = PresenterState()
    /**
     * An empty list means showDetails adds no seasons row and findSeasonEpisodePosition returns
     * null.
     */
    @JvmField var seasons: List<SeasonWithEpisodes> = emptyList()
    @JvmField val blockMapper = FocusState()

    override fun getAnalyticsPolicy(): ScreenAnalyticData = mediaItemState

    /**
     * A refresh goes through loadMediaItem with true; any other call starts from getMediaItemInfo.
     * Both paths then pass through FullInfoMapper before the view is updated.
     */
    fun loadMediaItem(id: Int, isRefresh: Boolean = false, errorAction: (() -> Unit)? = null) {
        // A refresh reloads the item from the server, otherwise the item is loaded together with its seasons
        val mediaItemStream = if (isRefresh) {
            // The refresh stream skips the FullInfoMapper and MediaItemDetailsMapper pair built
            // with 1, which the other branch applies.
            mediaItemRepository.getMediaItemDetails(id, true, -1)
        } else {
            // The casts to Function<Any, ...> are unchecked, so an emitted value of another type
            // fails only at run time with ClassCastException.
            mediaItemRepository.getMediaItem(id)
                .flatMap<MediaItemDetails>(FullInfoMapper(this, id, 1) as io.reactivex.functions.Function<Any, Single<MediaItemDetails>>)
                .map<MediaItemDetails>(MediaItemDetailsMapper(this, 1) as io.reactivex.functions.Function<Any, MediaItemDetails>)
        }

        // Both branches then meet here: FullInfoMapper with 0 produces a PresenterState,
        // RxUtils.observeOnMaybe is given the schedulers, and MediaItemDetailsMapper with 0
        // expands the result into an Observable of Pair<PresenterState, Boolean>.
        val stream = RxUtils.observeOnMaybe(
            mediaItemStream.flatMap<PresenterState>(FullInfoMapper(this, id, 0) as io.reactivex.functions.Function<Any, Single<PresenterState>>),
            schedulers
        )
            .flatMapObservable<Pair<PresenterState, Boolean>>(MediaItemDetailsMapper(this, 0) as io.reactivex.functions.Function<Any, io.reactivex.Observable<Pair<PresenterState, Boolean>>>)

        // Each emitted pair goes to MediaItemDetailsConsumer with 1, and errors go to
        // ErrorConsumer together with errorAction, which may be null. The completion action and
        // subscribe hook are empty, and addDisposable keeps the subscription so it can be released
        // with the presenter.
        addDisposable(
            applySingleDefaults(stream)
                .subscribe(
                    MediaItemDetailsConsumer(this, 1),
                    ErrorConsumer(errorAction, this),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )
    }

    /**
     * Picks the seasons source by type: SERIES asks for its own id, EPISODE asks for its seriesId,
     * and FILM, SEASON and every other type get an empty SeasonList. Single.zip emits only after
     * both sources succeed, and an error in either one fails the whole result.
     */
    fun loadMediaViewWithSeasons(info: MediaItemFullInfo): Single<MediaItemDetails> {
        val seasonsStream = when (info.type) {
            MediaItemType.FILM    -> Single.just(SeasonList.emptyList())
            MediaItemType.SERIES  -> mediaItemRepository.getSeasons(info.id)
            // For example, an episode with seriesId 42 requests getSeasons(42); an episode with a
            // null seriesId falls back to an empty list.
            MediaItemType.EPISODE -> info.seriesId?.let { id -> mediaItemRepository.getSeasons(id.toInt()) }
                ?: Single.just(SeasonList.emptyList())
            MediaItemType.SEASON  -> Single.just(SeasonList.emptyList())
            else                  -> Single.just(SeasonList.emptyList())
        }

        // The media view and the season list are each given the background scheduler, then
        // combined with info by RxMapperAdapter.
        return Single.zip(
            mediaItemRepository.getMediaViewForItem(info.id).subscribeOn(schedulers.background()),
            seasonsStream.subscribeOn(schedulers.background()),
            RxMapperAdapter(info)
        ) as Single<MediaItemDetails>
    }

    /**
     * The id comes from state.mediaItemInfo rather than the mediaItemId field. A value of 0 covers
     * both missing info and an id of 0, and in that case an error text is shown instead of a
     * request being made.
     */
    fun reloadMediaItem() {
        val mediaItemId = state.mediaItemInfo?.id ?: 0
        if (mediaItemId != 0) {
            // isRefresh stays false, so a reload takes the getMediaItem branch and fetches the
            // seasons again.
            loadMediaItem(mediaItemId)
        } else {
            viewState.showError(resourceResolver.getString(R.string.server_unknown_error_try_again_later))
        }
    }

    /**
     * The three subscriptions are registered first, and only then does the initial load for
     * mediaItemId begin.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Purchase results are handed to MediaItemDetailsConsumer with 2. Errors go to RxJava's
        // ON_ERROR_MISSING, which reports them as OnErrorNotImplementedException through the Rx
        // plugins error handler.
        addDisposable(
            RxUtils.observeOnObservable(authRepository.purchaseResults, schedulers)
                .subscribe(MediaItemDetailsConsumer(this, 2), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        // Updated positions are observed on the main thread and handed to MediaItemDetailsConsumer
        // with 0; errors are only logged through LOG_ERROR_DEFAULT.
        addDisposable(
            favoritesRepository.observeUpdatedPositions()
                .observeOn(schedulers.mainThread())
                .subscribe(MediaItemDetailsConsumer(this, 0), ErrorLogConsumer.LOG_ERROR_DEFAULT, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
        // Each retry event calls reloadMediaItem, so a retry uses the id in state, not
        // mediaItemId.
        addDisposable(RetryEventBus.observeRetry { reloadMediaItem() })
        loadMediaItem(mediaItemId)
    }

    /**
     * Returns silently until full info is loaded. The callback reopens this item's details screen
     * with SHOW_MEDIA_ITEM_DETAILS_SCREEN, using the captured info's id.
     */
    fun purchaseOption(purchaseOption: PurchaseOption) {
        val mediaItemInfo = state.mediaItemInfo ?: return
        purchaseInteractor.showPurchaseOptions(purchaseOption, mediaItemInfo.contentId(),
            ContentType.MEDIA_ITEM, 0, mediaItemInfo,
            LinkedHashMap(), { authorizationManager -> authorizationManager.showMediaItemScreen(mediaItemInfo.id, app.auth.ScreenAuthAction.SHOW_MEDIA_ITEM_DETAILS_SCREEN, true) })
    }

    /**
     * Does nothing unless the ids match. For example, info.id 7 with idToCheck 8 leaves info
     * untouched and never calls action. On a match it sets isFavorite on the given object in
     * place, hides the button and then runs action.
     */
    fun markFavoriteIfIdMatches(info: MediaItemFullInfo, idToCheck: Int, action: () -> Unit) {
        if (info.id != idToCheck) return
        info.isFavorite = true
        viewState.hideFavoriteButton()
        action()
    }

    /**
     * The first parentId of the current item is taken as its season id. seasonIndex is that
     * season's position in seasons, and episodeIndex is the position of the episode whose id
     * equals the item's contentId.
     */
    fun findSeasonEpisodePosition(click: Boolean): SeasonAndSeriesPosition? {
        val mediaItemWrapper = state.itemWrapper
        val mediaItemInfo = mediaItemWrapper?.mediaItem
        val parentSeasonId = mediaItemInfo?.parentIds?.firstOrNull()
        val seasonWithEpisodes = seasons.find { seasonWithEpisodes ->
            parentSeasonId != null && seasonWithEpisodes.season.id == parentSeasonId
        }
        // When no season matched, the search compares against a null id and yields -1, so the
        // method returns null; a missing parentId ends the same way.
        val seasonIndex = seasons.indexOfFirst { item -> item.season.id == seasonWithEpisodes?.season?.id }
        // The ?: 0 applies only when no season matched. A matched season that does not contain the
        // episode gives -1. Example: parentIds [15], season ids [10, 15], and contentId fourth in
        // season 15 give (1, 3, click).
        val episodeIndex = seasonWithEpisodes?.episodes?.indexOfFirst { episode ->  mediaItemWrapper != null && episode.id == mediaItemWrapper.mediaItem.contentId() } ?: 0

        return if (seasonIndex > -1) SeasonAndSeriesPosition(seasonIndex, episodeIndex, click) else null
    }

    /**
     * Rows are added in a fixed order: header, seasons, description, genres, persons, info, and
     * then one row per usable shelf block from mediaView.
     */
    fun showDetails(mediaItemWrapper: MediaItemDetails) {
        val modelItems = arrayListOf<UiItem>()
        val mediaItem = mediaItemWrapper.mediaItem

        // state.asset may be null here; the header is always built for COMPACT_PLAYER.
        modelItems += MediaItemHeaderUiItem(
            mediaItem,
            PlayerScreenType.COMPACT_PLAYER,
            state.asset
        )

        if (seasons.isNotEmpty()) {
            modelItems.add(SeasonsUiItem(seasons))
        }
        mediaItem.shortDescription?.let { modelItems.add(DescriptionUiItem(it)) }

        if (mediaItem.genres.isNotEmpty()) {
            modelItems.add(GenresUiItem(mediaItem.genres))
        }
        if (mediaItem.persons.isNotEmpty()) {
            modelItems.add(PersonsUiItem(mediaItem.persons))
        }

        // Unlike the rows before it, the info row is added unconditionally.
        modelItems.add(MediaItemInfoUiItem(mediaItem))

        val mediaView = mediaItemWrapper.mediaView

        // Block rows are collected separately and appended after the info row; blocks that are not
        // ShelfMediaBlock are ignored.
        buildList {
            mediaView.mediaBlocks.forEach { mediaBlock ->
                when (mediaBlock) {
                    is ShelfMediaBlock -> {
                        // Each shelf yields at most one row, and a null result is dropped at the
                        // add below.
                        val item: UiItem? = when (mediaBlock.type) {
                            in listOf(MediaBlockType.PROMO, MediaBlockType.STATIC, MediaBlockType.CAROUSEL) -> {
                                // The first item decides the banner size. If it is not a Banner,
                                // return@forEach skips just this block and moves on to the next
                                // one.
                                val banner = mediaBlock.items.firstOrNull()?.item as? Banner ?: return@forEach
                                when (banner.size) {
                                    // A stretching banner shows only the first banner, and any
                                    // other items in the block are ignored.
                                    BannerSize.STRETCH -> PromoStretchingBannerUiItem(banner)
                                    // Every item is cast to Banner, so a later item that is not a
                                    // Banner throws ClassCastException instead of being skipped.
                                    BannerSize.SMALL -> {
                                        val axisUiItems = mediaBlock.items.map { mediaBlockBaseItem ->
                                            PromoSmallBannerUiItem(mediaBlockBaseItem.item as Banner)
                                        }
                                        MediaBlockUiItem(mediaBlock.name, axisUiItems, MediaItemHelper.createAnalyticData(mediaBlock))
                                    }
                                    // Unlike SMALL and MEDIUM, high banners get their own
                                    // PromoLargeBannerMediaBlockUiItem container.
                                    BannerSize.HIGH -> {
                                        val bannerItems = mediaBlock.items.map { mediaBlockBaseItem -> mediaBlockBaseItem.item as Banner }
                                        val uiItems = bannerItems.map { banner -> PromoLargeBannerUiItem(banner) }
                                        PromoLargeBannerMediaBlockUiItem(mediaBlock.name, uiItems, MediaItemHelper.createAnalyticData(mediaBlock))
                                    }
                                    BannerSize.MEDIUM -> {
                                        val bannerItems = mediaBlock.items.map { mediaBlockBaseItem -> mediaBlockBaseItem.item as Banner }
                                        val bannerUiItems = bannerItems.map { banner -> PromoMediumBannerUiItem(banner) }
                                        MediaBlockUiItem(mediaBlock.name, bannerUiItems, MediaItemHelper.createAnalyticData(mediaBlock))
                                    }
                                    else -> null
                                }
                            }
                            // The class of the first item decides the row kind, and every item is
                            // then cast to that class. A block with no items gives null and is
                            // dropped.
                            MediaBlockType.TABOO, MediaBlockType.SPECIAL -> mediaBlock.items.firstOrNull()?.let { blockItem ->
                                val itemList: MutableList<UiItem> = when (blockItem.item) {
                                    is MediaItem -> {
                                        val entries = mediaBlock.items.map { mediaBlockBaseItem -> mediaBlockBaseItem.item as MediaItem }
                                        entries.map { mediaItem -> MediaItemItem(mediaItem) }.toMutableList<UiItem>()
                                    }
                                    is Epg -> {
                                        val epgList = mediaBlock.items.map { mediaBlockBaseItem -> mediaBlockBaseItem.item as Epg }
                                        epgList.map { epg -> EpgItem(epg) }.toMutableList<UiItem>()
                                    }
                                    is Channel -> {
                                        val channelList: List<Channel> =
                                            mediaBlock.items.map { mediaBlockBaseItem -> mediaBlockBaseItem.item as Channel }
                                        channelList.map { channel -> ChannelItem(channel) }.toMutableList<UiItem>()
                                    }
                                    is KaraokeItem -> {
                                        val karaokeItemList: List<KaraokeItem> =
                                            mediaBlock.items.map { mediaBlockBaseItem -> mediaBlockBaseItem.item as KaraokeItem }
                                        karaokeItemList.map { karaokeItem -> KaraokeItemItem(karaokeItem) }.toMutableList<UiItem>()
                                    }
                                    is Service -> {
                                        val serviceList: List<Service> =
                                            mediaBlock.items.map { mediaBlockBaseItem -> mediaBlockBaseItem.item as Service }
                                        serviceList.map { service -> ServiceUiItem(service) }.toMutableList<UiItem>()
                                    }
                                    else -> ArrayList()
                                }

                                // A target is appended as the last entry. Example: three channels
                                // plus a target give four entries ending in TargetUiItem; for
                                // services it is ServiceTargetUiItem instead.
                                val target = mediaBlock.target
                                if (itemList.isNotEmpty() && target != null) {
                                    if (itemList.first() is ServiceUiItem) itemList += ServiceTargetUiItem(target) else itemList += TargetUiItem(
                                        target
                                    )
                                }
                                // The list is empty only when the first item is an unhandled type,
                                // and then the block is dropped.
                                if (itemList.isEmpty()) {
                                    null
                                } else {
                                    MediaBlockUiItem(mediaBlock.name, itemList, MediaItemHelper.createAnalyticData(mediaBlock))
                                }
                            }
                            // A block with no items, or whose first item is not a Channel, is
                            // skipped.
                            MediaBlockType.CHANNELS -> {
                                val itemList = mediaBlock.items.firstOrNull()?.let { baseItem ->
                                    when (baseItem.item) {
                                        is Channel -> {
                                            val channelList = mediaBlock.items.map { it.item as Channel }
                                            channelList.map { ChannelItem(it) }.toMutableList<UiItem>()
                                        }
                                        else -> ArrayList<UiItem>()
                                    }
                                } ?: return@forEach

                                if (itemList.isEmpty()) return@forEach
                                // The unchecked cast holds because only ChannelItem entries are
                                // added in the Channel branch.
                                SmallChannelBlockUiItem(mediaBlock.name, itemList as List<ChannelItem>, MediaItemHelper.createAnalyticData(mediaBlock))
                            }
                            else -> null
                        }
                        item?.let { add(it) }
                    }
                    else -> {
                    }
                }
            }
        }.let { if (it.isNotEmpty()) modelItems.addAll(it) }

        // The view receives the whole list each time, not a change to its previous rows.
        viewState.setModelItems(modelItems)
    }

    /**
     * Only mediaItemId and isLowQuality vary; the other arguments are fixed as false, false and
     * null.
     */
    fun loadCardImage(mediaItemId: Int, isLowQuality: Boolean = false) {
        purchaseInteractor.loadImage(mediaItemId, isLowQuality, false, false, null)
    }

    /**
     * Does nothing until full info is loaded. The screen path is built from the id, for example id
     * 12 gives "user/media_items/12", and ButtonClickData is sent with an empty string in its
     * third argument.
     */
    fun sendContentClick(
        types: AnalyticClickContentTypes = AnalyticClickContentTypes.MEDIA_ITEM,
        actionName: AnalyticButtonName = AnalyticButtonName.LIKE
    ) {
        state.mediaItemInfo?.let { mediaItem ->
            ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MEDIA_ITEM, mediaItem.name, "user/media_items/${mediaItem.id}").apply {
                ButtonClickData(
                    this,
                    mediaItem.contentId(),
                    "",
                    types.type,
                    actionName.title
                ).run(analyticsManager::sendButtonClick)
            }
        }
    }

    /**
     * A mutable holder that the presenter reads; the two info sources can differ, since getInfo
     * reads itemWrapper and not mediaItemInfo.
     */
    class PresenterState {
        @JvmField var mediaItemInfo: MediaItemFullInfo? = null
        @JvmField var itemWrapper: MediaItemDetails? = null
        @JvmField var asset: Asset? = null

        fun getInfo(): MediaItemFullInfo? = itemWrapper?.mediaItem

        /**
         * Prefers the wrapper's screenshots, falls back to mediaItemInfo, and returns null when
         * both are absent.
         */
        fun getScreenshotUrl(): String? {
            return itemWrapper?.mediaItem?.screenshots ?: mediaItemInfo?.screenshots
        }
    }
}
