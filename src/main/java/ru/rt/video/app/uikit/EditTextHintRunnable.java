package ru.rt.video.app.uikit;

import android.widget.EditText;

import app.ui.click.ViewExtensionsKt;

/**
 * Posted by a floating-hint UiKitEditText once it is built: shows the hint while the field is
 * unfocused and empty, and hides it otherwise, as the focus listener does later.
 */
public final class EditTextHintRunnable implements Runnable {
    public final UiKitEditText editText;

    public EditTextHintRunnable(UiKitEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        boolean focused = ((EditText) this.editText.binding.editText).hasFocus();
        ViewExtensionsKt.setVisibleOrGone(this.editText.binding.hint, !focused && this.editText.getText().length() == 0);
    }
}
