/*
 * Binds the fragment's presenter field for the MVP library through one PresenterField named
 * "presenter". When asked for a presenter, it takes the presenter already injected into the
 * fragment, fills it from the activity's intent extras, and returns that same instance. Bind then
 * stores it back into the field.
 */
package com.tordaria.zabava.ui.mediaitem.list.view

import android.os.Bundle
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter
import app.mediaitem.filter.FilterDataItem
import app.mediaitem.filter.GenreFilterDataItem
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.rt.video.app.networkdata.data.Genre

class `MediaItemListFragment$$PresentersBinder` : PresenterBinder<MediaItemListFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in MediaItemListFragment>> {
        return mutableListOf(PresenterBinding())
    }

    inner class PresenterBinding : PresenterField<MediaItemListFragment>(
        "presenter", null, MediaItemListPresenter::class.java
    ) {
        override fun bind(target: MediaItemListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as MediaItemListPresenter
        }

        /**
         * Requires the fragment's injected presenter to be set already, as onCreate does before
         * super.onCreate.
         */
        override fun providePresenter(target: MediaItemListFragment): MvpPresenter<*> {
            with(target.presenter) {
                // When there are no extras, an empty bundle is used, so every key below falls back
                // to its default.
                val bundle: Bundle = target.requireActivity().intent.extras ?: Bundle.EMPTY
                collectionId = bundle.getInt("EXTRA_COLLECTION_ID", -1)
                // Unlike the other ids, the category defaults to 1 rather than -1.
                categoryId = bundle.getInt("EXTRA_CATEGORY_ID", 1)
                selectedFilterId = bundle.getInt("EXTRA_GENRE_ID", -1)
                loadWithoutFilters = bundle.getBoolean("EXTRA_FROM_TARGET", false)
                // Without a serialized filter item, a genre item is built from selectedFilterId, which is
                // -1 when no genre id was passed.
                filterDataItem = bundle.getSerializable("EXTRA_FILTER_DATA_ITEM")
                    ?.run { this as FilterDataItem }
                    ?: GenreFilterDataItem(Genre(selectedFilterId, "", 0))
                // Returns the injected instance rather than creating a new one.
                return this
            }
        }
    }
}
