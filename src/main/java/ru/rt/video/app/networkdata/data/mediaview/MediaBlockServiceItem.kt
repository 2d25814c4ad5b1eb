/*
 * Wraps a Service as a block item; item returns that same service.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Service

data class MediaBlockServiceItem(val service: Service) : MediaBlockBaseItem<Service>() {
    override val item: Service
        get() = service
}
