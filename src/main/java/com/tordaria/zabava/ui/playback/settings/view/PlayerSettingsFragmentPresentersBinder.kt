/*
 * Links PlayerSettingsFragment's presenter field to Moxy. bind sets the field, and
 * providePresenter returns the injected presenter after handing it the settings the fragment read
 * from its arguments.
 */
package com.tordaria.zabava.ui.playback.settings.view

import com.tordaria.zabava.ui.playback.settings.presenter.PlayerSettingsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PlayerSettingsFragment$$PresentersBinder` : PresenterBinder<PlayerSettingsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PlayerSettingsFragment>> {
        val presenterFiled = PlayerSettingsPresenterField()
        return mutableListOf(presenterFiled)
    }

    inner class PlayerSettingsPresenterField : PresenterField<Any>("presenter", null, PlayerSettingsPresenter::class.java) {

        override fun bind(`object`: Any, presenter: MvpPresenter<*>) {
            (`object` as PlayerSettingsFragment).presenter = presenter as PlayerSettingsPresenter
        }

        /**
         * The presenter must already be injected. Reading playerActions here triggers its lazy
         * load from the arguments.
         */
        override fun providePresenter(`object`: Any): MvpPresenter<*> {
            val target = `object` as PlayerSettingsFragment
            val presenter = target.presenter
            val playerActions = target.playerActions
            presenter.settings = playerActions
            return presenter
        }

    }

}
