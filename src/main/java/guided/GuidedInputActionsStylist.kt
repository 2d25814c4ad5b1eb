package guided

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

/**
 * Actions stylist for a step with an editable action: every change of an editable title is
 * written to its action's title and reported to actionListener while the user types.
 */
class GuidedInputActionsStylist : GuidedActionsStylist() {

    /** Told about every text change of an editable action. */
    interface ActionListener {
        fun onActionTextChanged(action: GuidedAction)
    }

    var actionListener: ActionListener? = null

    override fun onBindViewHolder(vh: ViewHolder, action: GuidedAction) {
        // A recycled view keeps the watcher of its former action: drop it before the bind sets the
        // new title (which would otherwise report a change while the list lays out).
        for (view in listOf(vh.editableTitleView, vh.titleView)) {
            (view?.getTag(WATCHER_TAG_KEY) as? TextWatcher)?.let { view.removeTextChangedListener(it); view.setTag(WATCHER_TAG_KEY, null) }
        }
        super.onBindViewHolder(vh, action)
        if (!action.isEditable) return
        val editText: TextView = vh.editableTitleView ?: vh.titleView ?: return
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                action.title = s?.toString() ?: ""
                actionListener?.onActionTextChanged(action)
            }
        }
        editText.addTextChangedListener(watcher)
        editText.setTag(WATCHER_TAG_KEY, watcher)
    }

    private companion object {
        /** A tag key of the app's id range that no layout uses. */
        val WATCHER_TAG_KEY = androidx.leanback.R.id.guidedactions_item_title
    }
}
