/*
 * Supplies the player settings layout to the guided step's guidance area.
 */
package com.tordaria.zabava.ui.playback.settings.view

import androidx.leanback.widget.GuidanceStylist
import ru.rt.video.app.tw.R

class PlayerSettingsButtonPresenter : GuidanceStylist() {

    override fun onProvideLayoutId(): Int = R.layout.player_settings_fragment
}
