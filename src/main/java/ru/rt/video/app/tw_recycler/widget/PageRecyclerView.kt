/*
 * Horizontal paging list that reports the position of its last completely visible item to
 * positionListener. It does this through a Handler message delayed by five seconds. The request is
 * scheduled on attach, on the first child attach while none is pending, and on up/down focus
 * searches, but only for a pageable adapter. Focus arriving on a child or the view detaching
 * cancels the pending message. At most one message per view is queued at a time.
 */
package ru.rt.video.app.tw_recycler.widget

import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.PageScrollListener
import app.recycler.SlowSnapHelper
import app.tv.ui.FocusAwareRecyclerView
import app.util3.booleanOrFalse
import java.util.concurrent.TimeUnit
import logging.Logger2

class PageRecyclerView(
    context: Context,
    attrs: AttributeSet,
) : FocusAwareRecyclerView(context, attrs, 0) {

    /**
     * True from scheduling until cancellation, so that attaching each child does not restart the
     * delay.
     */
    private var pageLoadPending = false

    /**
     * Receives LinearLayoutManager's last completely visible position, which is NO_POSITION when
     * no item is fully visible.
     */
    var positionListener: (Int) -> Unit = {}

    var onScrollStateChangedListener: (Int) -> Unit = {}

    init {
        layoutManager = SpeedyLinearLayoutManager(context, HORIZONTAL, false)
        SlowSnapHelper(context).attachToRecyclerView(this)
        addOnScrollListener(PageScrollListener(this))
    }

    fun notifyLastVisiblePosition() {
        (layoutManager as? LinearLayoutManager)?.let { linearLayoutManager ->
            positionListener(linearLayoutManager.findLastCompletelyVisibleItemPosition())
        }
    }

    private fun schedulePageRequest() {
        if (!(adapter as? PageableAdapter)?.isPageable().booleanOrFalse()) return

        // The flag is set only after the pageability check passes.
        pageLoadPending = true

        val scheduled = handler?.run {
            // Dropping any earlier message with the same code and this view as obj restarts the
            // five-second delay instead of queuing duplicates.
            removeMessages(MSG_SCHEDULE_PAGE_REQUEST, this@PageRecyclerView)
            val msg = Message.obtain(this@run) { notifyLastVisiblePosition() }
            msg.what = MSG_SCHEDULE_PAGE_REQUEST
            msg.obj = this@PageRecyclerView
            sendMessageDelayed(msg, SCROLL_IDLE_DELAY_MILLIS)
        }

        // scheduled is null only when there is no handler; a false result from sendMessageDelayed
        // is not logged.
        if (scheduled == null) Logger2.instance.log("handler or view was null")
    }

    override fun attachViewToParent(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.attachViewToParent(child, index, params)
        if (!pageLoadPending) schedulePageRequest()
    }

    override fun focusSearch(focusedView: View?, direction: Int): View? {
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) schedulePageRequest()
        return super.focusSearch(focusedView, direction)
    }

    fun getFocusableView(): ArrayList<View>? {
        // Relies on the layout manager set in init.
        val layoutManager = layoutManager as SpeedyLinearLayoutManager
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        // Single element: the first fully visible item, else the last visible one; null if neither.
        return (
            findViewHolderForLayoutPosition(firstPosition)?.itemView
                ?: findViewHolderForLayoutPosition(lastVisiblePosition)?.itemView
        )?.let { arrayListOf(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedulePageRequest()
    }

    override fun onDetachedFromWindow() {
        pageLoadPending = false
        handler?.removeMessages(MSG_SCHEDULE_PAGE_REQUEST, this)
        super.onDetachedFromWindow()
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // Read before super so the position is reported only when focus enters this list from
        // outside it.
        val hasFocus = hasFocus()
        super.requestChildFocus(child, focused)
        if (!hasFocus) notifyLastVisiblePosition()

        // Focus landing inside the list cancels the delayed report.
        if (pageLoadPending) {
            pageLoadPending = false
            handler?.removeMessages(MSG_SCHEDULE_PAGE_REQUEST, this)
        }
    }

    fun setTargetStartPosition(targetStartPosition: Int) {
        (layoutManager as? SpeedyLinearLayoutManager)?.apply {
            // Stored on the layout manager with a zero offset; nothing happens if the layout
            // manager is of another type.
            pendingPosition = targetStartPosition
            pendingOffset = 0
        }
    }

    interface PageableAdapter {
        fun isPageable(): Boolean
    }

    companion object {
        const val DEFAULT_TARGET_POSITION = 0
        /**
         * Message code used both to tag and to cancel this view's requests.
         */
        private const val MSG_SCHEDULE_PAGE_REQUEST = 12648430
        /**
         * Five seconds, that is, 5000 ms.
         */
        private val SCROLL_IDLE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5)
    }
}
