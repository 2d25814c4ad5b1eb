package tv

/**
 * Patterns for checking what the user typed as a phone number.
 */
object PhoneValidator {

    /**
     * A Russian mobile number: "+7", "7" or "8", then ten digits, which may be split by spaces,
     * dashes and a parenthesised code ("8 (912) 345-67-89", "+79123456789", "89123456789").
     */
    @JvmField
    val PHONE_REGEX = Regex("^(\\+?7|8)[ \\-]*\\(?\\d{3}\\)?[ \\-]*\\d{3}[ \\-]*\\d{2}[ \\-]*\\d{2}$")
}
