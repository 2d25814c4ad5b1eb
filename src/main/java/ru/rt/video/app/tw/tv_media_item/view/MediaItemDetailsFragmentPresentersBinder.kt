/*
 * Binds the fragment's presenter field for Moxy: a single field binding writes the presenter back
 * to the fragment and, when asked to provide one, configures it from the hosting activity's
 * extras. When the extras are absent, the id defaults to 0 and both flags to false.
 */
package ru.rt.video.app.tw.tv_media_item.view

import app.analytic.data.PageAnalyticData
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter
import app.util3.getBooleanExtra
import app.util3.getIntExtra

class `MediaItemDetailsFragment$$PresentersBinder` :
    PresenterBinder<MediaItemDetailsFragment>() {
    internal inner class PresenterFieldBinding :
        PresenterField<MediaItemDetailsFragment>("presenter", null,
            MediaItemDetailsPresenter::class.java) {
        override fun bind(
            target: MediaItemDetailsFragment,
            presenter: MvpPresenter<*>,
        ) {
            target.presenter = presenter as MediaItemDetailsPresenter
        }

        /**
         * Reuses the presenter already in the fragment's field instead of creating one, so that
         * field must be set first. Example: an id of 42 gives the analytics path media_items/42.
         */
        override fun providePresenter(target: MediaItemDetailsFragment): MvpPresenter<*> {
            val presenter = target.presenter
            val mediaItemId: Int =
                target.requireActivity().getIntExtra("EXTRA_MEDIA_ITEM_ID", 0)
            val isOpenContentInFullscreen: Boolean =
                target.requireActivity().getBooleanExtra("IS_OPEN_CONTENT_IN_FULLSCREEN", false)
            val isNeedOpenPurchaseDialog: Boolean =
                target.requireActivity().getBooleanExtra("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA", false)
            presenter.mediaItemId = mediaItemId
            presenter.isFirstLoad = isOpenContentInFullscreen
            presenter.isLoadingRequested = isNeedOpenPurchaseDialog
            presenter.pendingRequest =
                PageAnalyticData(mediaItemId, null, "media_items/$mediaItemId")
            return presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in MediaItemDetailsFragment>> {
        return arrayListOf(PresenterFieldBinding())
    }
}
