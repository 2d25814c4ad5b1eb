/*
 * Key listener for the step-one login field. When Enter is released it calls postOnView on the
 * field, moves focus to the fragment's grid list and consumes the key; any other key, and the
 * press half of Enter, are passed on.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;

import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragment;

import app.ui.click.ViewExtensionsKt;

import ru.rt.video.app.tw.R;

public final class LoginEnterKeyListener implements View.OnKeyListener {
    public final EditText editText;
    public final AuthorizationStepOneFragment fragment;

    public LoginEnterKeyListener(EditText editText, AuthorizationStepOneFragment fragment) {
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(editText, "$loginEditText");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only ACTION_UP counts, so one Enter press triggers this once and not on both down and
        // up.
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            ViewExtensionsKt.postOnView(editText);
            View view2 = fragment.getView();
            ((VerticalGridView) (view2 == null ? null : view2.findViewById(R.id.zalnefen_list))).requestFocus();
            // Returning true consumes the Enter release so no other handler acts on it.
            return true;
        }
        return false;
    }
}
