package selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter over selectable items; its holders tell [listener] which item was chosen.
 */
abstract class SelectableItemAdapter(val listener: Listener) : RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder>() {

    interface Listener {
        fun onItemSelected(item: SelectableItem)
    }

    open class ItemViewHolder(view: View, val listener: Listener) : RecyclerView.ViewHolder(view)
}
