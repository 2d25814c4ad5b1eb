/*
 * A serializable list of ServiceDictionaryItem groups, each a named set of genres.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ServiceDictionary(
    val items: List<ServiceDictionaryItem>
) : Serializable
