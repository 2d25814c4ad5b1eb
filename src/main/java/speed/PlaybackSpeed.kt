package speed

import androidx.annotation.StringRes
import ru.rt.video.app.tw.R

/**
 * Playback speeds offered in the VOD player settings. The ordinal is the settings value id, speed
 * is the ExoPlayer playback-parameters speed and title the option's label.
 */
enum class PlaybackSpeed(val speed: Float, @StringRes val title: Int) {
    SLOW_0_5(0.5f, R.string.playback_speed_0_5),
    SLOW_0_75(0.75f, R.string.playback_speed_0_75),
    NORMAL(1.0f, R.string.playback_speed_normal),
    FAST_1_25(1.25f, R.string.playback_speed_1_25),
    FAST_1_5(1.5f, R.string.playback_speed_1_5),
    FAST_2(2.0f, R.string.playback_speed_2)
}
