/*
 * Binds SetRatingFragment's single presenter field for Moxy, and bind stores the presenter Moxy
 * hands back. providePresenter does not create a presenter: it fills the fragment's existing one
 * from the hosting activity's intent extras and returns it.
 */
package com.tordaria.zabava.ui.rating.view

import com.tordaria.zabava.ui.rating.presenter.SetRatingPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.networkdata.data.MediaItemType

class `SetRatingFragment$$PresentersBinder` : PresenterBinder<SetRatingFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SetRatingFragment>> {
        val presenters = ArrayList<PresenterField<in SetRatingFragment>>(1)
        presenters.add(PresenterBinding())
        return presenters
    }

    inner class PresenterBinding : PresenterField<SetRatingFragment>(
        "presenter", null, SetRatingPresenter::class.java
    ) {

        override fun bind(target: SetRatingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as SetRatingPresenter
        }

        override fun providePresenter(target: SetRatingFragment): SetRatingPresenter {
            return target.presenter.apply {
                // The !! throws when the intent carries no extras at all.
                lastRating = target.requireActivity().intent.extras
                    ?.getInt("MEDIA_ITEM_ID")!!
                mediaItemType = target.requireActivity().intent.extras
                    ?.getSerializable("MEDIA_ITEM_TYPE") as MediaItemType
                // PREVIOUS_RATING becomes -1 both when the key is missing and when there are no
                // extras.
                rating = target.requireActivity().intent.extras
                    ?.getInt("PREVIOUS_RATING", -1) ?: -1
            }
        }
    }
}
