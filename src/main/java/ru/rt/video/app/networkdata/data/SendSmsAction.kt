package ru.rt.video.app.networkdata.data

import serialization.JsonField

enum class SendSmsAction {
    @JsonField("auth") AUTH,
    @JsonField("register") REGISTER,
    @JsonField("add_phone") ADD_PHONE,
    @JsonField("change_phone") CHANGE_PHONE,
    @JsonField("edit_settings") EDIT_SETTINGS,
    @JsonField("reset_pin") RESET_PIN;

    /**
     * Lowercasing the constant name gives the same text as its JsonField value, e.g. ADD_PHONE
     * becomes add_phone.
     */
    override fun toString(): String = super.toString().toLowerCase()
}
