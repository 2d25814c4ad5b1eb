package ru.rt.video.app.payment.api.data

import java.io.Serializable

/**
 * A bank card linked to the account. cardNumber is the masked number the server gives; type is
 * the payment system as a string ("VISA", "MASTERCARD", "EC_MC", ...). Travels in fragment
 * arguments, so it is Serializable.
 */
data class BankCard(
    val id: Int,
    val cardNumber: String,
    val bankName: String,
    val type: String,
    val isDefault: Boolean
) : Serializable {

    companion object {
        /**
         * Case-insensitive match on the enum names; null or an unknown string gives UNKNOWN.
         */
        fun convertFromStringToBankCardType(type: String?): BankCardType {
            if (type == null) return BankCardType.UNKNOWN
            return BankCardType.values().firstOrNull { it.name.equals(type.trim(), ignoreCase = true) }
                ?: BankCardType.UNKNOWN
        }
    }
}
