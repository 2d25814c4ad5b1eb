/*
 * A request body carrying one view id; unlike ExchangeContentData, it is not Serializable.
 */
package ru.rt.video.app.networkdata.data

data class ExchangeContentRequest(
    val viewId: Int
)
