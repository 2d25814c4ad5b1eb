/*
 * Result of saving a media position; canExchange and exchangeContent are nullable and may be
 * absent.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class CreateMediaPositionResponse(
    val contentType: ContentType,
    val contentId: Int,
    val canExchange: Boolean?,
    val exchangeContent: ExchangeContentData?
) : Serializable
