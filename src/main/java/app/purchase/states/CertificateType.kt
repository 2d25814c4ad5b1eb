package app.purchase.states

import java.util.Locale
import serialization.JsonField

enum class CertificateType {

    @JsonField("purchase")
    PURCHASE,

    UPGRADE_PURCHASE,

    @JsonField("purchase_variants")
    PURCHASE_VARIANTS,

    @JsonField("avod_purchase_variants")
    AVOD_PURCHASE_VARIANTS,

    @JsonField("activate_component")
    ACTIVATE_COMPONENT,

    @JsonField("avod_activate_component")
    AVOD_ACTIVATE_COMPONENT,

    @JsonField("purchase_component")
    PURCHASE_COMPONENT,

    @JsonField("avod_purchase_component")
    AVOD_PURCHASE_COMPONENT,

    @JsonField("watch")
    WATCH,

    @JsonField("watch_preview")
    WATCH_PREVIEW,

    @JsonField("vod_certificate")
    VOD_CERTIFICATE,

    @JsonField("watch_after_auth")
    WATCH_AFTER_AUTH,

    @JsonField("joint_viewing")
    JOINT_VIEWING,

    @JsonField("unsubscribe")
    UNSUBSCRIBE,

    @JsonField("cancel_request")
    CANCEL_REQUEST,

    @JsonField("unsubscribe_in_external_billing")
    UNSUBSCRIBE_IN_EXTERNAL_BILLING;

    override fun toString(): String {
        return super.toString().lowercase(Locale.getDefault())
    }
}
