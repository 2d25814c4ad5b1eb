package app.player

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Action
import ru.rt.video.app.tw.R

/**
 * The player controls' settings button: opens the player settings (aspect ratio, bitrate, debug view).
 */
class SettingsAction(context: Context) : Action(
    R.id.action_settings.toLong(),
    context.getString(R.string.player_settings),
    null,
    ContextCompat.getDrawable(context, R.drawable.player_settings_icon)
)
