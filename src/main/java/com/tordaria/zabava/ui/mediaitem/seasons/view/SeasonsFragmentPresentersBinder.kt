/*
 * Supplies the fragment's single presenter field to the presenter framework. providePresenter does
 * not create a presenter. It fills the one already held in target.presenter with the media item
 * details and the highlighted season, both read from the host activity's intent extras, and with
 * analytic screen data built from those details. It then returns that same instance. bind casts
 * whatever presenter it gets back to SeasonsPresenter and stores it on the fragment.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view

import app.analytic.data.ScreenAnalyticData
import app.util3.getSerializableExtra
import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import mediaitem.MediaItemDetails
import ru.rt.video.app.networkdata.data.Season

class `SeasonsFragment$$PresentersBinder` : PresenterBinder<SeasonsFragment>() {
    inner class SeasonPresenterField : PresenterField<SeasonsFragment>("presenter", null, SeasonsPresenter::class.java) {
        override fun bind(target: SeasonsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SeasonsPresenter
        }

        override fun providePresenter(target: SeasonsFragment): MvpPresenter<*> {
            var presenter = target.presenter

            // The cast to a non-null MediaItemDetails fails if the extra is absent, while the
            // highlight season extra may be null.
            val bundle = target.requireActivity().getSerializableExtra("extra_media_item_data") as MediaItemDetails
            val highlightSeason = target.requireActivity().getSerializableExtra("extra_highlight_season")  as Season?

            presenter.mediaItemData = bundle
            // With no highlighted season, the first entry of presenter.seasons is chosen, so
            // seasons must be non-empty at this point.
            presenter.selectedSeason = highlightSeason ?: presenter.seasons[0]
            // For example, a media item id of 42 gives the path user/seasons&series_id=42.
            val path = "user/seasons&series_id=${bundle.mediaItemFullInfo.id}"
            val screenData = ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.ADDITIONAL, bundle.mediaItemFullInfo.name, path)
            presenter.screenAnalytic = screenData

            return presenter
        }
    }

    /**
     * The list holds exactly one field, the presenter field.
     */
    override fun getPresenterFields(): List<PresenterField<in SeasonsFragment>> {
        val presenters = ArrayList<PresenterField<in SeasonsFragment>>(1)
        presenters.add(SeasonPresenterField())
        return presenters
    }
}
