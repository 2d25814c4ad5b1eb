/*
 * Shows a bottom sheet with one release's name, code, size and upload time, and offers cancel and
 * download buttons. A Moxy presenter is injected into the presenter field and calls back through
 * DownloadDialogView: showVersionInfo fills the bound views, and notifyDownloadClickAndClose hands
 * the release to the caller's action and dismisses the sheet. The caller supplies that action as a
 * Serializable under PARAM_DOWNLOAD_CLICK_ACTION, and it is read when the dialog is created. The
 * view is inflated in onCreateView and bound again lazily through ViewBindingFactory once it
 * exists.
 */
package ru.rt.video.app.qa_versions_browser.ui.download_dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import viewext.setThrottledClickListener
import databinding.DownloadDialogBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.downloaddialog.DialogShowListener
import app.downloaddialog.DownloadDialogClickListener
import app.downloaddialog.DownloadDialogView
import app.release.AppReleaseInfo
import app.release2.ReleaseInfo
import moxy.MvpBottomSheetDialogFragment
import moxy.presenter.InjectPresenter
import ru.rt.video.app.tw.R
import java.text.SimpleDateFormat
import java.util.Locale

class DownloadDialogFragment : MvpBottomSheetDialogFragment(), DownloadDialogView {

    companion object {
        const val PARAM_VERSION_INFO = "PARAM_VERSION_INFO"
        const val PARAM_DOWNLOAD_CLICK_ACTION = "PARAM_DOWNLOAD_CLICK_ACTION"
    }

    @InjectPresenter
    lateinit var presenter: DownloadDialogPresenter
    /**
     * Formats upload times as day.month.year and 24-hour hours:minutes, using the device locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    private val viewBinding by viewBinding(ViewBindingFactory())

    /**
     * Stays null until onCreateDialog reads it from the arguments.
     */
    private var downloadClickAction: ((AppReleaseInfo) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun showVersionInfo(releaseInfo: ReleaseInfo) {
        with(viewBinding) {
            // A release named 1.2 with code 45 is shown as "1.2(45)".
            versionNameView.text = "${releaseInfo.name}(${releaseInfo.code})"
            versionSizeView.text = releaseInfo.size
            versionUploadedView.text = dateFormat.format(releaseInfo.uploadedAt)
        }
    }

    override fun notifyDownloadClickAndClose(releaseInfo: AppReleaseInfo) {
        // If no action was set, the dialog is only dismissed.
        downloadClickAction?.invoke(releaseInfo)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // DialogShowListener receives both the dialog and this fragment when the sheet is shown.
        dialog.setOnShowListener(DialogShowListener(dialog, this))
        @Suppress("UNCHECKED_CAST")
        downloadClickAction = arguments?.getSerializable(PARAM_DOWNLOAD_CLICK_ACTION) as (AppReleaseInfo) -> Unit
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it to the container, and the fragment adds it
        // itself.
        return DownloadDialogBinding.bind(inflater.inflate(R.layout.download_dialog, container, false)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // the second argument tells the listener which button was clicked
            cancel.setThrottledClickListener(DownloadDialogClickListener(this@DownloadDialogFragment, 0))
            download.setThrottledClickListener(DownloadDialogClickListener(this@DownloadDialogFragment, 1))
        }
    }

    /**
     * Binds to the fragment's existing root view, so it works only after onCreateView has returned
     * a view.
     */
    private class ViewBindingFactory : (Fragment) -> DownloadDialogBinding {
        override fun invoke(fragment: Fragment) = DownloadDialogBinding.bind(fragment.requireView())
    }
}
