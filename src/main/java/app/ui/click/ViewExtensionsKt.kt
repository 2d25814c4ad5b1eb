package app.ui.click

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import app.util2.setFocusDelayedWithDefault
import player.controls.ViewRunnable

fun <T : View> T.postOnView() {
    post(ViewRunnable(this, 1))
}

/**
 * checks that view is child of some viewParent(group)
 */
 fun View?.containsView(view: View?): Boolean {
    // Receiver is the candidate descendant and the argument is the container; null on either side
    // gives false.
    if (this == null || view == null) return false
    if (this == view) return true
    if (view !is ViewGroup) return false

    // A direct child matches here; otherwise climb one level and test the parent against the same
    // container.
    if (view.indexOfChild(this) > -1) return true
    if (parent == null || parent !is ViewGroup) return false

    return (parent as ViewGroup).containsView(view)
}
fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun requestFocusOnLayout(view: View) {
    view.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout fires on every layout pass, so removing first makes this run only
            // once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            view.requestFocus()
            if (view is EditText) view.setFocusDelayedWithDefault()
        }
    })
}

fun View.setLayoutHeight(height: Int) {
    layoutParams = layoutParams.apply { this.height = height }
}

fun View.setMargins(
    marginLeft: Int? = null,
    marginTop: Int? = null,
    marginRight: Int? = null,
    marginBottom: Int? = null
) {
    // Throws ClassCastException unless the params support margins; a null argument keeps that
    // side's current margin.
    with(layoutParams as ViewGroup.MarginLayoutParams) {
        setMargins(
            marginLeft ?: leftMargin,
            marginTop ?: topMargin,
            marginRight ?: rightMargin,
            marginBottom ?: bottomMargin
        )
        // Reassigning layoutParams requests a layout so the new margins take effect.
        layoutParams = this
    }
}

fun View.setLayoutWidth(width: Int) {
    layoutParams = layoutParams.apply { this.width = width }
}
