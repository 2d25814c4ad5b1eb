package app.search

import com.tordaria.zabava.ui.search.presenter.SearchPresenter
import ru.rt.video.app.networkdata.data.UsageModel

/**
 * Shows the pending karaoke item with the SERVICE usage model and clears it.
 */
class KaraokeResetAction(private val presenter: SearchPresenter) : () -> Unit {
    /**
     * Does nothing when no karaoke item is pending. Clearing it afterwards means a second call
     * does not update the view again.
     */
    override fun invoke() {
        presenter.run {
            karaokeItem?.let { item ->
                viewState.updateKaraokeItem(item.copy(usageModel = UsageModel.SERVICE))
                karaokeItem = null
            }
        }
    }
}
