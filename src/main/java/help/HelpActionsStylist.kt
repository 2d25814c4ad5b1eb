/*
 * Wraps the leanback actions list in a vertical LinearLayout with a TextView header on top.
 * headerTitle outlives the view, while headerView exists only between onCreateView and
 * onDestroyView; showTitle copies one into the other from both onCreateView and setHeaderTitle.
 */
package help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.GuidedActionsStylist
import ru.rt.video.app.tw.R

/**
 * The help screen's action list with a header line above it. The header stays hidden until a
 * title is set; a title set before the view exists is shown once it is created.
 */
class HelpActionsStylist : GuidedActionsStylist() {

    private var headerTitle: CharSequence? = null
    private var headerView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val actionsView = super.onCreateView(inflater, container)
        val header = TextView(inflater.context)
        val res = inflater.context.resources
        // Start padding adds the list's and an item's start padding; top padding is
        // offset_header_guided_step.
        header.setPadding(res.getDimensionPixelSize(R.dimen.lb_guidedactions_list_padding_start) + res.getDimensionPixelSize(R.dimen.lb_guidedactions_item_start_padding),
                res.getDimensionPixelSize(R.dimen.offset_header_guided_step), 0, 0)
        headerView = header
        showTitle(header)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 lets the actions list take all the height the header leaves.
            addView(actionsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onDestroyView() {
        // The title stays in headerTitle, so the next onCreateView shows it again.
        headerView = null
        super.onDestroyView()
    }

    fun setHeaderTitle(title: CharSequence) {
        headerTitle = title
        headerView?.let { showTitle(it) }
    }

    private fun showTitle(view: TextView) {
        view.text = headerTitle
        // A null or empty title hides the header with GONE, so it takes no space.
        view.visibility = if (headerTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
