/*
 * Binds the logo area of a details overview row. It inflates its own layout, copies the row's
 * image drawable into it, and shows or hides a promo label and an end-date label. The three
 * mutable fields are read on every bind, so changes take effect only when the row is bound again.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ui.click.inflate
import app.ui.click.makeGone
import app.ui.click.makeVisible
import ru.rt.video.app.tw.R

import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.Presenter

class MediaItemOverviewPresenter : DetailsOverviewLogoPresenter() {

    /**
     * Both flags matter only while _endDate is non-null. With a null date, both labels are hidden
     * whatever the flags say.
     */
    var _promoVisible = true
    var _endDateVisible = true
    var _endDate: String? = null

    override fun onCreateView(parent: ViewGroup): View {
        val logoView = parent.inflate(R.layout.media_item_details_logo)
        return logoView
    }

    /**
     * The item must be a DetailsOverviewRow. Any other item, including null, makes the cast below throw.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val row: DetailsOverviewRow = item as DetailsOverviewRow
        // Labels are shown only when an end date is set
        when {
            // Example: with _endDate set, _promoVisible false and _endDateVisible true, the promo
            // label is hidden and the end-date label shows the date text.
            _endDate != null -> {
                if (_promoVisible) {
                    viewHolder.view.findViewById<TextView>(R.id.promoLabel)!!.makeVisible()
                } else {
                    viewHolder.view.findViewById<TextView>(R.id.promoLabel)!!.makeGone()
                }
                if (_endDateVisible) {
                    viewHolder.view.findViewById<TextView>(R.id.endDateLabel)!!.setText(_endDate)
                    viewHolder.view.findViewById<TextView>(R.id.endDateLabel)!!.makeVisible()
                } else {
                    viewHolder.view.findViewById<TextView>(R.id.endDateLabel)!!.makeGone()
                }
            }
            else -> {
                viewHolder.view.findViewById<TextView>(R.id.endDateLabel)!!.makeGone()
                viewHolder.view.findViewById<TextView>(R.id.promoLabel)!!.makeGone()
            }
        }

        viewHolder.view.findViewById<ImageView>(R.id.details_overview_image)!!
                .setImageDrawable(row.imageDrawable)

        (viewHolder as DetailsOverviewLogoPresenter.ViewHolder).run {
            // The parent is told the logo is bound only when the base check accepts the row's
            // image. The cast above throws for any holder that is not a
            // DetailsOverviewLogoPresenter.ViewHolder.
            if (this@MediaItemOverviewPresenter.isBoundToImage(this, row)) {
                parentPresenter.notifyOnBindLogo(parentViewHolder)
            }
        }
    }
}
