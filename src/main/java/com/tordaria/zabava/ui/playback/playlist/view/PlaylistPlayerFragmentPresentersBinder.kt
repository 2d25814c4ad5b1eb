/*
 * A Moxy presenter binder for the playlist player fragment. Before Moxy takes the fragment's
 * presenter, the binder gives it the playlist ids to preload from the fragment's arguments, and it
 * stores the presenter Moxy binds in the same field.
 */
package com.tordaria.zabava.ui.playback.playlist.view

import com.tordaria.zabava.ui.playback.playlist.presenter.PlaylistPlayerPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PlaylistPlayerFragment$$PresentersBinder` : PresenterBinder<PlaylistPlayerFragment>() {


    inner class PresenterProvider : PresenterField<PlaylistPlayerFragment>("presenter", null, PlaylistPlayerPresenter::class.java) {
        override fun bind(target: PlaylistPlayerFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PlaylistPlayerPresenter
        }

        override fun providePresenter(delegateTarget: PlaylistPlayerFragment): MvpPresenter<*>? {
            val presenter = delegateTarget.presenter

            // requireArguments throws if the fragment has no arguments. A missing key gives null,
            // and the cast to a non-null List then throws.
            val preloadPlaylistIds = delegateTarget.requireArguments().get(PlaylistPlayerFragment.EXTRA_PRELOAD_PLAYLIST_IDS)
            presenter.preloadPlaylistIds = preloadPlaylistIds as List<Int>
            return presenter
        }
    }

    override fun getPresenterFields() = arrayListOf<PresenterField<in PlaylistPlayerFragment>>(PresenterProvider())
}
