package androidx.leanback.widget

import android.content.Context
import androidx.core.content.ContextCompat
import ru.rt.video.app.tw.R

/**
 * Leanback's play/pause action with the app's play and pause icons (index 0 play, 1 pause; the
 * labels stay leanback's).
 */
open class CustomPlayPauseAction(context: Context) : PlaybackControlsRow.PlayPauseAction(context) {
    init {
        setDrawables(
            arrayOf(
                ContextCompat.getDrawable(context, R.drawable.ic_play),
                ContextCompat.getDrawable(context, R.drawable.ic_pause)
            )
        )
    }
}
