/*
 * Holds an optional media view alias, which may be null.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ExchangeContentData(
    val mediaViewAlias: String?
) : Serializable
