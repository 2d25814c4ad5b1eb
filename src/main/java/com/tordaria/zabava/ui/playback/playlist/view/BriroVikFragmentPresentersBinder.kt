package com.tordaria.zabava.ui.playback.playlist.view

import com.tordaria.zabava.ui.playback.playlist.presenter.BriroVikPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BriroVikFragment$$PresentersBinder` : PresenterBinder<BriroVikFragment>() {


    inner class PresenterProvider : PresenterField<BriroVikFragment>("presenter", null, BriroVikPresenter::class.java) {
        override fun bind(target: BriroVikFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BriroVikPresenter
        }

        /**
         * Returns the already injected presenter instead of building one, so injection must have
         * run first.
         */
        override fun providePresenter(delegateTarget: BriroVikFragment): MvpPresenter<*>? {
            val presenter = delegateTarget.presenter

            // The fragment needs arguments holding a List<Int> under EXTRA_PRELOAD_PLAYLIST_IDS;
            // if the key is missing, the cast of null to a non-null List throws.
            val preloadPlaylistIds = delegateTarget.requireArguments().get(BriroVikFragment.EXTRA_PRELOAD_PLAYLIST_IDS)
            presenter.preloadPlaylistIds = preloadPlaylistIds as List<Int>
            return presenter
        }
    }

    override fun getPresenterFields() = arrayListOf<PresenterField<in BriroVikFragment>>(PresenterProvider())
}
