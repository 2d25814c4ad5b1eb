package app.mediablock

import android.view.ViewGroup
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ConfigurableListRowPresenter

/**
 * Row presenter for the service list with no spacing between cards.
 */
class ServiceListRowPresenter : ConfigurableListRowPresenter(0, false) {

    override fun createRowViewHolder(group: ViewGroup): RowPresenter.ViewHolder {
        // The cast fails unless super.k returns a ListRowPresenter.ViewHolder; horizontal spacing is then forced to
        // zero.
        val viewHolder = super.createRowViewHolder(group) as ListRowPresenter.ViewHolder
        viewHolder.gridView.setHorizontalSpacing(0)
        return viewHolder
    }
}
