/*
 * Body to cancel a subscription by service id; isConfirmed may be null.
 */
package ru.rt.video.app.networkdata.data

data class CancelSubscriptionBody(
    val serviceId: Int,
    val isConfirmed: Boolean?
)
