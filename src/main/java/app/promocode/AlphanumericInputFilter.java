/*
 * Lets text into a field only when every inserted character is a letter or digit; it keeps no
 * state, so one instance can serve many fields.
 */
package app.promocode;

import android.text.InputFilter;
import android.text.Spanned;

import com.tordaria.zabava.ui.promo.view.ActivatePromocodeFragment;

public final class AlphanumericInputFilter implements InputFilter {
    public static final AlphanumericInputFilter INSTANCE = new AlphanumericInputFilter();

    // Drops the whole inserted chunk as soon as one character is neither a letter nor a digit.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        int defaultCode = ActivatePromocodeFragment.NONE;
        // A deletion has start equal to end, so it skips the loop and is accepted.
        if (start < end) {
            while (true) {
                int next = start + 1;
                // Character.isLetterOrDigit follows Unicode, so Cyrillic and other scripts pass;
                // pasting AB-12 stops at the dash and rejects all of it, AB included.
                if (!Character.isLetterOrDigit(source.charAt(start))) {
                    return "";
                }
                if (next >= end) {
                    break;
                }
                start = next;
            }
        }
        // Null tells the InputFilter contract to keep the inserted text as it is.
        return null;
    }
}
