/*
 * Routes values from the presenter's Rx streams into a MediaItemDetailsPresenter, with the integer
 * mode fixed at construction deciding how each value is read. Mode 0 writes an updated playback
 * position into one episode of the presenter's seasons list. Mode 1 applies a loaded presenter
 * state and refreshes the view. Mode 2 reacts to a purchase result, and mode 3 stores a seasons
 * list. Any other mode treats the value as a refetched MediaItemFullInfo. All shared state lives
 * on the presenter, and a caller must pair each mode with its matching value type, or the cast in
 * that branch throws ClassCastException.
 */
package app.mediaitem2

import app.analytic.data.ScreenAnalyticData
import app.mediaitemdetails.PlayerScreenView
import app.toast.RxUtils
import logging.Logger2
import billing.PurchaseResult
import app.push3.PurchaseOptionsHandler.ContentTypeException
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.MediaItemType
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes
import ru.rt.video.app.networkdata.data.ServiceType
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter
import io.reactivex.functions.Consumer

internal class MediaItemDetailsConsumer : Consumer<Any?> {
    /**
     * arg1 picks the branch in accept; mode 4 is created internally by the mode 2 branch to handle
     * a refetched item.
     */
    constructor(arg0: MediaItemDetailsPresenter, arg1: Int) {
        this.presenter = arg0
        this.mode = arg1
    }

    private val mode: Int
    private val presenter: MediaItemDetailsPresenter

    override fun accept(p0: Any?) {
        when(this.mode) {
            0 -> {
                // The first component carries the content id to look for, and the second carries
                // the new position written into that episode.
                val pair = p0 as UpdatedMediaPositionData
                val data = pair.component1()
                val data1 = pair.component2()

                // Seasons are scanned in order, and the first episode in any season whose id
                // equals the content id is updated; if no episode matches, neither the presenter
                // nor the view changes.
                for ((index, element) in presenter.seasons.withIndex()) {
                    val data2 = element.component1()
                    val data3 = element.component2()

                    val foundIndex: Int = data3.indexOfFirst {
                        it.id == data.contentId
                    }

                    if (foundIndex >= 0) {
                        // New episode and season lists are built and the season list is assigned
                        // back at 57, so the presenter's list is replaced rather than edited
                        // through its old reference.
                        val episode = data3[foundIndex].copy(
                            mediaPosition = data1
                        )
                        val episodes = data3.toMutableList()
                        episodes[foundIndex] = episode

                        val seasons = presenter.seasons.toMutableList()
                        // This position is computed from the season list as it stands before the
                        // reassignment at 57 and is passed to the view with the new list.
                        val findSeasonEpisodePosition = presenter.findSeasonEpisodePosition(true)
                        seasons[index] = SeasonWithEpisodes(
                            season = data2,
                            episodes = episodes
                        )
                        presenter.seasons = seasons
                        ((presenter.getViewState()) as PlayerScreenView).updateSeasonsAndEpisodes(
                            presenter.seasons,
                            findSeasonEpisodePosition
                        )
                        // Stops after the first match, so duplicate episode ids in later seasons
                        // are left untouched.
                        return
                    }
                }
            }

            1 -> {
                // Unchecked cast; when the Boolean is false the whole value is ignored and the
                // presenter's state is not replaced.
                val pair = p0 as Pair<MediaItemDetailsPresenter.PresenterState, Boolean>
                val itemWrapper = pair.component1()
                if (pair.component2()) {
                    presenter.state = itemWrapper

                    presenter.showDetails(
                        mediaItemWrapper = itemWrapper.itemWrapper!!
                    )
                    // An episode's own season is selected in the seasons row, whichever screen
                    // opened it; only an episode clicked on this screen keeps the focus on the row.
                    val pairIndex =
                        presenter.findSeasonEpisodePosition(false)
                    if (pairIndex != null) {
                        presenter.getViewState().selectSeasonAndSeries(pairIndex)
                    }
                    // Only non-series items move focus to the purchase button.
                    if (!presenter.isSeriesItem) {
                        presenter.getViewState().requestFocusPurchaseButton()
                    }

                    // The purchase interactor hears about the item only on the first load, and the
                    // flag is cleared below even if mediaItemInfo was null, so a first load
                    // without info never notifies it.
                    if (presenter.isFirstLoad) {
                        itemWrapper.mediaItemInfo?.let { mediaItemFullInfo ->
                            presenter.purchaseInteractor.onMediaItemLoaded(mediaItemFullInfo)
                        }
                    }
                    presenter.isFirstLoad = false

                    // Reads the state assigned at 71; for example, an item with id 42 is reported
                    // under the path "user/media_items/42".
                    presenter.state.mediaItemInfo?.let { mediaItemFullInfo ->
                        val data =
                            ScreenAnalyticData.ScreenData(
                                AnalyticScreenLabelTypes.MEDIA_ITEM,
                                mediaItemFullInfo.name,
                                "user/media_items/${mediaItemFullInfo.id}"
                            )
                        presenter.viewState.showAnalyticData(data)
                    }

                    // A pending purchase request is used only once options exist; with none, the
                    // flag stays set so a later load can act on it, and the first option is always
                    // the one purchased.
                    if (presenter.isLoadingRequested) {
                        val purchaseOptions = itemWrapper.itemWrapper?.purchaseOptions()
                        if (!purchaseOptions.isNullOrEmpty()) {
                            presenter.isLoadingRequested = false
                            presenter.purchaseOption(
                                purchaseOption = itemWrapper.itemWrapper?.purchaseOptions()!!.first()
                            )
                        }
                    }
                }
            }

            2 -> {
                val result = p0 as PurchaseResult

                if (result is PurchaseResult.Failure) {
                    val throwable = result.throwable
                    // Other failures, and any failure whose throwable is not this exception, are
                    // ignored.
                    if (throwable is ContentTypeException) {
                        val purchasedItemId = throwable.itemId
                        val currentMediaItemId = presenter.state.getInfo()?.id
                        // A failure for the item on screen reloads it; a failure for another item
                        // refetches the current one through a mode 4 consumer, which reloads only
                        // if usageModel is null. With no current id, nothing happens.
                        if (currentMediaItemId != null && purchasedItemId == currentMediaItemId) {
                            presenter.reloadMediaItem()
                        } else {
                            currentMediaItemId?.let { itemId ->
                                val disposable =
                                    RxUtils
                                        .observeOnMaybe(
                                            presenter.mediaItemRepository.getMediaItem(itemId),
                                            presenter.schedulers
                                        )
                                        .subscribe(
                                            MediaItemDetailsConsumer(
                                                arg0 = presenter,
                                                arg1 = 4
                                            ),
                                            { error -> Logger2.error(error) }
                                        )
                                // The subscription is kept in the presenter's disposables with its
                                // other subscriptions.
                                presenter.disposables.add(disposable)
                            }
                        }
                    }
                } else if (result is PurchaseResult.Success) {
                    val presenterState = presenter.state

                    // A success is dropped unless the state has a wrapper, info and purchase
                    // options.
                    val itemWrapper = presenterState.itemWrapper ?: return
                    val mediaItemFullInfo = presenterState.getInfo() ?: return

                    // The state's mediaItemInfo is preferred over getInfo() as the source of
                    // options, id and type.
                    val mediaItem = presenter.state.mediaItemInfo ?: mediaItemFullInfo
                    val purchaseOptions = mediaItem.purchaseOptions ?: return

                    val pushOptions = result.purchaseOptions
                    Logger2.info("catch push:")
                    for (element in pushOptions) {
                        Logger2.info("push: serviceId=${element.serviceId}")
                    }

                    // If any pushed option has the id of one of the item's COMPOSITE options, the
                    // success is not acted on at all.
                    val firstOrNull = purchaseOptions.firstOrNull { s ->
                        s.serviceType == ServiceType.COMPOSITE &&
                                pushOptions.any { p -> s.id == p.id }
                    }
                    if (firstOrNull != null) {
                        return
                    }

                    // Find the item's option matched by a pushed option and remember the pushed one
                    var matchedPushOption: PurchaseOption? = null
                    var purchaseOptionId: PurchaseOption? = null
                    var serviceIdOption: PurchaseOption? = null
                    // For each item option, a serviceId match is tried first and also records
                    // serviceIdOption. Otherwise a componentId, id or contentId match is tried.
                    // The contentId test does not depend on the element, so a pushed option
                    // carrying the item's contentId matches the first item option.
                    for (element in purchaseOptions) {
                        purchaseOptionId = element

                        matchedPushOption = pushOptions.firstOrNull {
                            element.serviceId == it.serviceId
                        }
                        if (matchedPushOption != null) {
                            serviceIdOption = element
                            break
                        }

                        matchedPushOption = pushOptions.firstOrNull { option ->
                            (option.componentId != null && element.id == option.componentId) ||
                                    element.id == option.id ||
                                    (option.contentId != null && option.contentId == mediaItemFullInfo.contentId())
                        }
                        if (matchedPushOption != null) {
                            break
                        }
                        // Cleared so that a loop ending without a match leaves no option chosen;
                        // matchedPushOption is then null from the last failed search.
                        purchaseOptionId = null
                    }

                    // Otherwise fall back to the first option of a season matched by content id
                    if (purchaseOptionId == null) {
                        // The predicate assigns matchedPushOption as a side effect, so after this
                        // search it holds the pushed option for the chosen season, or null.
                        val seasonWithOption = presenter.seasons.firstOrNull { season ->
                            matchedPushOption = pushOptions.firstOrNull { option ->
                                option.contentId == season.season.contentId()
                            }
                            matchedPushOption != null
                        }
                        // Null if the matched season has no purchase options, which ends handling
                        // at 207.
                        purchaseOptionId = seasonWithOption?.season?.purchaseOptions?.firstOrNull()
                    }

                    val pushOption = matchedPushOption
                    val purchaseOption = purchaseOptionId
                    if (purchaseOption == null || pushOption == null) {
                        return
                    }

                    Logger2.info("catch push: media item purchased")

                    var option: PurchaseOption = pushOption
                    // A pushed option whose id is -1 is replaced by the item's matched or fallback
                    // option for everything that follows.
                    if (option.id == -1) {
                        option = purchaseOption
                    }

                    val contentId: Int? = option.contentId
                    // && binds tighter than ||: contentId 42 on an item with id 42 gives true, and
                    // so does any serviceId match at 179 whatever the contentId.
                    val purchaseFromList =
                        contentId != null && contentId == mediaItem.id || serviceIdOption != null

                    val purchaseAction =
                        PurchaseReloadAction(
                            presenter,
                            purchaseFromList,
                            purchaseOptions,
                            option,
                            itemWrapper
                        )

                    // Items that are neither series nor episodes are handled with their own id and
                    // false.
                    if (mediaItem.type != MediaItemType.SERIES && mediaItem.type != MediaItemType.EPISODE) {
                        purchaseAction.invoke(mediaItem.id, false)
                        return
                    }

                    // An option bought for the item's own season passes the item id, with true
                    // only when the item itself is a series.
                    if (mediaItem.seasonId == option.contentId) {
                        purchaseAction.invoke(mediaItem.id, mediaItem.type == MediaItemType.SERIES)
                        return
                    }

                    // This matches the season's id, not its contentId, against the option's
                    // contentId; a season with id 7 whose first episode is 101 makes the action
                    // run with 101.
                    val seasonSeasonId =
                        presenter.seasons.firstOrNull { season ->
                            season.season.id == option.contentId
                        }

                    val seasonEpisodeId = seasonSeasonId?.episodes?.firstOrNull()?.id

                    val preferredSeason =
                        if (seasonEpisodeId != null) {
                            seasonEpisodeId
                        } else {
                            // The fallback picks the first season holding an option with the same
                            // serviceId, and a serviceId of 0 never matches; if none is found, 0
                            // is passed.
                            val fallbackSeason = presenter.seasons.firstOrNull { season ->
                                val purchaseOptionServiceId = option.serviceId
                                (purchaseOptionServiceId == null || purchaseOptionServiceId != 0) &&
                                        season.season.purchaseOptions?.any { seasonOption ->
                                            seasonOption.serviceId == option.serviceId
                                        } == true
                            }

                            fallbackSeason?.episodes?.firstOrNull()?.id ?: 0
                        }

                    purchaseAction.invoke(preferredSeason, false)
                    return
                }
                return
            }

            3 -> {
                // Unchecked cast; the list replaces the presenter's seasons without updating the
                // view.
                val seasons = p0 as List<SeasonWithEpisodes>
                presenter.seasons = seasons
                return
            }

            else -> {
                // Reached for mode 4 and any other unhandled mode; a full info with a usageModel
                // is ignored.
                val mediaItemInfo = p0 as MediaItemFullInfo
                if (mediaItemInfo.usageModel == null) {
                    presenter.reloadMediaItem()
                    return
                }
                return
            }
        }
    }

}
