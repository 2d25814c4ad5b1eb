/*
 * On the keyboard's search action, shows the error view of the editText2 field in the owning QA
 * keyboard fragment and consumes the action; any other action returns false and is left to default
 * handling.
 */
package keyboarddemo;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.click.ViewExtensionsKt;

import com.tordaria.zabava.ui.qa.uikitdemo.keyboard.QaKeyboardFragment;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText;

public final class KeyboardEditorActionListener implements TextView.OnEditorActionListener {

    public final QaKeyboardFragment fragment;

    public KeyboardEditorActionListener(QaKeyboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Fragment owner = this.fragment;
        int defaultValue = QaKeyboardFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        View root = owner.getView();
        // Throws NullPointerException if the fragment has no view yet or editText2 is not in it,
        // since the null result is cast and then dereferenced.
        ViewExtensionsKt.show(((UiKitEditText) (root == null ? null : root.findViewById(R.id.editText2))).errorView);
        return true;
    }
}
