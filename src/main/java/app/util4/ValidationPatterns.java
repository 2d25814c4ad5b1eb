/*
 * Regular expressions for checking email, +7 phone number and password input.
 */
package app.util4;

import kotlin.text.Regex;

public final class ValidationPatterns {
    public static final ValidationPatterns INSTANCE = null;
    public static final Regex EMAIL = new Regex("^[-a-z0-9~!$%^&*_=+}{\\'?]+(\\.[-a-z0-9~!$%^&*_=+}{\\'?]+)*@([a-z0-9_][-a-z0-9_]*(\\.[-a-z0-9_]+)*\\.[a-z]{2,6})$");
    /**
     * Accepts ten digits starting with 9, optionally led by 7 or 8, such as "89123456789" or
     * "9123456789".
     */
    public static final Regex PHONE = new Regex("^([78])?9\\d{9}$");
    /**
     * Matches only the spaced form, such as "+7 912 345-67-89".
     */
    public static final Regex PHONE_FORMATTED = new Regex("^\\+7 9\\d{2} \\d{3}-\\d{2}-\\d{2}$");
    public static final Regex PASSWORD = new Regex("^[-a-zA-Zа-яА-Я0-9-.@&!?:+*/=#№%$^;}{\\'?]{6,50}");
}
