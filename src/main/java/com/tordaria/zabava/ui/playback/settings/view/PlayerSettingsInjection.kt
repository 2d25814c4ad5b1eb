package com.tordaria.zabava.ui.playback.settings.view

import app.refill.AppComponent
import com.tordaria.zabava.ui.playback.settings.presenter.PlayerSettingsPresenter

/**
 * Fills the player settings screen from the activity's component. Its presenter needs nothing
 * from the component: the settings come from the screen's arguments.
 */
fun AppComponent.ScreenComponent.injectPlayerSettingsFragment(fragment: PlayerSettingsFragment) {
    fragment.presenter = PlayerSettingsPresenter()
    fragment.analyticManager = authInteractor
}
