/*
 * Saves and restores the fragment's two @State fields to and from a Bundle through an
 * InjectionHelper. The keys used in restore must match the keys used in save, or the values are
 * lost on recreation.
 */
package com.tordaria.zabava.ui.playback.karaoke.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap
import player.state.PlaybackBufferingTracker

open class `KaraokePlayerFragment$$StateSaver`<T : KaraokePlayerFragment> : Injector.Object<T>() {

    companion object {
        /**
         * Empty bundler map, since both fields are stored as a boxed Int and a Serializable
         * without custom bundlers.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
                "com.tordaria.zabava.ui.playback.karaoke.view.KaraokePlayerFragment\$\$StateSaver",
                BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        with(HELPER) {
          // Stored boxed, so a null position round-trips as null, and onResume then skips the
          // seek.
          target.restoredPlayerPosition =  getBoxedInt(state, "RestoredPlayerPosition")
          // The non-null cast relies on save having written a tracker under this key, which it
          // does on every call.
          target.sqmPlayerAnalyticTracker =  getSerializable (state, "SqmPlayerAnalyticTracker") as PlaybackBufferingTracker
        }
    }

    override fun save(target: T, state: Bundle) {
        with(HELPER) {
            putBoxedInt(state, "RestoredPlayerPosition", target.restoredPlayerPosition)
            putSerializable( state,"SqmPlayerAnalyticTracker", target.sqmPlayerAnalyticTracker)
        }
    }
}
