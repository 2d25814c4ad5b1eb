package app.ui.support

import android.os.Bundle
import com.google.gson.internal.a_2
import java.lang.reflect.Type

class BundleJsonDeserializer(private val owner: BundleGsonHolder) : xa.o_2<Bundle> {

    override fun a(json: xa.p_2?, typeOfT: Type?, context: xa.n_2?): Bundle {
        // Expects each extra key to map to a single-entry object: class name to serialized value.
        // Only the first entry is read.
        val mapData: HashMap<String, HashMap<String, xa.p_2>>? = xa.j_2().f(json, SavedChannelsTypeToken().b)

        // Null or empty input yields an empty Bundle.
        return if (mapData.isNullOrEmpty()) {
            Bundle()
        } else {
            b.e_2.a(*mapData.entries.map {
                val extraKey = it.key
                val extraValue = it.value.entries.first()

                return@map try {
                    // Get type we saved, load it
                    val extraType = a_2.a(Class.forName(extraValue.key))
                    a_2.f(extraType)
                    extraKey to xa.j_2().f<Any>(extraValue.value, extraType)
                } catch (ex: RuntimeException) {
                    val extraType = a_2.a(Class.forName(extraValue.key))
                    a_2.f(extraType)
                    ww.a_2.a.c(ex, "Can't parse saved Intent extra. Extra key: $extraKey. Extra type $extraType")
                    throw BundleGsonHolder.IntentRestoreException()
                }
            }.toTypedArray())
        }
    }
}
