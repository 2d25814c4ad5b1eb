/*
 * On each animation frame, sets the header's parent to the animated offset and the grid's parent
 * to that offset plus rowOffset, so the grid follows right below; without a grid view only the
 * header moves.
 */
package app.tv.grid

import android.animation.ValueAnimator
import android.view.ViewGroup

internal class HeaderOffsetListener(
    private val owner: HeaderGridFragment,
    private val rowOffset: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val offset = (valueAnimator.animatedValue as Int).toFloat()
        val parent = owner.headerView.parent as ViewGroup
        parent.y = offset

        val gridView = owner.gridViewHolder?.gridView
        val gridParent = if (gridView != null) gridView.parent as ViewGroup else null
        gridParent?.y = offset + rowOffset
    }
}
