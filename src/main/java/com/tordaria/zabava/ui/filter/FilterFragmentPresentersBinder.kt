/*
 * Connects FilterFragment's presenter field to Moxy. When Moxy needs a presenter, providePresenter
 * takes the instance already injected into the fragment, sets its screen analytics and loads the
 * filter categories from the fragment arguments. bind then writes the presenter that Moxy keeps
 * back into the field.
 */
package com.tordaria.zabava.ui.filter

import app.analytic.data.ScreenAnalyticData
import ui.filter.items.FilterCategoryItem
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.tw.R

class `FilterFragment$$PresentersBinder` : PresenterBinder<FilterFragment>() {

    inner class FilterPresenterField : PresenterField<FilterFragment>(
        "presenter",
        null,
        FilterPresenter::class.java
    ) {
        override fun bind(fragment: FilterFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as FilterPresenter
        }

        override fun providePresenter(fragment: FilterFragment): MvpPresenter<*> {
            val presenter = fragment.presenter
            presenter.defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                AnalyticScreenLabelTypes.MANAGEMENT,
                fragment.getString(R.string.filter_fragment_title)
            )
            // arguments!! throws when the fragment has no arguments, and the cast fails when the
            // extra is not a List; toMutableList gives the presenter its own list to edit in
            // place.
            presenter.filters =
                (fragment.arguments!!.getSerializable("EXTRA_COLLECTION_DICTIONARY_ITEM") as List<FilterCategoryItem>).toMutableList()
            return presenter
        }
    }

    override fun getPresenterFields() =
        ArrayList<PresenterField<in FilterFragment>>(1).also {
            it.add(FilterPresenterField())
        }
}
