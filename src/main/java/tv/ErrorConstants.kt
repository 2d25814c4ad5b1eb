package tv

/**
 * Patterns for telling a phone-number account name from a login. [phonePattern] takes an
 * international number (optional "+", country code 7, ten digits); [alternativePhonePattern]
 * the domestic form starting with 8. Both accept the number written with spaces, dashes or
 * brackets, as [PhoneValidator.PHONE_REGEX] does.
 */
object ErrorConstants {
    @JvmField
    val phonePattern = Regex("^\\+?7[ \\-]*\\(?\\d{3}\\)?[ \\-]*\\d{3}[ \\-]*\\d{2}[ \\-]*\\d{2}$")

    @JvmField
    val alternativePhonePattern = Regex("^8[ \\-]*\\(?\\d{3}\\)?[ \\-]*\\d{3}[ \\-]*\\d{2}[ \\-]*\\d{2}$")
}
