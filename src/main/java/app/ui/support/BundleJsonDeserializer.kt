/*
 * Rebuilds an Android Bundle from JSON for Gson. Each top-level key becomes a bundle key, and its
 * value is an object with one entry that names the stored value's Java class and holds its JSON,
 * which is deserialized back into that class. Missing or empty JSON yields an empty Bundle.
 */
package app.ui.support

import android.os.Bundle
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

class BundleJsonDeserializer(private val owner: BundleGsonHolder) : com.google.gson.JsonDeserializer<Bundle> {

    override fun deserialize(json: com.google.gson.JsonElement?, typeOfT: Type?, context: com.google.gson.JsonDeserializationContext?): Bundle {
        val mapData: HashMap<String, HashMap<String, com.google.gson.JsonElement>>? = com.google.gson.Gson().fromJson(json, SavedChannelsTypeToken().type)

        return if (mapData.isNullOrEmpty()) {
            Bundle()
        } else {
            androidx.core.os.bundleOf(*mapData.entries.map {
                val extraKey = it.key
                // Only the first entry of each inner map is read, and its key has to be a fully
                // qualified class name for Class.forName.
                val extraValue = it.value.entries.first()

                return@map try {
                    // Get type we saved, load it
                    val extraType = `$Gson$Types`.canonicalize(Class.forName(extraValue.key))
                    `$Gson$Types`.getRawType(extraType)
                    // The value is decoded through the caller's context, so its registered
                    // adapters apply, and context must not be null here.
                    extraKey to context!!.deserialize<Any>(extraValue.value, extraType)
                } catch (ex: RuntimeException) {
                    val extraType = `$Gson$Types`.canonicalize(Class.forName(extraValue.key))
                    `$Gson$Types`.getRawType(extraType)
                    timber.log.Timber.Forest.d(ex, "Can't parse saved Intent extra. Extra key: $extraKey. Extra type $extraType")
                    throw BundleGsonHolder.IntentRestoreException()
                }
            }.toTypedArray())
        }
    }
}
