/*
 * Copies the fragment's three @State fields into a Bundle and reads them back through an
 * InjectionHelper, using fixed string keys. For a field to survive recreation, save and restore
 * must use the same key for it.
 */
package com.tordaria.zabava.ui.tvcard.view

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.google.ads.interactivemedia.v3.api.AdEvent

import java.util.HashMap

class `TvChannelFragment$$StateSaver`<T : TvChannelFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "SyncMediaPositionWhenReady", target.isSyncMediaPositionWhenReady)
        HELPER.putSerializable(state, "LastAdEventType", target.lastAdEventType)
        HELPER.putLong(state, "TvMediaPositionStart", target.tvMediaPositionStart)
    }

    override fun restore(target: T, state: Bundle) {
        target.isSyncMediaPositionWhenReady = HELPER.getBoolean(state, "SyncMediaPositionWhenReady")
        // The stored ad event type is cast back to AdEvent.AdEventType, the type that save writes
        // under this key.
        target.lastAdEventType = HELPER.getSerializable(state, "LastAdEventType") as AdEvent.AdEventType
        target.tvMediaPositionStart = HELPER.getLong(state, "TvMediaPositionStart")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is keyed by this saver's class name and has no custom bundlers registered.
         * All three fields go through plain boolean, serializable and long calls.
         */
        private val HELPER = InjectionHelper(
                "com.tordaria.zabava.ui.tvcard.view.TvChannelFragment\$\$StateSaver",
                BUNDLERS)
    }
}
