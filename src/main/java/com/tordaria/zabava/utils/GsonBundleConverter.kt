/*
 * Gson adapters write a Bundle as a JSON object keyed by extra name, each value wrapped in an
 * object keyed by its runtime class name, and read it back by loading that class and parsing the
 * value with it. Both adapters are registered for the Bundle type on one builder. A value that
 * fails to parse is logged with its key and type, then rethrown as ParseIntentException.
 */
package com.tordaria.zabava.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.lang.reflect.Type

class GsonBundleConverter {

    private val gson = Gson().newBuilder().apply {
        registerTypeAdapter(Bundle::class.java, getJsonBundleSerializer())
        registerTypeAdapter(Bundle::class.java, getJsonBundleDeserializer())
    }

    // Every extra is stored as { key: { className: value } }
    private fun getJsonBundleSerializer() = JsonSerializer<Bundle> { src, _, _ ->
        val gson = Gson()
        val jsonObject: JsonElement = JsonObject()
        src.keySet().forEach {
            val value = src[it]
            // Null extras are skipped, so such a key is gone after a round trip.
            if (value != null) {
                val valueObject = JsonObject()
                // An Int extra 5 under "count" becomes {"count":{"java.lang.Integer":5}}.
                valueObject.add(value::class.java.name, gson.toJsonTree(value))
                jsonObject.asJsonObject.add(it, valueObject)
            }
        }
        jsonObject
    }

    private fun getJsonBundleDeserializer() = JsonDeserializer<Bundle> { json, _, _ ->
        (Gson().fromJson<Any>(json, object : TypeToken<HashMap<String, HashMap<String, JsonElement>>>() {}.type) as HashMap<String, HashMap<String, JsonElement>>?)
                ?.takeIf { it.isNotEmpty() }
                ?.map {
                    // Only the first class-name entry of each extra is read.
                    val extraData = it.value.entries.first()
                    try {
                        it.key to Gson().fromJson<Any>(extraData.value, getTypeFromName(extraData.key))
                    } catch (e: Exception) {
                        Timber.e(e, "Can't parse saved Intent extra. Extra key: ${it.key}. Extra type ${extraData.key}")
                        throw ParseIntentException()
                    }
                }?.toTypedArray()
                ?.let { map -> bundleOf(*map) }
                ?: Bundle()
    }

    /**
     * Builds the type from the bare class, so generic type arguments are not restored.
     */
    private fun getTypeFromName(data: String): Type = TypeToken.get(Class.forName(data)).type

    class ParseIntentException : Exception()
}
