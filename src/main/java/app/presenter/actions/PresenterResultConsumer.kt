package app.presenter.actions

import ads.AliveAdsProvider
import app.analytic.data.ScreenAnalyticData
import app.mvp.AnalyticsView
import app.rx.schedule.DispatchAdapter
import io.reactivex.internal.functions.Functions
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter
import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter
import combine.Combiners
import demo.DemoChannelMapper
import app.dispatch.ResultConsumer
import extensions.isInProgress
import extensions.isTstvAvailable
import handlers.DemoEpgMapper
import app.cache.CallbackDispatcher
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.internal.operators.single.SingleFlatMap
import ru.rt.video.app.analytic.events.AnalyticLaunchTypes
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.analytic.events.StartApplicationEvent
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import time.ServerTimeState
import app.util4.Optional
import tvdemo.ChannelPinCallback
import tvdemo.TvChannelDemoCallback
import io.reactivex.Observable
import io.reactivex.Single
import eh.ContentNotBoughtAction
import eh.VodInfoMapper
import io.reactivex.functions.Consumer
import java.util.Date

/**
 * The concrete type of instance matches the constructor that set operation, and accept casts value
 * to the shape that operation expects, so a mismatch throws ClassCastException.
 */
class PresenterResultConsumer : Consumer<Any?> {
    // Selects which callback runs; set by the constructor that was used
    val operation: Int
    val instance: Any
    val result: Boolean

    constructor(instance: AppInitializer, result: Boolean) {
        this.operation = 0
        this.instance = instance
        this.result = result
    }

    constructor(instance: EpgDetailsPresenter, result: Boolean) {
        this.operation = 1
        this.instance = instance
        this.result = result
    }

    constructor(instance: VodPlayerPresenter, result: Boolean) {
        this.operation = 2
        this.instance = instance
        this.result = result
    }

    constructor(instance: ServiceListPresenter, result: Boolean) {
        this.operation = 3
        this.instance = instance
        this.result = result
    }

    constructor(instance: TvChannelDemoPresenter, result: Boolean) {
        this.operation = 4
        this.instance = instance
        this.result = result
    }

    constructor(instance: ChannelSwitcherPresenter, result: Boolean) {
        this.operation = 5
        this.instance = instance
        this.result = result
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (this.operation) {
            0 -> {
                val appInitializer = this.instance as AppInitializer
                val isFirstStart = this.result
                // For operation 0, result says whether this is the first start.
                val launchTypes = if (isFirstStart) {
                    AnalyticLaunchTypes.FIRST_START
                } else {
                    AnalyticLaunchTypes.STARTING_AFTER_STANDBY
                }
                val analytics = appInitializer.getAnalytics()
                val application =
                    StartApplicationEvent(appInitializer.localeProvider.getLocale(), launchTypes)
                analytics.sendEvent(analytics.analyticEventHelper.createAppStartedEvent(application))
                // Sends a separate geolocation event after the start event.
                val geoAnalytics = appInitializer.getAnalytics()
                geoAnalytics.sendEvent(geoAnalytics.analyticEventHelper.createGeoLocationEvent())
            }
            1 -> {
                val presenter = this.instance as EpgDetailsPresenter
                // Both are stored before branching, so loadEpgDetails and openChannelPlayer work
                // on the values just received.
                val (channel, epg) = value as Pair<Channel, Epg>
                presenter.channel = channel
                presenter.epg = epg
                if (this.result) {
                    if (!channel.isBlocked) {
                        // On an unblocked channel, details are shown only when the program is
                        // neither live nor playable through TSTV. Otherwise the player replaces
                        // this screen.
                        if (!epg.isInProgress && (!channel.isTstvAllowed || !epg.isTstvAvailable())) {
                            presenter.loadScreenData(true)
                        } else {
                            presenter.router.goBack()
                            presenter.router.openTvPlayer(channel, epg)
                        }
                    } else if (epg.isInProgress) {
                        presenter.openPlayer(channel)
                    } else {
                        presenter.loadScreenData(true)
                    }
                } else {
                    // With result false, details are always shown and channel state is ignored.
                    presenter.loadScreenData(true)
                }
            }
            2 -> {
                val presenter = this.instance as VodPlayerPresenter
                val (mediaItem, position, xml) = value as Triple<MediaItemFullInfo, Int, String>
                presenter.hasAssets = true
                presenter.mediaItemInfo = mediaItem
                presenter.seasonOrderNumber = position
                presenter.itemId = mediaItem.id
                presenter.contextKey = xml
                presenter.openPlayer(mediaItem, position, ContentNotBoughtAction(this.result, presenter, mediaItem))
                if (presenter.mediaItemInfo.isEpisodeAndHasParentId()) {
                    val episode = presenter.mediaItemInfo
                    // Only the first parent and grandparent ids are used. A null or empty list
                    // skips season selection entirely.
                    val seasonId = episode.parentIds?.getOrNull(0)
                    val seriesId = episode.grandParentIds?.getOrNull(0)
                    if (seasonId != null && seriesId != null) {
                        val loadedSeasonIds = presenter.seasons.map { it.season.id }
                        // Seasons already held by the presenter are reused instead of requested
                        // again.
                        if (loadedSeasonIds.contains(seasonId)) {
                            presenter.hasAssets = true
                            presenter.onSeasonSelected(seasonId, presenter.seasons)
                        } else {
                            val seasonsRequest = presenter.seasonsRepository.getSeasons(seriesId)
                            val mapper = VodInfoMapper(presenter, 2)
                            val disposable = app.toast.RxUtils.observeOnMaybe(SingleFlatMap(seasonsRequest, mapper as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>), presenter.schedulers)
                                .subscribe(CallbackDispatcher(presenter, seasonId), ResultConsumer(episode))
                            // Added to the presenter's disposables, so the request ends together
                            // with the presenter's subscriptions.
                            presenter.disposables.add(disposable)
                        }
                    }
                }
                // Sent whether or not a season lookup is still pending.
                val viewState: AnalyticsView = presenter.viewState
                viewState.showAnalyticData(
                    ScreenAnalyticData.ScreenData(
                        AnalyticScreenLabelTypes.PLAYER_VOD,
                        mediaItem.title(),
                        "user/media_items/${mediaItem.id}"
                    )
                )
            }
            3 -> {
                val presenter = this.instance as ServiceListPresenter
                val items = value as List<ru.rt.video.app.networkdata.data.ServiceTabWithMediaView>
                presenter.tabs = items
                presenter.viewState.showTabs(items, this.result)
            }
            4 -> {
                val presenter = this.instance as TvChannelDemoPresenter
                val (demoData, adsHolder) = value as Pair<TvChannelDemoPresenter.ChannelDemoData, AliveAdsProvider>
                val channel = demoData.channel
                val optionalEpgData = demoData.epgData
                val previewDuration = demoData.previewDuration
                // An unblocked channel is shown directly. Only a blocked channel goes through the
                // preview flow below.
                if (!channel.isBlocked) {
                    presenter.viewState.showChannel(channel, this.result)
                } else {
                    presenter.currentChannel = channel
                    presenter.previewDuration = previewDuration
                    // Preview counters restart from the remaining time, with nothing watched.
                    presenter.previewTimeLeft = previewDuration.left
                    presenter.previewTimeWatched = 0
                    // With no preview time left, the end screen shows at once and no age limits
                    // are loaded. The channel EPG load and update observation below still run.
                    if (previewDuration.left == 0) {
                        presenter.viewState.showPreviewEnd(channel, null)
                    } else {
                        val epgData = optionalEpgData.valueOrNull()
                        var epg: Epg? = epgData?.epg
                        // Without real EPG a placeholder covers now to now + 100000000 ms, about
                        // 27.8 hours.
                        if (epg == null) {
                            epg = Epg.generateFakeEpg(
                                Date(ServerTimeState.currentTimeMillis()),
                                Date(ServerTimeState.currentTimeMillis() + 100000000),
                                channel.id
                            )
                        }
                        presenter.currentEpg = epg
                        val genre = epgData?.epgGenre
                        val cachedAgeLimit = presenter.cachedAgeLimit
                        // -1 means the value has not been loaded yet
                        val ageLimitSource: Observable<Int> = if (cachedAgeLimit != -1) {
                            Observable.just(cachedAgeLimit)
                        } else {
                            // Age limits and the current profile are both requested on the io
                            // scheduler and paired.
                            val zipped = Single.zip(
                                presenter.ageLimitsInteractor.getAgeLimits().w(presenter.rxSchedulers.io()),
                                presenter.profileInteractor.getCurrentProfile().w(presenter.rxSchedulers.io()),
                                Combiners.TO_PAIR
                            )
                            SingleFlatMapObservable(zipped, DemoChannelMapper(presenter))
                        }
                        val disposable = DispatchAdapter.observableIoToMain(
                            ageLimitSource.k(DemoEpgMapper(presenter, epg), false, Int.MAX_VALUE),
                            presenter.rxSchedulers
                        ).u(
                            TvChannelDemoCallback(presenter, channel, epg, genre, previewDuration, adsHolder),
                            ChannelPinCallback(presenter, 6),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                        presenter.disposables.add(disposable)
                    }
                    // Runs whether or not any preview time remains.
                    presenter.loadChannelEpg(channel)
                    presenter.observeChannelUpdates(channel)
                }
            }
            else -> {
                val presenter = this.instance as ChannelSwitcherPresenter
                val optionalChannel = value as Optional<Channel>
                // The typed number is cleared and hidden even when no channel was found.
                presenter.pendingChannelNumber = -1
                presenter.viewState.showSwitcher()
                val channel = optionalChannel.valueOrNull()
                // An empty result ends here, and the listener is not notified.
                if (channel != null) {
                    presenter.fragmentCallback?.onChannelSelected(channel, this.result)
                }
            }
        }
    }
}
