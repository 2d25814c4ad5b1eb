/*
 * Actions on a purchase: subscribe, unsubscribe, cancel a request or change components.
 */
package ru.rt.video.app.networkdata.data

enum class PurchaseAction {
    SUBSCRIBE,
    UNSUBSCRIBE,
    CANCEL_REQUEST,
    CHANGE_COMPONENTS
}
