/*
 * Masks a phone number for display, keeping only its last four digits.
 */
package app.util4;

import ads.FormatHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MaskedPhoneFormatter {

    public static final MaskedPhoneFormatter DEFAULT = new MaskedPhoneFormatter();

    public final String formatPhone(String str) {
        Intrinsics.checkNotNullParameter(str, "phone");
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (Character.isDigit(charAt)) {
                sb.append(charAt);
            }
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "filterTo(StringBuilder(), predicate).toString()");
        // Non-digits are dropped first, so "+7 912 345-67-89" yields "79123456789", whose last
        // four digits split into "67" and "89". Fewer than four digits gives a negative start
        // index, and substring throws StringIndexOutOfBoundsException.
        String substring = sb2.substring(sb2.length() - 4, sb2.length() - 2);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String substring2 = sb2.substring(sb2.length() - 2, sb2.length());
        Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        Object[] objArr = {substring, substring2};
        // The two pairs fill the two %s slots, giving "+7 (xxx) xxx-67-89" for the example above.
        return FormatHelper.format(objArr, 2, "+7 (xxx) xxx-%s-%s", "java.lang.String.format(format, *args)");
    }
}
