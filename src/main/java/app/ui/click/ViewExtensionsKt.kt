@file:JvmName("ViewExtensionsKt")

package app.ui.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.LayoutRes

fun <T : View> T.postOnView() {
    // Posted so the key event that triggered it is handled first; then the soft keyboard goes away.
    val view: View = this
    view.post { view.hideKeyboard() }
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

/** [setGone] for callers that pass the view. */
@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

/** [setVisible] for callers that pass the view. */
@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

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

/** Extension form of [requestFocusOnLayout] for callers that name the view as receiver. */
@JvmName("requestFocusOnLayoutExt")
fun View.requestFocusOnLayout() = requestFocusOnLayout(this)

fun View.setLayoutHeight(height: Int) {
    layoutParams = layoutParams.apply { this.height = height }
}

fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Throws ClassCastException unless the params support margins; a null argument keeps that
    // side's current margin.
    with(layoutParams as ViewGroup.MarginLayoutParams) {
        setMargins(
            left ?: leftMargin,
            top ?: topMargin,
            right ?: rightMargin,
            bottom ?: bottomMargin
        )
        // Reassigning layoutParams requests a layout so the new margins take effect.
        layoutParams = this
    }
}

fun View.setLayoutWidth(width: Int) {
    layoutParams = layoutParams.apply { this.width = width }
}

/** Focus an edit text a little later (after the layout pass) with the cursor at the end of its text. */
private fun EditText.setFocusDelayedWithDefault(delayMs: Long = 100L) {
    postDelayed({
        requestFocus()
        setSelection(text?.length ?: 0)
    }, delayMs)
}

fun View.setHeight(height: Int) = setLayoutHeight(height)

fun View.setWidth(width: Int) = setLayoutWidth(width)

fun View.show() = setVisible()

fun View.hide() = setGone()

fun View.makeVisible() = setVisible()

fun View.makeGone() = setGone()

/** Inflates [layoutId] with this group as the parent of its layout params, not attached by default. */
fun ViewGroup.inflate(@LayoutRes layoutId: Int, root: ViewGroup? = this, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, root, attachToRoot)

fun View.makeInvisible() = setInvisible()

fun View.makeVisibleOrInvisible(isVisible: Boolean) = setVisibleOrInvisible(isVisible)

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
