package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.click.ViewExtensionsKt;
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText;

/**
 * Keeps a UiKitEditText's hint in step with its text: the hint shows only while the field is
 * empty (it keeps its place when hidden).
 */
public final class EditTextWatcher implements TextWatcher {
    public final UiKitEditText view;

    public EditTextWatcher(UiKitEditText view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ViewExtensionsKt.setVisibleOrInvisible(this.view.hintView, s == null || s.length() == 0);
    }
}
