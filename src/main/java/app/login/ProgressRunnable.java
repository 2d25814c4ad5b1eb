/*
 * Runnable that hides or shows the spinner of the step-one fragment's edit field. Kind 0 hides and
 * any other kind shows. Both paths look the widget up when run, so the runnable holds only the
 * fragment.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.leanback.widget.EditTextWithProgress;

import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragment;

import ru.rt.video.app.tw.R;

public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final AuthorizationStepOneFragment fragment;

    public ProgressRunnable(AuthorizationStepOneFragment authorizationStepOneFragment, int i) {
        this.kind = i;
        this.fragment = authorizationStepOneFragment;
    }

    @Override
    public final void run() {
        // Kind is fixed at construction: 0 hides progress, every other value shows it.
        switch (this.kind) {
            case 0:
                AuthorizationStepOneFragment authorizationStepOneFragment = this.fragment;
                Intrinsics.checkNotNullParameter(authorizationStepOneFragment, "this$0");
                View view = authorizationStepOneFragment.getView();
                // getView returns null once the fragment's view is gone, and findViewById can also
                // return null. Either case ends in a silent return without touching progress.
                EditTextWithProgress editTextWithProgress = (EditTextWithProgress) (view == null ? null : view.findViewById(R.id.edit_text_with_progress));
                if (editTextWithProgress != null) {
                    editTextWithProgress.hideProgress();
                    return;
                }
                return;
            default:
                AuthorizationStepOneFragment authorizationStepOneFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(authorizationStepOneFragment2, "this$0");
                View view2 = authorizationStepOneFragment2.getView();
                EditTextWithProgress editTextWithProgress2 = (EditTextWithProgress) (view2 == null ? null : view2.findViewById(R.id.edit_text_with_progress));
                // Same null-guarded lookup as the hide branch, then showProgress.
                if (editTextWithProgress2 != null) {
                    editTextWithProgress2.showProgress();
                    return;
                }
                return;
        }
    }
}
