/*
 * Abstract Moxy fragment that hosts one leanback list row, built by a ConfigurableListRowPresenter
 * inside a BrowseFrameLayout, plus a subclass layout. onViewCreated creates the row holder, wires
 * the listeners and the scroll animator, and applySelection binds the adapter once both holder and
 * adapter exist, so the adapter may be set before or after the view. Focus changes drive
 * RowScrollAnimator, which moves the presenter's select level between 0 and 1.
 * sendLastOpenScreenAnalytic resends the last screen data only if nothing was sent since the last
 * onStop, and that data survives recreation through the saved-state bundle.
 */
package app.tv.browse

import android.animation.TimeAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ConfigurableListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import app.analytic.AnalyticEventSender
import app.analytic.data.ScreenAnalyticData
import app.mvp.AnalyticsView
import app.ui.click.containsView
import moxy.MvpAppCompatFragment
import ru.rt.video.app.tw.R

abstract class RowsFragment : MvpAppCompatFragment(), AnalyticsView {
    protected var row: ArrayObjectAdapter? = null
    /**
     * Replacing the presenter re-applies the current selection and click listeners to the existing
     * row holder, if a view exists.
     */
    var rowPresenter: ConfigurableListRowPresenter = ConfigurableListRowPresenter()
        set(value) {
            field = value
            rowViewHolder?.run { onItemViewSelectedListener = rowAdapter }
            rowViewHolder?.run { onItemViewClickedListener = itemSelector }
        }

    lateinit var analyticManager: AnalyticEventSender
    private var analyticsSent = false
    private var analyticData: ScreenAnalyticData.ScreenData? = null
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    protected var rowViewHolder: ListRowPresenter.ViewHolder? = null

    /**
     * Eases the row's select level from its current value to 0 or 1 over rowAnimDuration with
     * scrollInterpolator, one frame per TimeAnimator tick.
     */
    inner class RowScrollAnimator(
        private val rowPresenter: ConfigurableListRowPresenter,
        private val row: ListRowPresenter.ViewHolder,
    ) : TimeAnimator.TimeListener {
        private val timeAnimator: TimeAnimator = TimeAnimator()
        private var startProgress = 0f
        private var progressRange = 0f
        private var durationMs = 0
        private var interpolator: Interpolator? = null

        init {
            timeAnimator.setTimeListener(this)
        }

        fun animateTo(expand: Boolean, quickAnimation: Boolean) {
            // Stops a running animation first, so the new one starts from whatever level was last
            // set.
            timeAnimator.end()

            val progress = if (expand) 1.toFloat() else 0.toFloat()
            if (quickAnimation) {
                rowPresenter.setSelectLevel(row, progress)
            } else {
                // No animation starts when the level is already at the target. For example, start
                // 0.4 toward 1 gives progressRange 0.6.
                if (rowPresenter.getSelectLevel(row) != progress) {
                    durationMs = rowAnimDuration
                    interpolator = scrollInterpolator
                    startProgress = rowPresenter.getSelectLevel(row)
                    progressRange = progress - startProgress
                    timeAnimator.start()
                }
            }
        }

        override fun onTimeUpdate(animation: TimeAnimator, totalTime: Long, deltaTime: Long) {
            // Ignores ticks delivered after end().
            if (!timeAnimator.isRunning) {
                return
            }

            // Clamps to 1 and stops once the duration has elapsed. If rowAnimDuration is still 0
            // because onCreate has not run, the first tick jumps straight to the target.
            val animationFraction =
                if (totalTime >= durationMs) {
                    timeAnimator.end()
                    1.0f
                } else {
                    (totalTime.toDouble() / durationMs).toFloat()
                }

            val interpolator = interpolator
            val fraction =
                if (interpolator != null) interpolator.getInterpolation(animationFraction)
                else animationFraction

            // With DecelerateInterpolator(2), halfway through gives 1 - 0.5^4 = 0.9375. For the
            // 0.4-to-1 case that sets 0.4 + 0.9375 * 0.6 = 0.9625.
            val currentProgress = startProgress + fraction * progressRange
            rowPresenter.setSelectLevel(row, currentProgress)

            // reached the full level from below: clear the presenter's pending row
            if (currentProgress == 1.0f) {
                // Skipped when the level was already full at the start, so only a real rise to 1
                // resets x and A.
                if (startProgress != 1.0f) {
                    rowPresenter.x = false
                    rowPresenter.A = -1
                }
            }
        }
    }

    var rowAdapter: OnItemViewSelectedListener? = null
        set(value) {
            field = value
        }

    var itemSelector: OnItemViewClickedListener? = null
        set(value) {
            field = value
        }

    /**
     * -1 means no position is pushed to the grid on bind.
     */
    var selectedPosition: Int = -1
        protected set

    private var scrollInterpolator: Interpolator = DecelerateInterpolator(2.0f)
    /**
     * Read from resources in onCreate; it stays 0 until then.
     */
    private var rowAnimDuration = 0

    private var scrollAnimator: RowScrollAnimator? = null

    /**
     * Sets the presenter's x to true and A to the row position, then eases the level to 0. The
     * animator resets them to false and -1 once the level returns to 1.
     */
    open fun setSelectedRow(rowPosition: Int) {
        rowPresenter.x = true
        rowPresenter.A = rowPosition
        scrollAnimator?.animateTo(false, false)
    }

    /**
     * Eases the level back to 1; onCreateView's focus listener calls this.
     */
    fun resetRowAnimation() {
        scrollAnimator?.animateTo(true, false)
    }

    /**
     * Stores the data so that sendLastOpenScreenAnalytic and onSaveInstanceState can reuse it.
     */
    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        this.analyticData = analyticData
        analyticManager.sendOpenScreen(analyticData)
        // Blocks sendLastOpenScreenAnalytic from resending until onStop clears the flag.
        analyticsSent = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a saved ScreenAnalyticData.Data is restored; a missing bundle, or any other saved
        // type, leaves null.
        analyticData = savedInstanceState?.getSerializable(RowsFragment.ANALYTIC_DATA_TAG) as? ScreenAnalyticData.Data
        rowAnimDuration = resources.getInteger(R.integer.lb_browse_rows_anim_duration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (inflater.inflate(R.layout.horizontal_row_fragment, container, false) as BrowseFrameLayout).apply {
            // focus coming from outside the layout goes to the row's grid
            setOnFocusSearchListener { focused, _ ->
                if (focused.containsView(this)) null else rowViewHolder?.gridView
            }

            // keep the row selected while it holds the focus
            focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
                if (newFocus.containsView(this)) resetRowAnimation()
            }.also { viewTreeObserver.addOnGlobalFocusChangeListener(it) }

            // Attaches the subclass layout under the frame; onViewCreated expects row_container
            // among these views.
            inflater.inflate(getLayoutResId(), this)
        }

    override fun onDestroyView() {
        // Later adapter or presenter changes then only store values instead of touching the
        // destroyed views.
        rowViewHolder = null
        // Runs before super, while view and its tree observer are still reachable.
        focusChangeListener?.let { view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(it) }
        focusChangeListener = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // analyticData may be null here.
        outState.putSerializable(ANALYTIC_DATA_TAG, analyticData)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // After a stop, the next sendLastOpenScreenAnalytic call reports the screen once more.
        analyticsSent = false
        super.onStop()
    }

    abstract fun getLayoutResId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subclass layout must supply row_container, otherwise view creation fails here.
        val root = view.findViewById<ViewGroup>(R.id.row_container)
            ?: throw NullPointerException("Layout must contain a FrameLayout with id=row_container!")
        // Lets the row's children draw outside the container's bounds.
        root.clipChildren = false
        root.clipToPadding = false
        val vh = rowPresenter.onCreateViewHolder(root)
        root.addView(vh.view)
        // The holder that the presenter returns wraps the list-row holder; listeners and the
        // animator need the inner one.
        val viewHolder = rowPresenter.getRowViewHolder(vh) as ListRowPresenter.ViewHolder
        rowViewHolder = viewHolder
        viewHolder.onItemViewSelectedListener = rowAdapter
        viewHolder.onItemViewClickedListener = itemSelector
        scrollAnimator = RowScrollAnimator(rowPresenter, viewHolder)
        // Starts fully selected, expanded and selected, matching the animator's resting level of
        // 1.
        rowPresenter.setSelectLevel(viewHolder, 1.0f)
        val rowHolder = rowPresenter.getRowViewHolder(viewHolder)
        rowPresenter.setRowViewExpanded(rowHolder, true)
        // setRowViewExpanded marks the holder expanded and runs onRowViewExpanded
        rowPresenter.setRowViewSelected(viewHolder, true)

        // wrap the row adapter's listener with the presenter's one
        val bridgeAdapter = (rowPresenter.getRowViewHolder(viewHolder) as ListRowPresenter.ViewHolder).bridgeAdapter
        bridgeAdapter.setAdapterListener(ConfigurableListRowPresenter.a_2(null, rowPresenter).forRow(viewHolder))
        // Binds straight away if the adapter was assigned before the view existed.
        applySelection()
    }

    /**
     * Setting it rebinds when a view exists; otherwise the value waits for onViewCreated.
     */
    var adapter: ArrayObjectAdapter?
        get() = row
        set(rowsAdapter) {
            row = rowsAdapter
            applySelection()
        }

    private fun applySelection() {
        // Needs both the holder and the adapter; each call binds a fresh ListRow around the
        // adapter.
        rowViewHolder?.let { rvh ->
            row?.let { r ->
                rowPresenter.onBindViewHolder(rvh, ListRow(r))
                if (selectedPosition != -1) {
                    rvh.gridView?.setSelectedPosition(selectedPosition)
                }
            }
        }
    }

    override fun sendLastOpenScreenAnalytic() {
        // Sends at most once between stops, and only when data has been shown or restored.
        if (!analyticsSent) {
            analyticData?.let {
                analyticManager.sendOpenScreen(it)
                analyticsSent = true
            }
        }
    }

    companion object {
        const val NO_VALUE = 0
        private const val ANALYTIC_DATA_TAG = "screen_analytic_key"
    }
}
