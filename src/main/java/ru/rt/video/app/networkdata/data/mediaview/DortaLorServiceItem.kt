package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Service

data class DortaLorServiceItem(val service: Service) : DortaLorBaseItem<Service>() {
    override val item: Service
        get() = service
}
