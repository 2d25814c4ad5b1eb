/*
 * Moves D-pad focus through a list of rows and remembers which item was last focused in each row,
 * so that moving up or down lands on that item again. focusSearch first looks inside the focused
 * row. If nothing is found moving up or down, it jumps to the next or previous row at the
 * remembered index. Otherwise it falls back to the normal RecyclerView search. requestChildFocus
 * records the index that focusSearch reads, keyed by row adapter position. An optional locked view
 * group confines both key events and focus results to its subtree.
 */
package ru.rt.video.app.tw_recycler

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Remembers the index of the focused item inside each row and restores it
 * when focus moves up or down between rows.
 */
internal class RecyclerViewWithCustomFocusLogic(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs, 0) {
    
    /**
     * Called only when an upward search from the row at adapter position 0 finds nothing.
     */
    var rowFocusListener: OnFocusBoundaryListener? = null
    /**
     * While non-null, all key events go to this group, and any focus search result outside its
     * subtree becomes null.
     */
    var lockedFocusOnViewGroup: ViewGroup? = null
    /**
     * Maps a row's adapter position to the index of its last focused view among that row's
     * focusables. It is written by requestChildFocus and read when focus enters a row.
     */
    var rowFocusIndexes: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Set on every focusSearch and reused as the getFocusables direction, so stored and looked-up
     * indexes come from focusables gathered the same way.
     */
    var lastFocusDirection: Int = View.FOCUS_UP

    interface OnFocusBoundaryListener {
        fun onBoundaryReached()
    }

    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        // With a locked group set, this view's own key handling is bypassed entirely.
        return lockedFocusOnViewGroup?.dispatchKeyEvent(keyEvent) ?: super.dispatchKeyEvent(keyEvent)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        lastFocusDirection = direction
        val rowFocusSearchResult: View? = focused
            ?.let { resolveRowPosition(it, outAdapterPositionType = NO_POSITION) }
            ?.let { rowAdapterPosition: Int ->
                val rowView: View? = rowAdapterPosition
                    .let(::findViewHolderForAdapterPosition)
                    ?.itemView

                // Searching inside the row view alone keeps the result within the same row.
                val rowSearchResult: View? = FocusFinder.getInstance()
                    .findNextFocus(rowView as ViewGroup, focused, direction)
                // For example, moving down from row 3 targets row 4 and moving up targets row 2;
                // left and right have no neighbour.
                val neighbourAdapterPosition: Int? = when (direction) {
                    View.FOCUS_UP -> rowAdapterPosition.dec()
                    View.FOCUS_DOWN -> rowAdapterPosition.inc()
                    else -> null
                }

                when { // search for different row if row is found but item is null
                    direction == View.FOCUS_UP || direction == View.FOCUS_DOWN -> {
                        // When nothing is left in this row vertically, the row is entered at its
                        // remembered index, or at its first focusable if no index is stored or the
                        // index is out of range.
                        if (rowSearchResult == null) {
                            (neighbourAdapterPosition ?: NO_POSITION)
                                .let(::findViewHolderForAdapterPosition)
                                ?.itemView
                                ?.let neighbourRow@{ neighbourRowView ->
                                    rowFocusIndexes[neighbourAdapterPosition]?.let { neighbourRowFocusablesIndex ->
                                        neighbourRowView.getFocusables(lastFocusDirection)?.forEachIndexed { viewIndex, view ->
                                            if (neighbourRowFocusablesIndex == viewIndex) {
                                                // The labelled return makes this view the row search
                                                // result and skips the first-focusable fallback.
                                                return@neighbourRow view
                                            }
                                        }
                                    }

                                    neighbourRowView.getFocusables(lastFocusDirection)?.firstOrNull()
                                }
                        } else rowSearchResult
                    }
                    else -> rowSearchResult
                }
            }

        // The normal RecyclerView search covers left/right misses and the case where the neighbour
        // row is not laid out.
        val nextFocusSearchResult: View? = rowFocusSearchResult ?: super.focusSearch(focused, direction)

        lockedFocusOnViewGroup?.let { lockingViewGroup: ViewGroup ->
            val nextFocusedViewIsInLockedChain: Boolean = nextFocusSearchResult?.let { view: View ->
                lockingViewGroup.containsDescendant(view)
            } ?: false

            // Returning null keeps focus where it is.
            if (!nextFocusedViewIsInLockedChain) return@focusSearch null
        }

        // Adapter position of the row currently holding focus, taken before focus moves.
        val oldPosition: Int = getChildAdapterPosition(focusedChild)

        // Only the top row reports reaching the boundary, and only for an upward move.
        if (nextFocusSearchResult == null && oldPosition == 0 && direction == View.FOCUS_UP) {
            rowFocusListener?.onBoundaryReached()
            return null
        }

        nextFocusSearchResult ?: return null

        findContainingItemView(nextFocusSearchResult)?.let { itemView ->
            val adapterPosition: Int = getChildAdapterPosition(itemView)

            // Left/right results are dropped when they land in a different row.
            if (!(direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT || oldPosition == adapterPosition)) {
                return null
            }
            // Switching rows scrolls the new row into view, for example from row 2 to row 5.
            if (oldPosition != adapterPosition) {
                scrollToPosition(adapterPosition)
            }

            // A direct child here is a whole row, so focus goes to the row's item at the
            // remembered index when one matches.
            if (nextFocusSearchResult.parent == this) {
                val rowFocusIndex = resolveRowPosition(nextFocusSearchResult, outAdapterPositionType = NO_POSITION)
                nextFocusSearchResult.getFocusables(direction).forEachIndexed { index: Int, view: View ->
                    if (index == rowFocusIndexes[rowFocusIndex]) {
                        return@focusSearch view
                    }
                }
            }

            return nextFocusSearchResult
        }

        return null
    }

    /**
     * super runs first so focus is updated before its index is recorded.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        focused ?: return

        // Stays null when focused is not among the row's focusables, and then the stored index is
        // left unchanged.
        var columnFocusIndex: Int? = null
        val rowFocusIndex = resolveRowPosition(focused, outAdapterPositionType = NO_POSITION)

        findViewHolderForAdapterPosition(resolveRowPosition(focused, outAdapterPositionType = NO_POSITION))?.itemView
            ?.getFocusables(lastFocusDirection)
            ?.forEachIndexed { i: Int, view: View ->
                if (view == focused && columnFocusIndex == null) {
                    // The check for null keeps the first match if a view appears twice.
                    columnFocusIndex = i
                }
            }

        if (rowFocusIndexes[rowFocusIndex] != columnFocusIndex && columnFocusIndex != null) {
            rowFocusIndexes[rowFocusIndex] = columnFocusIndex!!
        }
    }

    fun setOnFocusChangeBetweenRowListener(listener: OnFocusBoundaryListener) {
        rowFocusListener = listener
    }

    /**
     * Depth-first search through every nested child group; true only for views below this group,
     * never for the group itself.
     */
    private fun ViewGroup.containsDescendant(view: View): Boolean {
        children.forEach { item ->
            if (item == view) return true
            if (item is ViewGroup) {
                if (item.childCount > 0 && item.containsDescendant(view)) {
                    return true
                }
            }
        }

        return false
    }

    /** Adapter position of the item containing [view], or [outAdapterPositionType] if there is none. */
    private fun resolveRowPosition(view: View, outAdapterPositionType: Int = NO_POSITION): Int =
        findContainingItemView(view)
            ?.let(::getChildAdapterPosition)
            ?.takeIf { it != NO_POSITION }
            ?: outAdapterPositionType
}
