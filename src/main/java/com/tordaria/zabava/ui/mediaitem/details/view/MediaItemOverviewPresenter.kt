package com.tordaria.zabava.ui.mediaitem.details.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.common.app.core.ui.utils.extensions.inflate
import com.common.app.core.ui.utils.extensions.makeGone
import com.common.app.core.ui.utils.extensions.makeVisible
import com.tordaria.zabava.resources.R

import r0.m.v.f0
import r0.m.v.g0_2
import r0.m.v.m2

class MediaItemOverviewPresenter : f0() {

    var _promoVisible = true
    var _endDateVisible = true
    var _endDate: String? = null

    override fun l(parent: ViewGroup): View {
        val logoView = parent.inflate(R.layout.media_item_details_logo)
        return logoView
    }

    /**
     * The item must be a g0_2. Any other item, including null, makes the cast below throw.
     */
    override fun e(viewHolder: m2.a, item: Any?) {
        val row: g0_2 = item as g0_2
        // Labels are shown only when an end date is set
        when {
            // Both labels get an explicit visibility in every branch, so a reused view never keeps
            // a label from an earlier item.
            _endDate != null -> {
                if (_promoVisible) {
                    viewHolder.a_5.findViewById<TextView>(R.id.promoLabel).makeVisible()
                } else {
                    viewHolder.a_5.findViewById<TextView>(R.id.promoLabel).makeGone()
                }
                if (_endDateVisible) {
                    // The text is set before the label is made visible, so it never shows stale
                    // text.
                    viewHolder.a_5.findViewById<TextView>(R.id.endDateLabel).setText(_endDate)
                    viewHolder.a_5.findViewById<TextView>(R.id.endDateLabel).makeVisible()
                } else {
                    viewHolder.a_5.findViewById<TextView>(R.id.endDateLabel).makeGone()
                }
            }
            else -> {
                viewHolder.a_5.findViewById<TextView>(R.id.endDateLabel).makeGone()
                viewHolder.a_5.findViewById<TextView>(R.id.promoLabel).makeGone()
            }
        }

        viewHolder.a_5.findViewById<ImageView>(R.id.details_overview_image)
                .setImageDrawable(row.e)

        (viewHolder as f0.a).run {
            if (this@MediaItemOverviewPresenter.k(row)) {
                b.H(c)
            }
        }
    }
}
