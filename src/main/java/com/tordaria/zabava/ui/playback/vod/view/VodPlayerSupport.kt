package com.tordaria.zabava.ui.playback.vod.view

import androidx.fragment.app.Fragment
import analytics.MediaPlayerAnalyticsHelper
import app.mediaitem.view.MediaItemView
import app.refill.AppComponent
import app.ui.support.PlaybackErrorType
import app.ui.support.ScreenRouter
import app.ui.support.ShowEpisodesRunnable
import availability.ContentAvailabilityRepository
import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter
import cards.ItemViewClickedListener
import modules.AppModule
import playererrors.PlayerError
import timber.log.Timber

/*
 * What the VOD player screen asks of its presenter's view state, the router and its component,
 * under the names the screen uses.
 */

/** Opens the season and episode chooser of the series [id]. */
fun MediaItemView.openEpisodeSelection(id: Int) = openSeasonsAndEpisodesSelector(id)

fun MediaItemView.selectSubtitle(name: String) = changeSubtitles(name)

fun MediaItemView.showMediaBlock(mediaBlock: ru.rt.video.app.networkdata.data.mediaview.MediaBlock) =
    showSeeAlsoRow(mediaBlock)

fun MediaItemView.showRatingAndHideAfterDelay() = startAgeLevelCount()

fun MediaItemView.removeRecommendations() = clearSeeAlsoRow()

fun MediaItemView.closeRecommendations() = hideRecommendation()

/**
 * Opens the player error screen over [target]. The error the player reported is logged; the
 * screen shows the default, not recoverable, error.
 */
fun ScreenRouter.showPlayerError(target: Fragment, error: PlayerError? = null) {
    if (error != null) {
        Timber.e(error.cause, "Playback failed: %s", error)
    }
    showPlayerError(target, null, PlaybackErrorType.DEFAULT)
}

/** Shows the season and episode chooser of [mediaItemId]; it reports the chosen episode to [target]. */
fun ScreenRouter.openChooseSeasonsAndEpisodes(mediaItemId: Int, target: Fragment) {
    ShowEpisodesRunnable(this, mediaItemId, target, this).run()
}

/** Opens the media item's card; [fromPlayer] marks a call from the player, which keeps its place. */
fun ScreenRouter.openMediaItem(mediaItemId: Int, @Suppress("UNUSED_PARAMETER") fromPlayer: Boolean) =
    openMediaItem(mediaItemId)

fun ScreenRouter.back() = goBack()

/** The VOD player screen's injector, under the activity's screen component. */
fun AppComponent.ScreenComponent.plus(module: AppModule): VodPlayerInjector =
    VodPlayerInjector(createPreviewComponent(module))

class VodPlayerInjector(private val component: AppComponent.ScreenComponent.PreviewFactory) {

    /** Fills the fields of the player screen that this component provides. */
    fun inject(fragment: VodPlayerFragment) {
        val screen = component.screenComponent
        fragment.router = component.provideRouter()
        fragment.configProvider = component.provideConfigProvider()
        fragment.cardPresenterSelector = screen.cardPresenterSelector()
        fragment.itemViewClickedListener = ItemViewClickedListener(component.provideItemClickListener())
        fragment.resourceResolver = component.provideResourceResolver()
        fragment.rxSchedulersAbs = component.provideRxSchedulers()
        fragment.featureManager = screen.featureProvider
        fragment.sqmPlayerAnalyticHelper = component.provideHlsAnalyticsReporter()
        fragment.mediaPlayerAnalyticsHelper =
            MediaPlayerAnalyticsHelper(component.providesAnalyticEventSender(), component.provideRxSchedulers())
        val dependencies = screen.appComponent.dependencies
        fragment.presenter = VodPlayerPresenter(
            component.provideMediaItemInteractor(),
            component.provideRxSchedulers(),
            ContentAvailabilityRepository(dependencies.offerInteractor.remoteApi),
            component.provideAnalyticsSender(),
            component.provideAppSettings(),
            component.provideMediaPositionRequester(),
            dependencies.aliveAdsProvider,
            dependencies.mediaPositionInteractor,
            component.provideRouter()
        )
        fragment.videoPreviewManager = component.provideVideoPreviewManager()
        fragment.analyticManager = component.providesAnalyticEventSender()
    }
}

/** Styles the subtitles: text size, colour and font, each a resource id. */
fun ru.rt.video.player.ui.views.PlayerView.setSubtitleStyle(textSizeRes: Int, colorRes: Int, fontRes: Int) =
    setupSubtitleView(textSizeRes, colorRes, fontRes)
