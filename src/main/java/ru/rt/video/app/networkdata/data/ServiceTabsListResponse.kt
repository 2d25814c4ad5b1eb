/*
 * Wraps the service tabs, each a name with its target.
 */
package ru.rt.video.app.networkdata.data

data class ServiceTabsListResponse(
    val items: List<ServiceTabResponse>
)
