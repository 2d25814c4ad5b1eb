/*
 * Styles a bottom sheet dialog when it appears: the sheet container turns transparent, fully
 * expanded and focused, then the fragment's root view is centred horizontally.
 */
package app.downloaddialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.rt.video.app.qa_versions_browser.ui.download_dialog.DownloadDialogFragment
import ru.rt.video.app.tw.R

class DialogShowListener(val dialog: Dialog, val fragment: DownloadDialogFragment) :
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // as? yields null if the dialog has no such view or it is not a FrameLayout, and each
        // sheet step below is then skipped.
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheet?.requestFocus()

        // устанавливаем диалог в центр по горизонтали
        val params = fragment.requireView().layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER_HORIZONTAL
        // Reassigning the params makes the view apply the new gravity; requireView throws without
        // a view, and the cast needs a FrameLayout parent.
        fragment.requireView().layoutParams = params
    }
}
