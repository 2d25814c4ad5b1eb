/*
 * Saves the fragment's sqmPlayerAnalyticTracker into a Bundle and restores it from one, as a
 * Serializable under the key "SqmPlayerAnalyticTracker", through an InjectionHelper with an empty
 * bundler map.
 */
package com.tordaria.zabava.ui.playback.playlist.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import player.state.PlaybackBufferingTracker

class `PlaylistPlayerFragment$$StateSaver`<T : PlaylistPlayerFragment> : Injector.Object<T>() {

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER: InjectionHelper = InjectionHelper("com.tordaria.zabava.ui.playback.playlist.view.PlaylistPlayerFragment\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, bundle: Bundle) {
        // The cast is non-null, so the bundle must hold the value written by save.
        target.sqmPlayerAnalyticTracker = HELPER.getSerializable(bundle, "SqmPlayerAnalyticTracker") as PlaybackBufferingTracker
    }

    override fun save(target: T, bundle: Bundle) {
        HELPER.putSerializable(bundle, "SqmPlayerAnalyticTracker", target.sqmPlayerAnalyticTracker)
    }

}
