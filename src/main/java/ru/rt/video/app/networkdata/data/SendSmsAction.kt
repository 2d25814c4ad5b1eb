package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class SendSmsAction {
    @SerializedName("auth") AUTH,
    @SerializedName("register") REGISTER,
    @SerializedName("add_phone") ADD_PHONE,
    @SerializedName("change_phone") CHANGE_PHONE,
    @SerializedName("edit_settings") EDIT_SETTINGS,
    @SerializedName("reset_pin") RESET_PIN;

    /**
     * Lowercasing the constant name gives the same text as its SerializedName value, e.g. ADD_PHONE
     * becomes add_phone.
     */
    override fun toString(): String = super.toString().lowercase()
}
