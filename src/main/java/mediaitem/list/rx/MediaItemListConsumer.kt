/*
 * Handles each value of an Rx stream for MediaItemListPresenter by a type code fixed at
 * construction, forwarding results to the presenter's view state. Depending on the code, it loads
 * filter tabs, delivers a MediaView, or passes on a first or next page of items. Any other code
 * treats the value as a Throwable and shows an error message. The code must match what the stream
 * emits, since each branch casts t without a check.
 */
package mediaitem.list.rx

import app.mediaitem.filter.FilterItem
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter
import io.reactivex.functions.Consumer
import logging.Logger2
import ru.rt.video.app.networkdata.data.MediaItemList
import ru.rt.video.app.networkdata.data.mediaview.MediaView

class MediaItemListConsumer<T>(private val presenter: MediaItemListPresenter, private val type: Int) : Consumer<T> {

    override fun accept(t: T) {
        when (type) {
            0 -> {
                val filterItems = presenter.getFilterTabs()
                val selectedPosition =
                    filterItems.indexOfFirst { (it.data as FilterItem).filterData.selectedItem != null }

                presenter.viewState.onLoadStarted(filterItems, selectedPosition)
            }

            1 -> {
                presenter.viewState.onMediaViewResult(t as MediaView)
                presenter.reportScreenOpened()
            }

            2 -> {
                val e = t as Throwable

                Logger2.error(e, "error loading mediaItems")
                presenter.viewState.onLoadError(presenter.errorMessageResolver.getErrorMessage(e))
            }

            3 -> {
                val (totalCount, mediaItems) = t as MediaItemList
                // Exactly 30 items sets isFirstLoad true, which the log reports as can load more;
                // 29 or 31 items set it false.
                presenter.isFirstLoad = mediaItems.size == 30

                presenter.viewState.onLoadResult(
                        presenter.getFilterTabs(), mediaItems
                    )

                Logger2.debug(
                    "${mediaItems.size} items loaded, total $totalCount, can load more: ${presenter.isFirstLoad}"
                )
            }

            4 -> {
                val e = t as Throwable

                Logger2.error(e, "error loading mediaItems")
                presenter.viewState.onLoadError(presenter.errorMessageResolver.getErrorMessage(e))
            }

            5 -> {
                val (totalCount, mediaItems) = t as MediaItemList
                presenter.isFirstLoad = mediaItems.size == 30

                presenter.viewState.onLoadResult(
                        presenter.getFilterTabs(), mediaItems
                    )

                Logger2.debug(
                    "${mediaItems.size} items loaded, total $totalCount, can load more: ${presenter.isFirstLoad}"
                )
            }

            6 -> {
                val e = t as Throwable

                Logger2.warn(e, "error loading mediaItems")
                presenter.viewState.onLoadError(presenter.errorMessageResolver.getErrorMessage(e))
            }

            7 -> {
                // Ignores the value and only reports the screen as opened.
                presenter.reportScreenOpened()
            }

            8 -> {
                val (_, mediaItems) = t as MediaItemList
                presenter.isFirstLoad = mediaItems.size == 30

                // Adds the items as a next page through onLoadMoreResult, without refreshing the
                // filter tabs as the other list branches do.
                presenter.viewState.onLoadMoreResult(mediaItems)

                Logger2.debug("${mediaItems.size} more items loaded,can load more: ${presenter.isFirstLoad}")
            }

            else -> {
                // Unmatched codes cast the value as a Throwable and log it as a warning, as code 6
                // does, rather than as an error.
                val e = t as Throwable

                Logger2.warn(e, "error loading mediaItems")
                presenter.viewState.onLoadError(presenter.errorMessageResolver.getErrorMessage(e))
            }
        }
    }

}
