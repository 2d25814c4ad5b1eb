package ru.rt.video.app.analytic.events

/**
 * The components chosen for a composite (transformer) service.
 */
data class PurchaseServiceComponents(
    val serviceId: Int,
    val components: List<Int>
)
