/*
 * One click listener class serves two buttons of a DownloadDialogFragment, chosen by the action
 * code given at construction.
 */
package app.downloaddialog;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.rt.video.app.qa_versions_browser.ui.download_dialog.DownloadDialogFragment;
import ru.rt.video.app.qa_versions_browser.ui.download_dialog.DownloadDialogPresenter;

public final class DownloadDialogClickListener implements View.OnClickListener {
    public final DownloadDialogFragment fragment;
    public final int action;

    public DownloadDialogClickListener(DownloadDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialogFragment fragment;
        switch (action) {
            // Action 0 only closes the dialog.
            case 0:
                fragment = this.fragment;
                DownloadDialogFragment.Companion companion = DownloadDialogFragment.Companion;
                // Throws if the listener was built with a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                break;
            // Every other code sends notifyDownloadClickAndClose with the presenter's releaseInfo
            // through the presenter's view state. It is a one-execution command, so it runs once
            // and waits for a view if none is attached.
            default:
                fragment = this.fragment;
                DownloadDialogFragment.Companion companion2 = DownloadDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DownloadDialogPresenter presenter = ((DownloadDialogFragment) fragment).presenter;
                presenter.getViewState().notifyDownloadClickAndClose(presenter.releaseInfo);
                break;
        }
    }
}
