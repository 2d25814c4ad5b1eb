/*
 * Wires the TV channel screen from the activity's screen component. On each inject the component
 * reads the app-wide dependencies once and builds a new presenter. It also builds fresh helpers
 * for that presenter: a timeshift availability checker, a content availability repository over the
 * preview API and a media position requester. Then it fills the fragment's other fields. The
 * Mediascope tracker set comes from a player screen component created on the spot, and
 * plusScreenComponent builds this component from a MainComponent.
 */
package app.refill

import app.tstv.TstvAvailabilityChecker
import app.modules.PlayerScreenComponent
import app.modules.PlayerScreenModule
import app.position.MediaPositionRequester
import availability.ContentAvailabilityRepository
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment
import com.tordaria.zabava.utils.mediascope.MediascopeTrackerSet

/** The activity component the TV channel screen is built from. */
typealias MainComponent = AppComponent.ScreenComponent

/** The TV channel screen's module; it holds no state. */
class ScreenScopeModule

/**
 * The TV channel screen's component under the activity's one: it builds the screen's presenter and
 * hands the fragment the app-wide helpers it uses.
 */
class TvChannelScreenComponent(val screenComponent: AppComponent.ScreenComponent, val module: ScreenScopeModule) {

    fun inject(fragment: TvChannelFragment) {
        val dependencies = screenComponent.appComponent.dependencies
        // The schedulers are read once and given to the timeshift checker, the presenter and the
        // position requester alike.
        val schedulers = dependencies.rxSchedulers
        // One checker instance is shared: the presenter receives it here and the fragment receives
        // it as timeShiftServiceHelper, so both work with the same object.
        val tstvAvailabilityChecker = TstvAvailabilityChecker(schedulers)
        fragment.presenter = TvChannelPresenter(
            dependencies.channelEpgRepository,
            dependencies.contentApi,
            dependencies.remindersInteractor,
            schedulers,
            dependencies.errorMessageResolver,
            dependencies.mediaPositionInteractor,
            ContentAvailabilityRepository(dependencies.previewApi.api),
            dependencies.channelApi,
            dependencies.profileApi,
            dependencies.ageLevelApi,
            dependencies.appSettings,
            dependencies.serviceInteractor,
            tstvAvailabilityChecker,
            dependencies.billingEventsManager,
            MediaPositionRequester(dependencies.mediaPositionInteractor, schedulers, dependencies.appSettings),
            dependencies.analyticEventSender,
            dependencies.aliveAdsProvider
        )
        fragment.corePreferences = dependencies.appSettings
        fragment.sqmPlayerAnalyticHelper = dependencies.hlsAnalyticsReporter
        // A player screen component is built only to make the tracker set. Its result is cast to
        // MediascopeTrackerSet, so any other returned type would throw ClassCastException during
        // inject.
        fragment.mediascopeTrackerSet =
            PlayerScreenComponent(screenComponent, PlayerScreenModule()).buildMediascopeTracker() as MediascopeTrackerSet
        fragment.router = screenComponent.routerProvider.get()
        fragment.tvPlayerAnalyticsHelper = dependencies.tvWatchingTracker
        fragment.timeShiftServiceHelper = tstvAvailabilityChecker
        fragment.configProvider = dependencies.configProvider
        fragment.resourceResolver = dependencies.resourceResolver
        fragment.analyticManager = dependencies.analyticEventSender
    }
}

/** The TV channel screen's component under this activity component. */
fun MainComponent.plusScreenComponent(module: ScreenScopeModule): TvChannelScreenComponent =
    TvChannelScreenComponent(this, module)
