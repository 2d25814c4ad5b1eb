package vodglue

import android.graphics.Bitmap
import player.MediaMetaData

/**
 * Playback glue of the VOD player: holds the metadata of what plays (title, art, the previous and
 * next episodes with their preview images) and tells its listeners when that metadata changes, so
 * the controls row redraws it.
 */
open class VodPlayerGlue {

    /** Receives the playback position, in milliseconds, while content plays. */
    interface PositionChangedListener {
        fun onPositionChanged(positionMs: Long)
    }

    /** Metadata of the current content; null until something is prepared. */
    @JvmField
    var metaData: MediaMetaData? = null

    /** Called with the previous episode's id when its button is clicked. */
    var onPrevEpisodeClick: ((Int) -> Unit)? = null

    /** Called with the next episode's id when its button is clicked. */
    var onNextEpisodeClick: ((Int) -> Unit)? = null

    private var positionChangedListener: PositionChangedListener? = null
    private val metaDataListeners = ArrayList<(MediaMetaData?) -> Unit>()

    fun addMetaDataListener(listener: (MediaMetaData?) -> Unit) {
        metaDataListeners.add(listener)
    }

    fun removeMetaDataListener(listener: (MediaMetaData?) -> Unit) {
        metaDataListeners.remove(listener)
    }

    /** Tells every listener to redraw from [metaData]; sent even when it is null. */
    fun notifyMetaDataChanged() {
        val current = metaData
        for (listener in metaDataListeners.toList()) {
            listener(current)
        }
    }

    fun setPositionChangedListener(listener: PositionChangedListener?) {
        positionChangedListener = listener
    }

    /** Forwards a new playback position to the position listener. */
    protected fun dispatchPositionChanged(positionMs: Long) {
        positionChangedListener?.onPositionChanged(positionMs)
    }

    /** Stores the neighbouring episodes' ids (null where there is none) in the metadata. */
    fun setEpisodeIds(prevEpisodeId: Int?, nextEpisodeId: Int?) {
        metaData?.let {
            it.setPrevEpisodeId(prevEpisodeId)
            it.setNextEpisodeId(nextEpisodeId)
        }
        notifyMetaDataChanged()
    }

    fun setPreviousEpisodeImage(bitmap: Bitmap) {
        metaData?.setPrevEpisodeDrawable(bitmap)
        notifyMetaDataChanged()
    }

    fun setNextEpisodeImage(bitmap: Bitmap) {
        metaData?.setNextEpisodeDrawable(bitmap)
        notifyMetaDataChanged()
    }

    /** Opens the previous episode, when the metadata names one. */
    fun onPrevEpisodeClicked() {
        val id = metaData?.getPrevEpisodeId() ?: return
        onPrevEpisodeClick?.invoke(id)
    }

    /** Opens the next episode, when the metadata names one. */
    fun onNextEpisodeClicked() {
        val id = metaData?.getNextEpisodeId() ?: return
        onNextEpisodeClick?.invoke(id)
    }
}
