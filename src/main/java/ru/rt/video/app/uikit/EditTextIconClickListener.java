package ru.rt.video.app.uikit;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Click on the right icon of a UiKitEditText: calls back with the field and the icon's Int tag,
 * then gives the field focus. An icon without an Int tag does nothing.
 */
public final class EditTextIconClickListener implements View.OnClickListener {
    public final UiKitEditText editText;
    public final Function2<? super UiKitEditText, ? super Integer, Unit> onIconClicked;

    public EditTextIconClickListener(UiKitEditText editText, Function2<? super UiKitEditText, ? super Integer, Unit> onIconClicked) {
        this.editText = editText;
        this.onIconClicked = onIconClicked;
    }

    @Override
    public void onClick(View view) {
        Object tag = this.editText.binding.rightIcon.getTag();
        if (tag instanceof Integer) {
            this.onIconClicked.invoke(this.editText, (Integer) tag);
            this.editText.requestFocus();
        }
    }
}
