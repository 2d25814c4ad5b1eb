/*
 * Hooks a PhoneFormatWatcher onto an EditText by registering itself as the field's text listener,
 * and keeps the field for later edits.
 */
package app.ui.support;

import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class EditTextWatcher extends PhoneFormatWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText2, Function1 function1, int i) {
        // When bit value 2 is set in i, the supplied function1 is ignored and the no-op
        // IgnoreTextChangeHandler is used instead.
        super((i & 2) != 0 ? IgnoreTextChangeHandler.INSTANCE : function1, false);
        editText = editText2;
        editText2.addTextChangedListener(this);
    }
}
