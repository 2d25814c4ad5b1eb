package app.dortalor

import android.view.ViewGroup
import androidx.leanback.widget.c2_2
import androidx.leanback.widget.c3_2
import androidx.leanback.widget.j0_2

/**
 * Row presenter for the service list with no spacing between cards.
 */
class ServiceListRowPresenter : j0_2(0, false) {

    override fun k(group: ViewGroup): c3_2.b_2 {
        // The cast fails unless super.k returns a c2_2.e_2; horizontal spacing is then forced to
        // zero.
        val viewHolder = super.k(group) as c2_2.e_2
        viewHolder.o.setHorizontalSpacing(0)
        return viewHolder
    }
}
