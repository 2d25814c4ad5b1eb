/*
 * Lists the subscription states and maps each one to its Gson wire name through @SerializedName.
 */
package app.purchase.states

import java.util.Locale
import com.google.gson.annotations.SerializedName

enum class SubscriptionState {

    @SerializedName("subscribed")
    SUBSCRIBED,

    @SerializedName("subscribed_in_external_billing")
    SUBSCRIBED_IN_EXTERNAL_BILLING,

    @SerializedName("subscribe_requested")
    SUBSCRIBE_REQUESTED,

    @SerializedName("unsubscribe_requested")
    UNSUBSCRIBE_REQUESTED,

    @SerializedName("subscribe_processing")
    SUBSCRIBE_PROCESSING,

    @SerializedName("unsubscribe_processing")
    UNSUBSCRIBE_PROCESSING,

    @SerializedName("cancel_subscribe_requested")
    CANCEL_SUBSCRIBE_REQUESTED,

    @SerializedName("cancel_unsubscribe_requested")
    CANCEL_UNSUBSCRIBE_REQUESTED;

    /**
     * Every constant's lowercased name matches its serialized name, so SUBSCRIBE_PROCESSING prints
     * as subscribe_processing. The lowercasing uses the default locale.
     */
    override fun toString(): String {
        return super.toString().lowercase(Locale.getDefault())
    }
}
