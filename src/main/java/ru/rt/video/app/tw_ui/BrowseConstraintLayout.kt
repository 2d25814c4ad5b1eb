/*
 * Steers D-pad focus inside a playback screen layout. requestChildFocus records three things:
 * which direct child holds focus, the last focused view inside the controls dock or ad purchase
 * child, and which of two listener-provided bars was focused. addFocusables,
 * onRequestFocusInDescendants and focusSearch then read these fields to send focus back to the
 * remembered place, mainly on upward moves. The stored controls view is one-shot, because reading
 * it through consumeLastFocusedControls clears it.
 */
package ru.rt.video.app.tw_ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.leanback.widget.TransportHolderListener
import ru.rt.video.app.tw.R

class BrowseConstraintLayout : ConstraintLayout {
    private var saveLastControlBarListener: SaveLastControlBarListener? = null
    /**
     * Index of the direct child that last took focus, or -1 before any child has. It comes from
     * indexOfChild, so it is also -1 when the child is not found, and readers check it against
     * childCount before use.
     */
    private var focusedChildIndex = -1
    /**
     * Focused view inside the controls dock or ad purchase child. It is cleared when the progress
     * bar takes focus or when it is consumed.
     */
    private var lastFocusedControls: View? = null
    private var lastFocusedBar: View? = null

    /**
     * Returns the stored controls view and clears it, so each stored value is handed out at most
     * once.
     */
    private fun consumeLastFocusedControls(): View? {
        val view = lastFocusedControls
        lastFocusedControls = null
        return view
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun addFocusables(views: ArrayList<View>, direction: Int, focusableMode: Int) {
        // On upward moves, if views already holds candidates and the remembered index is in range,
        // only that child is added. Otherwise the remembered bar supplies its focusables, and the
        // default set is used when no bar was recorded.
        if (direction == View.FOCUS_UP) {
            val childCount = childCount
            if (focusedChildIndex >= 0 && focusedChildIndex < childCount && views.isNotEmpty()) {
                views.add(getChildAt(focusedChildIndex))
            } else {
                lastFocusedBar?.addFocusables(views, direction, focusableMode) ?: super.addFocusables(
                    views,
                    direction,
                    focusableMode
                )
            }
        } else super.addFocusables(views, direction, focusableMode)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // The preset target wins over normal search. Moving up with buttons in buttonsContainer
        // gives its last focused child or its first child, but only if a controls view was stored,
        // and the check clears it. Because && short-circuits, nothing is consumed while the
        // container is empty. Moving up with adAction visible gives its focused descendant. Moving
        // down from actionButton or animationBackground gives the stored controls view.
        val hack =
            if (
                direction == FOCUS_UP &&
                findViewById<LastFocusSaverLinearLayout>(R.id.buttonsContainer)!!.childCount > 0 &&
                consumeLastFocusedControls() != null
            ) findViewById<LastFocusSaverLinearLayout>(R.id.buttonsContainer)!!.lastFocusedChild
                ?: findViewById<LastFocusSaverLinearLayout>(R.id.buttonsContainer)!!.getChildAt(0)
            else if (direction == FOCUS_UP && findViewById<AdActionTvFrameLayout>(R.id.adAction)!!.isVisible)
                findViewById<AdActionTvFrameLayout>(R.id.adAction)!!.findFocus()
            else if (direction == FOCUS_DOWN && (focused?.id == R.id.actionButton || focused?.id == R.id.animationBackground)) consumeLastFocusedControls()
            else null

        // The search runs within this layout first and then across the whole root view. The
        // priority is the preset target, then the in-layout match, then the root-wide match.
        val newFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction)
        val anotherNewFocus = FocusFinder.getInstance()
            .findNextFocus(rootView as ViewGroup, focused, direction)
        return hack ?: newFocus ?: anotherNewFocus
    }

    /**
     * Focus goes to the remembered child if its index is valid, else to the controls_dock child,
     * else to child 0. The default descendant search runs only if that child refuses focus.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        if (childCount > 0) {
            val childCount = childCount
            val index = when {
                focusedChildIndex >= 0 && focusedChildIndex < childCount -> focusedChildIndex
                else -> (0 until childCount).firstOrNull { getChildAt(it).id == R.id.controls_dock } ?: 0
            }
            if (getChildAt(index).requestFocus(direction, previouslyFocusedRect)) return true
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    /**
     * child is the direct child whose subtree got focus, and focused is the view that actually
     * holds it. The progress bar check comes after the dock check, so focusing the progress bar
     * clears any stored controls view.
     */
    override fun requestChildFocus(child: View?, focused: View?) {
        focusedChildIndex = indexOfChild(child)
        if (child != null && (child.id == R.id.controls_dock || child.id == R.id.adPurchase)) lastFocusedControls =
            focused
        if (child?.id == R.id.playback_progress) lastFocusedControls = null
        // Remember which of the listener's two control bars got focus
        saveLastControlBarListener?.let {
            val controlsRow = (it as TransportHolderListener).a
            if (child == controlsRow.s || child == controlsRow.t) lastFocusedBar = child
        }
        super.requestChildFocus(child, focused)
    }

    /**
     * A non-null listener enables bar tracking. It must also be a TransportHolderListener, or the
     * cast in requestChildFocus throws ClassCastException.
     */
    fun setOnSaveLastControlBar(listener: SaveLastControlBarListener?) {
        saveLastControlBarListener = listener
    }

    interface SaveLastControlBarListener
}
