/*
 * Wraps an ExoPlayer instance with helpers for video quality choice, subtitle preference, volume
 * fan-out, IMA ads and teardown. Quality work starts from the track selector's current mapped
 * track info: findVideoTrack locates the video renderer and its first track group.
 * publishBitrateOptions turns that group into a list of heights for bitrateListener, and
 * selectBitrate maps a chosen PlaybackConfig back into a selection override on the same renderer
 * and group. releasePlayer tears down collaborators, the player and then the ads loader, in that
 * order.
 */
package ads.player

import android.content.Context
import android.net.Uri
import app.audiofocus.FocusAttachable
import app.error3.VolumeListener
import app.playback.AdEventForwarder
import app.util3.lazyUnsafe
import collection.callbacks.ItemsCallback
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Util
import logging.Logger2
import content.AdsListener
import player3.ManifestSource
import search.view.ArgsMapper

/**
 * Passes a fully configured builder to the SimpleExoPlayer constructor, so the track selector
 * given here is the one the player uses and the one the quality and subtitle methods later
 * rewrite.
 */
abstract class AbstractWinkPlayer(
    context: Context,
    renderersFactory: RenderersFactory,
    val trackSelector: DefaultTrackSelector,
    loadControl: DefaultLoadControl,
    bandwidthMeter: DefaultBandwidthMeter,
    val analytics: FocusAttachable?,
    val audioFocusManager: ManifestSource?
) : SimpleExoPlayer(playerBuilder(context, renderersFactory, trackSelector, loadControl, bandwidthMeter)) {
    var sourceUri: Uri? = null

    @JvmField var adErrorListener: AdErrorEvent.AdErrorListener? = null

    @JvmField var adEventListener: AdEvent.AdEventListener? = null

    var bitrateListener: ItemsCallback? = null

    val volumeListeners = ArrayList<VolumeListener>()

    /**
     * Runs during construction, after the fields declared above it are set but before playerState
     * is initialized.
     */
    init {
        analytics?.attach(this)
    }

    var playerState: ArgsMapper? = null

    abstract fun loadMediaItem(listener: AdsListener, shouldPlay: Boolean = false, resetPosition: Boolean = false)

    /**
     * Publishes nothing, not even the AUTO entry, when no mapped track info, video renderer or
     * non-empty first track group exists.
     */
    fun publishBitrateOptions() {
        var videoRendererIndex = C.INDEX_UNSET
        var trackGroups: TrackGroupArray? = null
        var videoTrackGroup: TrackGroup? = null
        trackSelector.currentMappedTrackInfo?.also {
            val (index, tracks, videoTracks) = findVideoTrack(it)
            videoRendererIndex = index
            trackGroups = tracks
            videoTrackGroup = videoTracks
        }

        if (videoRendererIndex == -1 || trackGroups == null || videoTrackGroup == null) {
            return
        }

        val options = mutableListOf<PlaybackConfig>()
        // AUTO always comes first and carries -1 as its height.
        options.add(PlaybackConfig(SelectionMode.AUTO, -1))

        // Only the first track group of the video renderer is read. For example, heights 720,
        // 1080, 720 and unset give AUTO, MANUAL 720 and MANUAL 1080.
        for (i in 0 until (videoTrackGroup?.length ?: 0)) {
            val format = videoTrackGroup!!.getFormat(i)
            if (format.height != Format.NO_VALUE) {
                val videoHeight = format.height
                // Keeps the first occurrence of each height, so several bitrates sharing a height
                // collapse into one option.
                if (!options.any { it.videoHeight == videoHeight }) {
                    options.add(PlaybackConfig(SelectionMode.MANUAL, videoHeight))
                }
            }
        }

        bitrateListener?.submitItems(options.toList())
    }

    /**
     * Detaches analytics and releases the audio focus manager before releasing the player itself,
     * then releases the ads loader last.
     */
    open fun releasePlayer() {
        analytics?.detach()
        audioFocusManager?.release()
        Logger2.instance.info("player release")
        release()
        Logger2.instance.info("ads release")
        adsLoader.release()
    }

    /**
     * Sets the player volume first, then notifies listeners in the order they were added, so each
     * listener sees the new value already applied.
     */
    open fun applyVolume(volume: Float) {
        setVolume(volume)
        for (listener in volumeListeners) {
            listener.onVolumeChanged(volume)
        }
    }

    /**
     * Does nothing if there is no mapped track info. The check below returns from selectBitrate
     * itself, because also is inline.
     */
    fun selectBitrate(bitrate: PlaybackConfig) {
        var videoRendererIndex: Int
        var trackGroups: TrackGroupArray? = null
        var videoTrackGroup: TrackGroup? = null
        trackSelector.currentMappedTrackInfo?.also {
            val (index, tracks, videoTracks) = findVideoTrack(it)
            videoRendererIndex = index
            trackGroups = tracks
            videoTrackGroup = videoTracks

            if (videoRendererIndex == -1 || trackGroups == null || videoTrackGroup == null) {
                return
            }

            val parametersBuilder = trackSelector.parameters.buildUpon()
            // AUTO removes any override so adaptive selection resumes. MANUAL picks the first
            // track in group 0 whose height equals the requested one.
            if (bitrate.mode == SelectionMode.AUTO) {
                parametersBuilder.clearSelectionOverride(videoRendererIndex, trackGroups!!)
            } else {
                var pos = -1
                for (i in 0 until (videoTrackGroup?.length ?: 0)) {
                    val format = videoTrackGroup!!.getFormat(i)
                    if (format.height == bitrate.videoHeight) {
                        pos = i
                        break
                    }
                }
                // An unmatched height leaves the builder unchanged, but the parameters are still
                // rebuilt and applied below.
                if (pos != -1) {
                    // Group index 0 matches the single group that findVideoTrack and
                    // publishBitrateOptions read.
                    parametersBuilder.setSelectionOverride(videoRendererIndex, trackGroups!!, DefaultTrackSelector.SelectionOverride(0, intArrayOf(pos), 0))
                }
            }

            val parameters = parametersBuilder.build()
            trackSelector.setParameters(parameters)
        }
    }

    /**
     * Joins a snapshot of playback positions, state, formats and decoder counters into one line
     * for logging.
     */
    override fun toString(): String {
        val buffer = StringBuffer()
        return buffer.append("WinkPlayer: ")
            .append("contentPosition = ")
            .append(contentPosition)
            .append(", currentPosition = ")
            .append(currentPosition)
            .append(", bufferedPosition = ")
            .append(bufferedPosition)
            .append(", duration = ")
            .append(getDuration())
            .append(", playbackState = ")
            .append(playbackState)
            .append(", repeatMode = ")
            .append(repeatMode)
            .append(", videoScalingMode = ")
            .append(videoScalingMode)
            .append(", rendererCount = ")
            .append(rendererCount)
            .append(", playbackParameters = ")
            .append(playbackParameters)
            .append(", audioAttributes = ")
            .append(audioAttributes)
            .append(", audioDecoderCounters = ")
            .append(audioDecoderCounters)
            .append(", videoDecoderCounters = ")
            .append(videoDecoderCounters)
            .append(", videoFormat = ")
            .append(videoFormat)
            .toString()
    }

    fun selectSubtitles(lang: String?) {
        Logger2.instance.log("Changed subtitles to $lang")
        val builder = trackSelector.parameters.buildUpon()
        // Without an audioFocusManager, the current parameters are reapplied with no language or
        // size change.
        if (audioFocusManager != null) {
            // A null language calls the setter with no languages, clearing the preference.
            if (lang == null) {
                builder.setPreferredTextLanguages()
            } else {
                builder.setPreferredTextLanguages(lang)
            }
            // Under the same condition, caps selectable video at 1279 by 719 pixels, which rules
            // out tracks of 1280 by 720 and larger.
            builder.setMaxVideoSize(1279, 719)
        }
        trackSelector.setParameters(builder.build())
    }

    /**
     * Forwards IMA ad events and errors through wrappers built around this player, and restricts
     * ad media to MP4.
     */
    val adsLoader: ImaAdsLoader by lazyUnsafe {
        ImaAdsLoader.Builder(context)
            .setAdEventListener(AdEventForwarder(this))
            .setAdErrorListener(AdErrorForwarder(this))
            .setAdMediaMimeTypes(listOf("video/mp4"))
            .build()
    }

    /**
     * Returns the first renderer whose type is video. The result includes that renderer's track
     * groups and its first group, which is null when the renderer has no groups.
     */
    fun findVideoTrack(mappedTrackInfo: MappedTrackInfo): Triple<Int, TrackGroupArray?, TrackGroup?> {
        var index = C.INDEX_UNSET
        val count = rendererCount
        // Loops over the player's renderer count and queries the mapped info by the same index.
        for (i in 0 until count) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                index = i
                break
            }
        }
        if (index == C.INDEX_UNSET) {
            return Triple(C.INDEX_UNSET, null, null)
        } else {
            val trackGroups = mappedTrackInfo.getTrackGroups(index)
            val trackGroup = if (trackGroups.length == 0) null else trackGroups[0]
            return Triple(index, trackGroups, trackGroup)
        }
    }

    /**
     * Returns an empty string when the current manifest is not HLS or has no base URI.
     */
    fun getManifestUrl(): String {
        val dataSourceUri = currentManifest
        if (dataSourceUri is HlsManifest) {
            return dataSourceUri.masterPlaylist.baseUri ?: ""
        } else {
            return ""
        }
    }
}

/**
 * Shared by every subclass through the constructor: seeking back jumps 2000 ms, and the player
 * runs on the calling thread's looper, or the main looper if that thread has none.
 */
@Suppress("DEPRECATION")
private fun playerBuilder(context: Context, renderersFactory: RenderersFactory, trackSelector: DefaultTrackSelector, loadControl: DefaultLoadControl, bandwidthMeter: DefaultBandwidthMeter): SimpleExoPlayer.Builder {
    val builder = SimpleExoPlayer.Builder(context, renderersFactory)
    return builder.setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setBandwidthMeter(bandwidthMeter)
        .setSeekBackIncrementMs(2000L)
        .setLooper(Util.getCurrentOrMainLooper())
}
