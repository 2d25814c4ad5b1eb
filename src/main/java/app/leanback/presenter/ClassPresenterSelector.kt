package app.leanback.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.ConfigurableListRowPresenter
import androidx.leanback.widget.Row

class ClassPresenterSelector(val defaultPresenter: RowPresenter) : PresenterSelector() {
    val presenterMap = HashMap<Class<*>, RowPresenter>()
    val rowPresenterMap = HashMap<Class<out Row>, RowPresenter>()

    /** [rowPresenterMap] under the name the media item list screen fills it by. */
    val rowPresenters: HashMap<Class<out Row>, RowPresenter>
        get() = rowPresenterMap

    /** [rowPresenterMap] under the name the exchange screen fills it by. */
    val classPresenters: HashMap<Class<out Row>, RowPresenter>
        get() = rowPresenterMap

    /**
     * A presenter registered for the item's exact class in rowPresenterMap wins. Otherwise a
     * non-empty ListRow uses presenterMap keyed by its first entry's class. Everything else gets
     * defaultPresenter.
     */
    override fun getPresenter(item: Any?): Presenter {
        var presenter: Presenter?
        val adapter: ObjectAdapter

        // A null item is not accepted, because the cast to Class<*> throws.
        presenter = rowPresenterMap[item?.javaClass as Class<*>]
        if (presenter == null) {
            if (item is ListRow) {
                adapter = item.adapter
                if (adapter.size() > 0) {
                    presenter = presenterMap[adapter.get(0).javaClass]
                    if (presenter != null) {
                        return presenter
                    }

                    // This changes the shared default presenter on each lookup: y becomes true
                    // above 6 entries and false at 6 or fewer.
                    if (defaultPresenter is ConfigurableListRowPresenter) {
                        defaultPresenter.y = adapter.size() > 6
                    }
                }
            }

            presenter = defaultPresenter
        }

        return presenter
    }

    /**
     * Only rowPresenterMap values are listed. defaultPresenter and presenterMap entries are not
     * included.
     */
    override fun getPresenters(): Array<Presenter> {
        return rowPresenterMap.values.toTypedArray<Presenter>()
    }
}
