package app.purchase.states

import java.util.Locale
import serialization.JsonField

enum class SubscriptionState {

    @JsonField("subscribed")
    SUBSCRIBED,

    @JsonField("subscribed_in_external_billing")
    SUBSCRIBED_IN_EXTERNAL_BILLING,

    @JsonField("subscribe_requested")
    SUBSCRIBE_REQUESTED,

    @JsonField("unsubscribe_requested")
    UNSUBSCRIBE_REQUESTED,

    @JsonField("subscribe_processing")
    SUBSCRIBE_PROCESSING,

    @JsonField("unsubscribe_processing")
    UNSUBSCRIBE_PROCESSING,

    @JsonField("cancel_subscribe_requested")
    CANCEL_SUBSCRIBE_REQUESTED,

    @JsonField("cancel_unsubscribe_requested")
    CANCEL_UNSUBSCRIBE_REQUESTED;

    /**
     * Uses the same lowercasing as CertificateType, for example "subscribe_requested".
     */
    override fun toString(): String {
        return super.toString().lowercase(Locale.getDefault())
    }
}
