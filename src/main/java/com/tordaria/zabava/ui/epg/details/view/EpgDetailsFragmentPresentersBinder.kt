/*
 * Tells Moxy how to fill the fragment's single presenter field. getPresenterFields returns one
 * binding. Its providePresenter reads three extras from the hosting activity, sets them and empty
 * analytics data on the presenter already injected into the fragment, and returns that presenter.
 * bind then writes the presenter back into the same field.
 */
package com.tordaria.zabava.ui.epg.details.view

import app.analytic.data.ScreenAnalyticData
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter
import app.util3.getBooleanExtra
import app.util3.getSerializableExtra
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.networkdata.data.mediaview.TargetLink

class `EpgDetailsFragment$$PresentersBinder` : PresenterBinder<EpgDetailsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EpgDetailsFragment>> {
        val presenters = ArrayList<PresenterField<in EpgDetailsFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }

    inner class PresenterFieldBinding : PresenterField<EpgDetailsFragment>(
        "presenter",
        null,
        EpgDetailsPresenter::class.java
    ) {

        override fun bind(
            moxyFragment: EpgDetailsFragment,
            presenter: MvpPresenter<*>
        ) {
            moxyFragment.presenter = presenter as EpgDetailsPresenter
        }

        override fun providePresenter(moxyFragment: EpgDetailsFragment): MvpPresenter<*> {
            val targetLink =
                moxyFragment.requireActivity()
                    .getSerializableExtra("TARGET_LINK_EXTRA") as TargetLink
            val isFullScreen =
                moxyFragment.requireActivity()
                    .getBooleanExtra("IS_FULL_SCREEN", false)
            val isNeedOpenPurchaseDialog = moxyFragment.requireActivity()
                .getBooleanExtra("IS_NEED_OPEN_PURCHASE_DIALOG_EXTRA", false)

            // Reuses the fragment's injected presenter, so this works only after injection in
            // onCreate has set that field.
            moxyFragment.presenter.apply {
                this.targetLink = targetLink
                this.isFullScreen = isFullScreen
                this.isNeedOpenPurchaseDialog = isNeedOpenPurchaseDialog
                this.screenAnalytic = ScreenAnalyticData.EmptyScreenData()
            }

            return moxyFragment.presenter
        }
    }
}
