package ru.rt.video.app.payment.api.data

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Card details the user typed in: the number without spaces, the expiry as the last day of its
 * month, and the CVV. isNeedToSaveCard says whether the card is to be linked after paying.
 */
data class InputCardData(
    val cardNumber: String,
    val cardDate: Date,
    val cardCvv: String,
    var isNeedToSaveCard: Boolean = false
) : Serializable {

    companion object {
        /**
         * Builds card data from the form fields: the number with its spaces removed and the
         * expiry "MM/YY" read as month MM of 20YY, moved to the month's last day (the day a card
         * stops being valid). Throws IllegalArgumentException for an expiry not in that form.
         */
        fun generateInputCardData(cardNumber: String, expirationDate: String, cvv: String): InputCardData {
            val parts = expirationDate.split("/")
            require(parts.size == 2) { "Expiration date must be MM/YY: $expirationDate" }
            val date = try {
                SimpleDateFormat("MM/yyyy", Locale.getDefault()).apply { isLenient = false }.parse(parts[0] + "/20" + parts[1])
            } catch (e: ParseException) {
                null
            } ?: throw IllegalArgumentException("Expiration date must be MM/YY: $expirationDate")
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            return InputCardData(cardNumber.replace(" ", ""), calendar.time, cvv)
        }
    }
}
