package vodplayer

import app.functional.PlaybackPositionView
import app.mediaitem.view.MediaItemView
import app.ui.support.PlaybackErrorType
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.playback.vod.view.ChooseSeasonsAndEpisodesFragment
import com.google.android.exoplayer2.PlaybackException
import player.MediaMetaData
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock
import ru.rt.video.app.networkdata.data.mediaview.MediaView

/**
 * The VOD player screen as its fragment names its methods. The presenter and its view state speak
 * [MediaItemView]; each of those commands is forwarded here to the method of this screen that
 * does the same thing, so the view state can replay them on this view.
 */
interface VodPlayerView : MediaItemView, PlayerErrorFragment.PlayerErrorFragmentListener,
    ChooseSeasonsAndEpisodesFragment.OnEpisodeSelectedListener, PlaybackPositionView {

    fun onEpisodeChanged(prevEpisode: Episode?, newEpisode: Episode?)
    fun openRouterScreen()
    fun closeRecommendations()
    fun updateGrandParentId()
    fun showMediaBlock(mediaBlock: MediaBlock)
    fun onSubtitlesSelected(subtitlesLanguage: String)
    fun showRatingAndHideAfterDelay()
    fun setSubtitlesVisible(visible: Boolean)
    fun openErrorScreen()
    fun updateSyncMediaPositionWhenReady(isSyncMediaPositionWhenReady: Boolean)
    fun openEpisodeSelection(mediaItemId: Int)
    fun sendPlaybackPlayAnalytics()
    fun restorePlaybackView()
    fun onMediaItemLoaded(mediaItemFullInfo: MediaItemFullInfo, seasonId: Int, currentMetaData: MediaMetaData)
    fun showProgressBar()
    fun hideProgressBar()
    fun sendPlaybackStopAnalytics()
    fun openMediaItemDetails(mediaItemFullInfo: MediaItemFullInfo)
    fun removeRecommendations()
    fun saveAndSyncPosition(position: Int)
    fun selectSubtitle(selectedSubtitle: String)
    fun navigateBack()
    fun showRecommendations(titresName: String, mediaView: MediaView)

    /** The player error screen asked to play again; [errorType] tells which error it was. */
    fun showPlaybackError(errorType: PlaybackErrorType)
    fun onEpisodeClicked(episode: Episode)

    override fun onErrorActionSelected(errorType: PlaybackErrorType?) =
        showPlaybackError(errorType ?: PlaybackErrorType.DEFAULT)

    override fun onEpisodeSelected(episode: Episode) = onEpisodeClicked(episode)

    /** Saves the content position the glue reports (on pause and every few minutes). */
    override fun onPlaybackPaused(positionSec: Int) = saveAndSyncPosition(positionSec)

    /** After a seek the position is saved once the player is ready again. */
    override fun onUserSeek(isUserSeek: Boolean) = updateSyncMediaPositionWhenReady(isUserSeek)

    override fun updatePrevAndNextEpisodes(prevEpisode: Episode?, nextEpisode: Episode?) =
        onEpisodeChanged(prevEpisode, nextEpisode)

    /** Saves where playback stopped, then opens the player error screen. */
    override fun savePositionAndShowPlayerErrorFragment(e: PlaybackException?) {
        saveAndSyncPosition(0)
        openErrorScreen()
    }

    override fun hideRecommendation() = closeRecommendations()

    override fun onClickSeasonsAndEpisodesAction() = updateGrandParentId()

    override fun showSeeAlsoRow(relatedMedia: MediaBlock) = showMediaBlock(relatedMedia)

    override fun onChangeSubtitleAction(name: String) = onSubtitlesSelected(name)

    override fun startAgeLevelCount() = showRatingAndHideAfterDelay()

    override fun onVisibleSubtitles(enabled: Boolean) = setSubtitlesVisible(enabled)

    override fun openSeasonsAndEpisodesSelector(position: Int) = openEpisodeSelection(position)

    override fun updateMediaItemFullInfo(media: MediaItemFullInfo, progress: Int, metaData: MediaMetaData) =
        onMediaItemLoaded(media, progress, metaData)

    override fun showMediaItemDetailsInFullScreen(mediaItem: MediaItemFullInfo) = openMediaItemDetails(mediaItem)

    override fun clearSeeAlsoRow() = removeRecommendations()

    override fun changeSubtitles(name: String) = selectSubtitle(name)

    override fun showError() = openErrorScreen()

    override fun showProgress() = showProgressBar()

    override fun hideProgress() = hideProgressBar()

    override fun showRecommendation(actionBlockName: String, mediaView: MediaView) =
        showRecommendations(actionBlockName, mediaView)
}
