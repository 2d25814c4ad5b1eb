/*
 * Lists the certificate kinds that Gson reads and writes, each constant bound to its wire name by
 * @SerializedName.
 */
package app.purchase.states

import java.util.Locale
import com.google.gson.annotations.SerializedName

enum class CertificateType {

    @SerializedName("purchase")
    PURCHASE,

    /**
     * With no annotation, Gson reads and writes this constant under its own name,
     * UPGRADE_PURCHASE, while toString gives upgrade_purchase.
     */
    UPGRADE_PURCHASE,

    @SerializedName("purchase_variants")
    PURCHASE_VARIANTS,

    @SerializedName("avod_purchase_variants")
    AVOD_PURCHASE_VARIANTS,

    @SerializedName("activate_component")
    ACTIVATE_COMPONENT,

    @SerializedName("avod_activate_component")
    AVOD_ACTIVATE_COMPONENT,

    @SerializedName("purchase_component")
    PURCHASE_COMPONENT,

    @SerializedName("avod_purchase_component")
    AVOD_PURCHASE_COMPONENT,

    @SerializedName("watch")
    WATCH,

    @SerializedName("watch_preview")
    WATCH_PREVIEW,

    @SerializedName("vod_certificate")
    VOD_CERTIFICATE,

    @SerializedName("watch_after_auth")
    WATCH_AFTER_AUTH,

    @SerializedName("joint_viewing")
    JOINT_VIEWING,

    @SerializedName("unsubscribe")
    UNSUBSCRIBE,

    @SerializedName("cancel_request")
    CANCEL_REQUEST,

    @SerializedName("unsubscribe_in_external_billing")
    UNSUBSCRIBE_IN_EXTERNAL_BILLING;

    /**
     * For the annotated constants, the lowercased name equals the serialized name; for example,
     * WATCH_PREVIEW gives watch_preview. The lowercasing follows the device's default locale.
     */
    override fun toString(): String {
        return super.toString().lowercase(Locale.getDefault())
    }
}
