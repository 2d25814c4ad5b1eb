/*
 * Writes TvPlayerGlue's channel, program and playback offset into a Bundle under the keys
 * "Channel", "Epg" and "Offset", and reads them back through an InjectionHelper with an empty
 * bundler map. save and restore must use matching keys.
 */
package com.tordaria.zabava.ui.common.glue.tv

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg

class `TvPlayerGlue$$StateSaver`<T : TvPlayerGlue> : Injector.Object<T>() {
    companion object {
        @JvmField
        val BUNDLERS = HashMap<String, Bundler<*>>()
        @JvmField
        val HELPER = InjectionHelper("com.tordaria.zabava.ui.common.glue.tv.TvPlayerGlue\$\$StateSaver", BUNDLERS)
    }

    public override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "Channel", target.channel)
        HELPER.putSerializable(state, "Epg", target.epg)
        HELPER.putSerializable(state, "Offset", target.offset)
    }

    /**
     * The channel and the program may come back null. The offset is cast to a non-null
     * PlaybackOffset.
     */
    public override fun restore(target: T, state: Bundle) {
        target.channel = HELPER.getSerializable(state, "Channel") as Channel?
        target.epg = HELPER.getSerializable(state, "Epg") as Epg?
        target.offset = HELPER.getSerializable(state, "Offset") as TvPlayerGlue.PlaybackOffset
    }
}
