/*
 * Replaces the watcher's EditText content with the given text by clearing it and then appending,
 * and returns Unit.
 */
package app.ui.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetTextAction extends Lambda implements Function0 {
    public final EditTextWatcher watcher;
    public final String text;

    public SetTextAction(EditTextWatcher editTextWatcher, String text) {
        super(0);
        this.watcher = editTextWatcher;
        this.text = text;
    }

    @Override
    public Object invoke() {
        // Both edits go through the field's Editable, so the registered watcher is notified of the
        // clear and again of the appended text.
        watcher.editText.getText().clear();
        watcher.editText.append(text);
        return Unit.INSTANCE;
    }
}
