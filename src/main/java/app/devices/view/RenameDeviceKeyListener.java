package app.devices.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;

import com.tordaria.zabava.ui.devices.view.RenameDeviceGuidedStepFragment;

import app.ui.click.ViewExtensionsKt;

import ru.rt.video.app.tw.R;

/**
 * Listens on the rename field. On Enter release it hides the keyboard and moves focus to the
 * guided actions list.
 */
public final class RenameDeviceKeyListener implements View.OnKeyListener {
    public final EditText nameEditText;
    public final RenameDeviceGuidedStepFragment fragment;

    public RenameDeviceKeyListener(EditText nameEditText, RenameDeviceGuidedStepFragment fragment) {
        this.nameEditText = nameEditText;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        Fragment fragment = this.fragment;
        // Enter released: hide the keyboard and move focus to the actions list
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            int action = event.getAction();
            boolean handled = true;
            // Enter key-down falls through to
            // false, so it is not consumed.
            if (action == KeyEvent.ACTION_UP) {
                ViewExtensionsKt.hideKeyboard(nameEditText);
                // The actions list is looked up by the zalnefen_list id inside the fragment's
                // view.
                View view = fragment.getView();
                ((VerticalGridView) (view == null ? null : view.findViewById(R.id.zalnefen_list)))
                        .requestFocus();
                return handled;
            }
        }
        // Other keys are not consumed, so the EditText still receives typing.
        return false;
    }
}
