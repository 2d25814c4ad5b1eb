/*
 * One page of MediaPosition entries, with the server's totalItems count.
 */
package ru.rt.video.app.networkdata.data

data class MediaPositionsResponse(
    val items: List<MediaPosition>,
    val totalItems: Int
)
