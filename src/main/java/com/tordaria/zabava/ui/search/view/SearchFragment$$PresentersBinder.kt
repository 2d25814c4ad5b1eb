/*
 * Lets the Moxy framework give SearchFragment its presenter. The binder lists a single field, and
 * that field hands back the fragment's own searchPresenter after setting its query from the
 * activity's "EXTRA_QUERY" extra. On bind, it writes the presenter back into the fragment.
 */
package com.tordaria.zabava.ui.search.view

import com.tordaria.zabava.ui.search.presenter.SearchPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.util3.getStringExtra

class `SearchFragment$$PresentersBinder` : PresenterBinder<SearchFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SearchFragment>> {
        return mutableListOf(SearchPresenterField())
    }

    inner class SearchPresenterField : PresenterField<SearchFragment>(
        "searchPresenter",
        null,
        SearchPresenter::class.java
    ) {

        override fun bind(view: SearchFragment, presenter: MvpPresenter<*>) {
            view.searchPresenter = presenter as SearchPresenter
        }

        override fun providePresenter(view: SearchFragment): MvpPresenter<*> {
            return view.searchPresenter.apply {
                // The fragment's searchPresenter must already be assigned when this runs, or
                // reading the lateinit property throws.
                searchQuery = view.requireActivity().getStringExtra("EXTRA_QUERY", "")
            }
        }
    }
}
