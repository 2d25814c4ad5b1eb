/*
 * Pairs a Service with the ServiceDictionary that holds its genre filters.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ServiceFullData(
    val service: Service,
    val serviceDictionary: ServiceDictionary
) : Serializable
