/*
 * Drives a service details screen: it loads the service, fills the header, builds the action
 * buttons and fetches pages of service items, narrowed by the selected filter. onFirstViewAttach
 * subscribes to change, account and purchase streams and then calls loadService. loadService
 * routes the result through ServiceDetailsMapper and ServiceDetailsConsumer callbacks on the io
 * and ui schedulers. The lateinit service must be set before any method other than updateViewState
 * reads it. buildActions recreates purchaseOptionsHelper, and isPurchaseAllowed, navigateToBuy and
 * BuyOptionNavigation all read that helper.
 */
package com.tordaria.zabava.ui.service.details.presenter

import app.analytic.data.ScreenAnalyticData
import billing.AnalyticsSender
import androidx.leanback.widget.Action
import app.card.model.ExtendedCardItem
import app.service.details.ServiceDetailsConsumer
import app.service.details.ServiceDetailsMapper
import ui.filter.ChannelThemeFilterDataItem
import ui.filter.FilterData
import ui.filter.GenreFilterDataItem
import services.ServiceInteractor
import java.util.Locale
import logging.Logger2
import app.cache.ResponseMapper
import moxy.InjectViewState
import app.karaoke3.ContentPredicate
import app.karaoke3.ItemPredicate
import app.epg5.PurchaseFilter
import ru.rt.video.app.networkdata.data.Genre
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.ServiceDictionaryItem
import ru.rt.video.app.networkdata.data.ServiceDictionaryTypeOfItem
import ru.rt.video.app.networkdata.data.ServiceFullData
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw_moxy.BaseMvpPresenter
import app.toast.RxUtils
import schedulers.RxSchedulers
import app.ui.support.PurchaseOptionItems
import views.ViewInflater
import unnamed.ResultHandler
import app.util4.ResourceResolver
import util.putArg
import app.service.filters.ActionsView
import io.reactivex.Single

@InjectViewState
class ServiceDetailsPresenter(@JvmField val contentInteractor: ServiceInteractor,
                              @JvmField val serviceInteractor: AnalyticsSender,
                              @JvmField val schedulers: RxSchedulers,
                              @JvmField val resourceResolver: ResourceResolver) : BaseMvpPresenter<ActionsView>() {

    companion object {
        /**
         * Page size passed to getServiceItems for every items request.
         */
        private const val ITEMS_PER_REQUEST = 30

        /**
         * Matched against Action.id in onActionClicked; buildActions tags the actions it creates
         * with these ids.
         */
        private const val ACTION_PURCHASE = 1L
        private const val ACTION_SERVICE_INFO = 2L
        private const val ACTION_FILTER = 3L
        private const val ACTION_RENEW = 4L
        private const val ACTION_PURCHASE_VARIANT = 6L
    }

    /**
     * Reads a lateinit field, so it throws if called before defaultScreenAnalytic is assigned.
     */
    override fun getAnalyticsPolicy(): ScreenAnalyticData { return defaultScreenAnalytic }

    lateinit var defaultScreenAnalytic: ScreenAnalyticData

    @JvmField var purchaseOptionsHelper: PurchaseOptionItems? = null

    /**
     * Being lateinit, reading it before assignment throws; only updateViewState checks
     * isInitialized first.
     */
    lateinit var service: Service

    @JvmField var serviceFullData: ServiceFullData? = null

    /**
     * allGenresTitle is resolved during construction, because defaultFilter below reads its value.
     */
    @JvmField val allGenresTitle = lazy { resourceResolver.getPluralString(R.string.all_genres) }
    @JvmField val compositionTitle = lazy { resourceResolver.getPluralString(R.string.service_composition) }

    /**
     * Genre id Int.MIN_VALUE marks this entry, and loadServiceItems sends no genre restriction for
     * it.
     */
    @JvmField val defaultFilter = GenreFilterDataItem(Genre(Int.MIN_VALUE, allGenresTitle.value, -1), null, true)

    @JvmField
    var isPurchasing = false

    @JvmField var serviceItem: TargetLink.ServiceItem? = null

    @JvmField
    var filter: FilterData? = null

    @JvmField
    var hasPurchaseAccess = false

    var lastPosition = 0

    @JvmField var isLoading = false

    /** Id for the next dictionary group header in the filter list; apart from real genre ids. */
    @JvmField var genreIdCounter = Int.MIN_VALUE + 1

    /** False while a page is loading or after a short (last) page. */
    @JvmField var canLoadMore = true

    fun requireService(): Service = service

    /** The plain grid colour goes with the header that has purchase access (not the timeshift one). */
    fun useDefaultBackground(): Boolean = hasPurchaseAccess

    /**
     * Unknown ids are ignored. ACTION_RENEW only logs, and the variant action must be an
     * ExtendedCardItem whose position is sent as variant_id.
     */
    fun onActionClicked(item: Action) {
        val id = item.id
        if (id == ACTION_PURCHASE) {
            navigateToBuy(LinkedHashMap())
        } else if (id == ACTION_SERVICE_INFO) {
            viewState.applyUpdate { it.showServiceScreen(service, null, false) }
        } else if (id == ACTION_FILTER) {
            viewState.showDateRange(filter, null)
        } else if (id == ACTION_RENEW) {
            Logger2.log("ACTION_RENEW clicked")
        } else if (id == ACTION_PURCHASE_VARIANT) {
            val position = (item as ExtendedCardItem).position
            val args = LinkedHashMap<String, Any>()
            args.putArg("variant_id", position)
            navigateToBuy(args)
        }
    }

    /**
     * Rebuilds purchaseOptionsHelper from service.purchaseOptions on each call, which changes what
     * isPurchaseAllowed and navigateToBuy see. When purchase is allowed, one action per variant is
     * added; otherwise a purchase action and a titled info action are added.
     */
    fun buildActions(): List<Action> {
        val actions: MutableList<Action> = mutableListOf()
        val purchaseOptions = service.purchaseOptions
        purchaseOptionsHelper = PurchaseOptionItems(purchaseOptions, resourceResolver)
        // Local copy so the null check below smart-casts.
        val purchaseOptionsHelper = this@ServiceDetailsPresenter.purchaseOptionsHelper
        if (isPurchaseAllowed) {
            if (purchaseOptionsHelper != null) actions.addAll(purchaseOptionsHelper.buildVariantItems(ACTION_PURCHASE_VARIANT))
        } else {
            purchaseOptionsHelper?.buildPurchaseOption(ACTION_PURCHASE)?.let { actions.add(it) }
            purchaseOptionsHelper?.buildTitleOption(ACTION_SERVICE_INFO, resourceResolver
                    .getPluralString(R.string.purchase_options))?.let { actions.add(it) }
        }

        // service composition filter
        if (filter != null && !isPurchaseAllowed) {
            actions.add(
                    Action(
                            ACTION_FILTER,
                            resourceResolver.getPluralString(R.string.service_composition)
                                    .uppercase(Locale.getDefault())
                    )
            )
        }
        return actions
    }

    /**
     * Looks up the dictionary group whose name equals genreName and returns its children's ids. If
     * there is no full data, no match, or the match has null items, it falls back to [id]. For
     * example, a missing "Drama" with id 12 yields [12], while a matched group with an empty item
     * list yields [].
     */
    fun loadGenreIds(id: Int, genreName: String): List<Int> {
        val type: ServiceDictionaryItem? = serviceFullData?.serviceDictionary?.items?.firstOrNull { item -> item.name == genreName }
        val ids = type?.items?.map { genre -> genre.id }

        return ids ?: listOf(id)
    }

    /**
     * The null check short-circuits before the !! dereference; all three conditions must hold.
     */
    val isPurchaseAllowed: Boolean
        get() = purchaseOptionsHelper != null &&
                purchaseOptionsHelper!!.hasMultipleVariants(service) &&
                hasPurchaseAccess

    /**
     * With no selected item, the default genre (Int.MIN_VALUE) or a channel theme with id
     * Int.MAX_VALUE, ids stays empty and type stays null.
     */
    fun loadServiceItems(page: Int, itemId: Int): Single<GetServiceItemsResponse> {
        var ids: List<Int> = emptyList()
        var type: ServiceDictionaryTypeOfItem? = null
        val item = filter?.selectedItem

        if (item != null) {
            if (item is GenreFilterDataItem && item.genre.id != Int.MIN_VALUE) {
                ids = loadGenreIds(item.genre.id, item.title)
                type = item.itemType
            } else if (item is ChannelThemeFilterDataItem && item.channelTheme.id != Int.MAX_VALUE) {
                ids = loadGenreIds(item.channelTheme.id, item.title)
                type = item.itemType
            }
        }

        return contentInteractor.getServiceItems(page, itemId, ITEMS_PER_REQUEST, type, ids) // callers pass (service id, offset)
    }

    /**
     * Each subscription is registered with addDisposable. The shared error consumer is RxJava's
     * missing-handler consumer, so stream errors reach RxJavaPlugins.onError.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val errorConsumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val decorate = RxUtils.observeOnObservable(serviceInteractor.observeChanges(), schedulers)

        addDisposable(decorate.subscribe(ServiceDetailsConsumer(this, 5), errorConsumer, emptyAction, emptyConsumer))
        addDisposable(serviceInteractor.observeAccountState().subscribe(ServiceDetailsConsumer(this, 6), errorConsumer, emptyAction, emptyConsumer))
        // process purchase changing result
        addDisposable(
                RxUtils.observeOnObservable(serviceInteractor.observeServiceEvents()
                        .filter(ItemPredicate.isPurchaseResultCheck)
                        .filter(PurchaseFilter.contentFilter3)
                        .map(ResponseMapper.UNWRAP_OK_RESULT_THREE)
                        .filter(ContentPredicate.isService),
                        schedulers)
                        .subscribe(ServiceDetailsConsumer(this, 4), errorConsumer, emptyAction, emptyConsumer))
        // Does nothing until service has been assigned.
        updateViewState()
        loadService()
        // Reloads the service each time ResultHandler fires.
        addDisposable(ResultHandler.handle { loadService() })
    }

    fun loadService() {
        // Prefers serviceItem; without it, service must already be initialized.
        val target = serviceItem ?: TargetLink.ServiceItem(service.id, service.alias)
        // Chain order: getServiceInfo is flat-mapped by mapper 0, then defaults are applied, then
        // the subscribe hook runs, then consumer 1 runs on success. Work then moves to io for
        // mapper 1 and back to ui, where consumer 2 takes the result and consumer 3 takes errors.
        val map = RxUtils.observeOnMaybe(
                io.reactivex.internal.operators.single.SingleFlatMap(contentInteractor.getServiceInfo(target), ServiceDetailsMapper(this, 0)), schedulers)
        val applyObservableDefaults = applyObservableDefaults(map)
        val doOnSuccess = applyObservableDefaults.doOnSubscribe(ServiceDetailsConsumer(this, 0)) // its consumer 0 is the subscribe hook (shows the progress)
        val subscribeOn = io.reactivex.internal.operators.single.SingleDoOnSuccess(doOnSuccess, ServiceDetailsConsumer(this, 1)).observeOn(schedulers.io())
        val disposable = io.reactivex.internal.operators.single.SingleFlatMap(subscribeOn, ServiceDetailsMapper(this, 1)).observeOn(schedulers.ui()).subscribe(ServiceDetailsConsumer(this, 2), ServiceDetailsConsumer(this, 3))
        disposables.add(disposable)
    }

    /**
     * Does nothing when there is no helper or primary option; buyArg is empty or holds variant_id.
     */
    fun navigateToBuy(buyArg: Map<String, Any>) {
        viewState.applyUpdate {
            purchaseOptionsHelper?.primaryOption?.let { option ->
                it.showPurchaseOptions(option, args = buyArg, authorizationSuccessAction = ServiceDetailsAuthorizationAction(this@ServiceDetailsPresenter))
            }
        }
    }

    fun updateViewState() {
        if (!::service.isInitialized) {
            return
        }
        viewState.showSubtitle(service.name)
        viewState.showTitle(service.description)
        viewState.showInfo(service.descriptionShort)

        // Only the first purchase option is consulted.
        val primaryPurchaseOption = service.purchaseOptions?.firstOrNull()
        val purchaseInfo = primaryPurchaseOption?.purchaseInfo
        val actionPlaceholder = purchaseInfo?.actionPlaceholder
        // The placeholder wins over the status. A date shows only for an active service with
        // non-blank text, while the message needs the placeholder itself.
        val serviceDate = actionPlaceholder ?: primaryPurchaseOption?.purchaseInfo?.status

        if (service.active && (serviceDate != null && !serviceDate.isBlank())) {
            viewState.showDate(serviceDate)
        } else {
            viewState.hideDate()
        }

        if (service.active && actionPlaceholder != null) {
            viewState.showMessage(true, actionPlaceholder)
        } else {
            viewState.showMessage(false, null)
        }

        // The label colour comes from the first colour entry, parsed to an int, and stays null
        // when absent.
        service.promoLabelText?.let { labelText ->
            val labelColor = service.promoLabelColor?.firstOrNull()
            val labelColorInteger = labelColor?.let { ViewInflater.parseColor(it) }
            viewState.showCounter(labelText, labelColorInteger)
        }

        viewState.showTitleAndSubtitle(service.image, service.colors?.firstOrNull())

        val channelsCount: Int? = service.channelsCount
        val moviesCount: Int? = service.mediaItemsCount
        val karaokeCount: Int? = service.karaokeItemsCount

        // Null or non-positive counts give no channel line. Movies take precedence over karaoke:
        // with movies 0 and karaoke 5, the second line uses the karaoke plural with 5.
        val subtitle1 = channelsCount?.let { count ->
            if (count <= 0) null else resourceResolver.getQuantityString(
                    R.plurals.service_details_channels_title, count, count)
        }

        val subtitle2 = if (moviesCount != null && moviesCount > 0) {
            resourceResolver.getQuantityString(R.plurals.service_details_movies_title, moviesCount, moviesCount)
        } else if (karaokeCount != null && karaokeCount > 0) {
            resourceResolver.getQuantityString(R.plurals.service_details_karaoke_title, karaokeCount, karaokeCount)
        } else null

        viewState.showHeaderInfo(subtitle1, subtitle2)
    }

    /**
     * Opens the purchase options of the service's primary option with [args] (the chosen variant
     * and the like); nothing happens while the service has no primary option.
     */
    class BuyOptionNavigation(
        private val presenter: ServiceDetailsPresenter,
        private val args: Map<String, Any>
    ) : (app.ui.support.ScreenRouter) -> Unit {
        /**
         * Mirrors navigateToBuy, but is invoked with a router directly.
         */
        override fun invoke(router: app.ui.support.ScreenRouter) {
            presenter.purchaseOptionsHelper?.primaryOption?.let { option ->
                router.showPurchaseOptions(option, args = args, authorizationSuccessAction = ServiceDetailsAuthorizationAction(presenter))
            }
        }
    }
}
