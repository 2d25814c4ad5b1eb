/*
 * Details overview row presenter for the EPG details screen, with its own layout, colours and a
 * scrollable description, that ties action selection to the row state. createRowViewHolder builds
 * each holder and points gridListener at that holder's actions row. onStateChanged then re-lays
 * the frame and logo without animation, and lets the listener select actions only while the row is
 * in its full state.
 */
package epg.details

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.leanback.presenter.GridSelectionListener
import app.ui.utils.getAttrColor
import ru.rt.video.app.tw.R

class EpgDetailsOverviewPresenter(channelPresenter: Presenter, viewPool: DetailsOverviewLogoPresenter) :
    FullWidthDetailsOverviewRowPresenter(channelPresenter, viewPool) {

    /**
     * Replaced on every createRowViewHolder call, so it always follows the actions row of the most
     * recently created holder.
     */
    var gridListener: GridSelectionListener? = null

    @LayoutRes
    override fun getLayoutResourceId(): Int {
        return R.layout.epg_details_overview
    }

    override fun onStateChanged(vh: FullWidthDetailsOverviewRowPresenter.ViewHolder, oldState: Int) {
        // Passing false turns animation off, so the frame and logo jump straight to the layout of
        // the new state.
        super.onLayoutOverviewFrame(vh, oldState, false)
        super.onLayoutLogo(vh, oldState, false)

        gridListener?.selectionEnabled = vh.state == FullWidthDetailsOverviewRowPresenter.STATE_FULL
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val vh = super.createRowViewHolder(parent) as FullWidthDetailsOverviewRowPresenter.ViewHolder

        val context = parent.context
        val details = vh.overviewView

        // The !! calls throw if epg_details_overview lacks these ids.
        details.findViewById<View>(R.id.details_background_holder)!!
            .setBackgroundColor(context.getAttrColor(R.color.dark_jungle_green))
        details.findViewById<View>(R.id.details_overview_actions_background)!!
            .setBackgroundColor(context.getAttrColor(R.color.black_50))

        vh.detailsDescriptionViewHolder.view.findViewById<TextView>(R.id.lb_details_description_body)!!.also {
            it.isVerticalScrollBarEnabled = true
            it.movementMethod = ScrollingMovementMethod()
        }

        gridListener = GridSelectionListener(vh.actionsRow as HorizontalGridView)

        return vh
    }
}
