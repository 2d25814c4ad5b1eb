/*
 * Corrects a month/year date while it is typed into a masked EditText, then passes each change on
 * to an optional next listener. onTextChanged looks at the length of the extracted value. For
 * lengths 1, 2, 4 and 5 it may rewrite the EditText text when the month or year is out of range,
 * and each rewrite is followed by refreshView. The current two-digit year is read once, at
 * construction, and is used only when checkYear is set.
 */
package app.datefield;

import android.widget.EditText;

import androidx.leanback.widget.DispatchingRunnable;

import app.regex.StringsKt;


import app.util3.SharedUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import kotlin.jvm.internal.Intrinsics;

public final class DateInputFormatter implements MaskedTextChangedListener.ValueListener {
    public final boolean checkYear;
    public final String currentYear;
    public final EditText editText;
    public final MaskedTextChangedListener.ValueListener nextListener;

    public DateInputFormatter(EditText editText, boolean checkYear, MaskedTextChangedListener.ValueListener nextListener) {
        this.editText = editText;
        this.checkYear = checkYear;
        this.nextListener = nextListener;
        // Two-digit year in the default locale, read once. An instance that lives past a change of
        // year keeps comparing against the old year.
        this.currentYear = new SimpleDateFormat("yy", Locale.getDefault()).format(new Date());
    }

    public final void refreshView() {
        // Queues a DispatchingRunnable built from the EditText on the view's message queue, so it
        // runs after the current text-change callback returns.
        this.editText.post(new DispatchingRunnable(this.editText));
    }

    @Override
    public void onTextChanged(boolean complete, String extractedValue, String formattedValue) {
        Intrinsics.checkNotNullParameter(extractedValue, "extractedValue");
        Intrinsics.checkNotNullParameter(formattedValue, "formattedValue");
        // Empty input returns here, so the next listener is not called for it.
        if (extractedValue.length() == 0) {
            return;
        }
        // The first character is parsed as a digit, so a non-digit would throw
        // NumberFormatException. Every case below treats it as the first month digit.
        int inputIntValue = Integer.parseInt(String.valueOf(extractedValue.charAt(0)));
        switch (extractedValue.length()) {
            case 1: {
                // A first month digit above 1 gets a leading zero
                if (inputIntValue > 1) {
                    // For example, "5" becomes "05".
                    this.editText.setText(Intrinsics.stringPlus("0", extractedValue));
                    refreshView();
                    break;
                }
                break;
            }
            case 2: {
                // Months above 12 and "00" are cut back to the first digit
                if (inputIntValue == 1) {
                    if (extractedValue.length() > 1) {
                        // For example, "13" is reset to "1", while "10" to "12" pass unchanged.
                        if (Integer.parseInt(String.valueOf(extractedValue.charAt(1))) > 2) {
                            this.editText.setText(String.valueOf(inputIntValue));
                            refreshView();
                        }
                    }
                }
                // Only "00" matches, because both the first and last digits must be 0; the text
                // becomes "0".
                if (SharedUtilsKt.decimalDigitValue(kotlin.text.StringsKt.first(extractedValue)) == 0) {
                    if (SharedUtilsKt.decimalDigitValue(kotlin.text.StringsKt.last(extractedValue)) == 0) {
                        this.editText.setText(String.valueOf(SharedUtilsKt.decimalDigitValue(kotlin.text.StringsKt.first(extractedValue))));
                        refreshView();
                        break;
                    }
                }
                break;
            }
            case 4:
                // The first year digit may not be below the current one
                if (this.checkYear) {
                    Intrinsics.checkNotNullExpressionValue(this.currentYear, "currentYear");
                    // Only the tens digit of the current year is compared with the year's first
                    // digit at index 3, which follows the two month digits and a separator. For
                    // example, "12/1" is cut to "12/" when the current year starts with 2.
                    int parseInt = Integer.parseInt(String.valueOf(kotlin.text.StringsKt.first(this.currentYear)));
                    if (Integer.parseInt(String.valueOf(extractedValue.charAt(3))) < parseInt) {
                        String substring = extractedValue.substring(0, 3);
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                        editText.setText(substring);
                        refreshView();
                        break;
                    }
                }
                break;
            case 5: {
                // A year in the past or "00" drops the last digit
                if (this.checkYear) {
                    // For example, a currentYear of "07" parses to 7.
                    int parseInt2 = Integer.parseInt(this.currentYear.toString());
                    Intrinsics.checkNotNullParameter(extractedValue, "$this$substringAfterLast");
                    Intrinsics.checkNotNullParameter("/", "delimiter");
                    Intrinsics.checkNotNullParameter(extractedValue, "missingDelimiterValue");
                    // A result of -1 means there is no slash, and then the whole value is compared
                    // as the year. With "12/19" the slash is at index 2 and the year is "19".
                    int slashIndex = StringsKt.lastIndexOf(extractedValue, "/", 0, false, 6);
                    String substring;
                    if (slashIndex == -1) {
                        substring = extractedValue;
                    } else {
                        substring = extractedValue.substring(slashIndex + 1, extractedValue.length());
                        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    }
                    // A year below the current one keeps only the first four characters, e.g.
                    // "12/19" becomes "12/1".
                    if (Integer.parseInt(substring) < parseInt2) {
                        EditText editText2 = this.editText;
                        String substring2 = extractedValue.substring(0, 4);
                        Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                        editText2.setText(substring2);
                        refreshView();
                    }
                }
                int lastIndex = StringsKt.getLastIndex(extractedValue);
                // If the last two characters are both 0 (year "00"), the text is also cut to four
                // characters. This path returns without calling the next listener.
                if (SharedUtilsKt.decimalDigitValue(extractedValue.charAt(lastIndex - 1)) == 0) {
                    if (SharedUtilsKt.decimalDigitValue(extractedValue.charAt(lastIndex)) == 0) {
                        EditText editText3 = this.editText;
                        String substring3 = extractedValue.substring(0, 4);
                        Intrinsics.checkNotNullExpressionValue(substring3, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                        editText3.setText(substring3);
                        refreshView();
                        return;
                    }
                }
                break;
            }
        }
        // Reached after every correction except the year "00" one. The listener gets the extracted
        // and formatted values as they were passed in, not the rewritten text.
        MaskedTextChangedListener.ValueListener valueListener = this.nextListener;
        if (valueListener != null) {
            valueListener.onTextChanged(complete, extractedValue, formattedValue);
        }
    }
}
