/*
 * Saves and restores VodPlayerFragment's six @State fields in a Bundle through InjectionHelper,
 * using one string key per field. restore reads the keys that save writes, so a key renamed in
 * only one method loses that field on recreation.
 */
package com.tordaria.zabava.ui.playback.vod.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.google.ads.interactivemedia.v3.api.AdEvent
import speed.PlaybackSpeed

class `VodPlayerFragment$$StateSaver`<T : VodPlayerFragment> : Injector.Object<T>() {
    override fun restore(target: T, state: Bundle) {
        HELPER.run {
            target.adPosition = getInt(state, "AdPosition")
            // getSerializable gives null for a missing key, and casting null to these non-null
            // types throws, so restore expects a Bundle written by save.
            target.currentPlaybackSpeed = getSerializable(state, "CurrentPlaybackSpeed") as PlaybackSpeed
            target.isSyncMediaPositionWhenReady = getBoolean(state, "SyncMediaPositionWhenReady")
            target.lastAdEventType =
                getSerializable(state, "LastAdEventType") as AdEvent.AdEventType
            target.lastPlaybackSpeed = getSerializable(state, "LastPlaybackSpeed") as PlaybackSpeed
            target.totalAds = getInt(state, "TotalAds")
        }
    }

    override fun save(target: T, state: Bundle) {
        HELPER.run {
            putInt(state, "AdPosition", target.adPosition)
            putSerializable(state, "CurrentPlaybackSpeed", target.currentPlaybackSpeed)
            putBoolean(
                state,
                "SyncMediaPositionWhenReady",
                target.isSyncMediaPositionWhenReady
            )
            putSerializable(state, "LastAdEventType", target.lastAdEventType)
            putSerializable(state, "LastPlaybackSpeed", target.lastPlaybackSpeed)
            putInt(state, "TotalAds", target.totalAds)
        }
    }

    companion object {
        /**
         * Stays empty because no field here uses a custom Bundler.
         */
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER: InjectionHelper =
            InjectionHelper("com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment\$\$StateSaver", BUNDLERS)
    }
}
