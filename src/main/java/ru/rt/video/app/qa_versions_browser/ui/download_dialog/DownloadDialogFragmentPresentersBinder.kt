/*
 * Connects DownloadDialogFragment to Moxy's presenter machinery. Its single PresenterField
 * describes the fragment's presenter field, builds a DownloadDialogPresenter from the release info
 * stored under PARAM_VERSION_INFO, and assigns the presenter instance back to the fragment.
 */
package ru.rt.video.app.qa_versions_browser.ui.download_dialog

import app.release.AppReleaseInfo
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DownloadDialogFragment$$PresentersBinder` : PresenterBinder<DownloadDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DownloadDialogFragment>> {
        // Sized for exactly one entry, since the fragment has a single injected presenter.
        return ArrayList<PresenterField<in DownloadDialogFragment>>(1)
            .apply { add(PresenterFieldBinding()) }
    }

    inner class PresenterFieldBinding : PresenterField<DownloadDialogFragment>("presenter", null, DownloadDialogPresenter::class.java) {

        override fun bind(fragment: DownloadDialogFragment, presenter: MvpPresenter<*>) {
            // Moxy passes the presenter as a generic MvpPresenter, so it is cast before being
            // stored in the fragment's lateinit field.
            fragment.presenter = presenter as DownloadDialogPresenter
        }

        override fun providePresenter(fragment: DownloadDialogFragment): DownloadDialogPresenter {
            // The release shown by the presenter comes only from the fragment arguments, so they
            // must hold a Serializable AppReleaseInfo before the presenter is created.
            return DownloadDialogPresenter(fragment.arguments?.getSerializable(DownloadDialogFragment.PARAM_VERSION_INFO) as AppReleaseInfo)
        }
    }
}
