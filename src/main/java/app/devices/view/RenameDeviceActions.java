/*
 * Runs one of three UI updates on a rename-device fragment's EditTextWithProgress, chosen by the
 * action code given at construction. Code 0 hides the progress indicator, code 1 asks for delayed
 * focus on the inner EditText, and any other code shows the progress indicator. As a Runnable it
 * can be posted to run later, so each branch looks the widget up again at run time.
 */
package app.devices.view;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.EditTextWithProgress;

import app.util2.CommonUtilsKt;

import com.tordaria.zabava.ui.devices.view.RenameDeviceGuidedStepFragment;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class RenameDeviceActions implements Runnable {
    /**
     * Only 0 and 1 have their own branches; every other value, such as 2 or -1, takes the
     * show-progress branch.
     */
    public final int action;
    public final RenameDeviceGuidedStepFragment fragment;

    public RenameDeviceActions(RenameDeviceGuidedStepFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        EditTextWithProgress editTextWithProgress = null;
        // Each action works on the fragment's EditTextWithProgress, if the view is still there
        switch (action) {
            case 0:
                Fragment fragment = this.fragment;
                int i = 0;
                // Throws NullPointerException if the constructor was given a null fragment, before
                // getView is reached.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view = fragment.getView();
                // getView returns null before the fragment's view exists or after it is destroyed;
                // the lookup is then skipped and the branch does nothing.
                if (view != null) {
                    editTextWithProgress = (EditTextWithProgress) view.findViewById(R.id.edit_text_with_progress);
                }
                if (editTextWithProgress != null) {
                    editTextWithProgress.hideProgress();
                }
                return;
            case 1:
                Fragment fragment2 = this.fragment;
                int j = 0;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                View view2 = fragment2.getView();
                if (view2 != null) {
                    editTextWithProgress = (EditTextWithProgress) view2.findViewById(R.id.edit_text_with_progress);
                }
                if (editTextWithProgress != null) {
                    EditText editText = editTextWithProgress.getEditText();
                    // Focus is requested only when both the widget and its inner EditText exist.
                    if (editText != null) {
                        CommonUtilsKt.setFocusDelayedWithDefault(editText, false, 1);
                    }
                }
                return;
            default:
                Fragment fragment3 = this.fragment;
                int k = 0;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                View view3 = fragment3.getView();
                if (view3 != null) {
                    editTextWithProgress = (EditTextWithProgress) view3.findViewById(R.id.edit_text_with_progress);
                }
                if (editTextWithProgress != null) {
                    editTextWithProgress.showProgress();
                }
                return;
        }
    }
}
