package ru.rt.video.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A FrameLayout subclass with one modification – it checks if this view or its parent can focus
 * when focus is moving to the next view.
 */
class BrowseFrameLayout(context: Context, attrs: AttributeSet?)
		: FrameLayout(context, attrs, 0, 0) {

	override fun focusSearch(focused: View?, direction: Int): View? {
		// Search in hierarchy
		val result = FocusFinder.getInstance().findNextFocus(this, focused, direction)

		// Search to top to Parent
		val parentResult = FocusFinder.getInstance().findNextFocus(parent as ViewGroup, focused, direction)

		// A target inside this layout wins; otherwise the parent's hierarchy is searched, so focus
		// can move out of this layout.
		return result ?: parentResult
	}
}
