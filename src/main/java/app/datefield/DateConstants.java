package app.datefield;

import ru.rt.video.app.payment.api.data.BankCardType;

public final class DateConstants {
    public static final DateConstants instance = null;
    /**
     * The reference is final, but any caller can still reassign the array's elements.
     */
    public static final Integer[] ALLOWED_PREFIXES = {16, 18};

    /**
     * The payment system of a card number (digits only) by its leading digits: MIR 2200-2204,
     * MASTERCARD 51-55 and 2221-2720, MAESTRO 50 and 56-69, VISA 4; UNKNOWN otherwise, or when the
     * number is too short to tell.
     */
    public static BankCardType getCardType(String number) {
        if (number == null || !number.matches("\\d+")) {
            return BankCardType.UNKNOWN;
        }
        if (number.charAt(0) == '4') {
            return BankCardType.VISA;
        }
        if (number.length() < 2) {
            return BankCardType.UNKNOWN;
        }
        int two = Integer.parseInt(number.substring(0, 2));
        if (two >= 51 && two <= 55) {
            return BankCardType.MASTERCARD;
        }
        if (two == 50 || (two >= 56 && two <= 69)) {
            return BankCardType.MAESTRO;
        }
        if (two == 22 || two == 23 || two == 24 || two == 25 || two == 26 || two == 27) {
            if (number.length() < 4) {
                return BankCardType.UNKNOWN;
            }
            int four = Integer.parseInt(number.substring(0, 4));
            if (four >= 2200 && four <= 2204) {
                return BankCardType.MIR;
            }
            if (four >= 2221 && four <= 2720) {
                return BankCardType.MASTERCARD;
            }
        }
        return BankCardType.UNKNOWN;
    }
}
