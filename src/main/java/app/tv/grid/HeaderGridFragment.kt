/*
 * Abstract fragment that shows a subclass-supplied header above a leanback vertical grid in a
 * BrowseLinearLayout, and slides both as focus moves. setGridPresenter must be called before the
 * view is created, because onViewCreated dereferences the presenter; rows, padding and selection
 * may arrive before or after the view and are reapplied in onViewCreated. The layout's focus
 * listener picks a vertical target offset for the header and runs a ValueAnimator whose
 * HeaderOffsetListener moves the header's parent and the grid's parent, keeping the grid one
 * header height lower.
 */
package app.tv.grid

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter
import app.ui.click.containsView
import app.ui.click.setGone
import app.ui.click.setVisible
import views.ViewInflater
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw_ui.BrowseLinearLayout
import timber.log.Timber

abstract class HeaderGridFragment : Fragment() {
    var gridViewHolder: VerticalGridPresenter.ViewHolder? = null
    private var gridPresenter: VerticalGridPresenter? = null
    var selectionListener: OnItemViewSelectedListener? = null
    var itemClickListener: OnItemViewClickedListener? = null
    private var rowsPresenter: ArrayObjectAdapter? = null

    var selectedPosition = -1
        protected set

    /**
     * Int.MIN_VALUE marks padding never set; setGridPadding always writes all four values.
     */
    private var paddingLeft = Int.MIN_VALUE
    private var paddingTop = Int.MIN_VALUE
    private var paddingRight = Int.MIN_VALUE
    private var paddingBottom = Int.MIN_VALUE
    private var headerGravity = Gravity.START
    /**
     * Assigned in onCreateView; the focus listener and HeaderOffsetListener read it, so both need
     * the view to have been created.
     */
    lateinit var headerView: View

    abstract fun getHeaderPresenter(): Presenter

    private val focusListener: BrowseLinearLayout.FocusListener =
        object : BrowseLinearLayout.FocusListener {
            // currentOffset is the last animated target, not the position currently on screen.
            var currentOffset = 0
            var targetOffset = 0

            override fun onFocusChanged(
                previousFocusedView: View?,
                currentFocusedView: View?,
            ) {
                // Focus moves to null are ignored.
                if (currentFocusedView == null) return
                Timber.Forest.d("previousFocusedView = $previousFocusedView, currentFocusedView = $currentFocusedView")

                // Inside the header, or entering it, the offset is half the header height up for a
                // card and 0 otherwise. Leaving it lifts the header fully. Moves outside the
                // header keep the old target.
                if (previousFocusedView.containsView(headerView) && currentFocusedView.containsView(headerView)) {
                    targetOffset = if (currentFocusedView is BaseCardView) -headerView.measuredHeight / 2 else 0
                } else if (previousFocusedView.containsView(headerView) && !currentFocusedView.containsView(headerView)) {
                    targetOffset = -headerView.measuredHeight
                } else if (!previousFocusedView.containsView(headerView) && currentFocusedView.containsView(headerView)) {
                    targetOffset = if (currentFocusedView is BaseCardView) -headerView.measuredHeight / 2 else 0
                }

                // For a 300 px header, leaving the header animates the header's parent from 0 to
                // -300 and the grid's parent from 300 to 0.
                if (currentOffset != targetOffset) {
                    val rowOffset = headerView.measuredHeight
                    HeaderOffsetListener(this@HeaderGridFragment, rowOffset).let { valueUpdateListener ->
                        ValueAnimator.ofInt(currentOffset, targetOffset).apply {
                            addUpdateListener(valueUpdateListener)
                            duration = 200
                            start()
                        }
                        // Updated when the animation starts, so a focus change mid-animation
                        // starts from this target.
                        currentOffset = targetOffset
                    }
                }
            }
        }

    private fun applySelection() {
        gridViewHolder?.let {
            // gridViewHolder exists only after onViewCreated, which already required
            // gridPresenter. The rows may be null.
            gridPresenter!!.onBindViewHolder(it, rowsPresenter)
            val c = gridViewHolder?.gridView

            if (selectedPosition != -1) {
                c?.setSelectedPosition(selectedPosition)
            }
        }
    }

    /**
     * Throws unless the view exists and contains gridLoadProgress.
     */
    fun hideLoadingProgress() {
        view?.findViewById<View>(R.id.gridLoadProgress)!!.setGone()
    }

    fun showLoadingProgress() {
        view?.findViewById<View>(R.id.gridLoadProgress)!!.setVisible()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        (inflater.inflate(R.layout.vertical_grid_fragment_with_header, container, false) as BrowseLinearLayout)
            .apply {
                // The fragment's listener: a bare focusListener here would read the layout's own (null) one.
                setFocusListener(this@HeaderGridFragment.focusListener)
                // Builds the header from the subclass presenter and adds it to header_container.
                getHeaderPresenter().onCreateViewHolder(this.findViewById<ViewGroup>(R.id.header_container)).view.also {
                    headerView = it
                    this.findViewById<ViewGroup>(R.id.header_container)!!.addView(headerView)
                }
            }

    override fun onDestroyView() {
        // Later setRowsPresenter and setGridPadding calls then only store their values.
        gridViewHolder = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val root = view.findViewById<ViewGroup>(R.id.grid_container)!!
        // Sizes the grid container to the full screen.
        root.layoutParams.height = ViewInflater.getScreenSize(this).y
        root.layoutParams.width = ViewInflater.getScreenSize(this).x
        // Lets the grid's children draw outside the container's bounds.
        root.clipChildren = false
        root.clipToPadding = false

        // Stretches the grid view to the container's width.
        val vh = gridPresenter!!.onCreateViewHolder(root).apply {
            root.addView(this.view)
            this.gridView?.let {
                val lp = it.layoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = lp
            }
        }

        gridViewHolder = vh
        // Checking left alone suffices, because setGridPadding sets all four values together.
        if (paddingLeft != Int.MIN_VALUE) setGridPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // Applies the stored gravity to the new grid view.
        setGridHeaderGravity(headerGravity)
        applySelection()
    }

    fun setRowsPresenter(rowsPresenter: ArrayObjectAdapter?) {
        this.rowsPresenter = rowsPresenter
        applySelection()
    }

    /**
     * Listeners are copied at this call, so they must be set beforehand. A null click listener
     * leaves the presenter's existing one in place.
     */
    fun setGridPresenter(gridPresenter: VerticalGridPresenter) {
        this.gridPresenter = gridPresenter
        gridPresenter.onItemViewSelectedListener = selectionListener
        itemClickListener?.let { gridPresenter.onItemViewClickedListener = it }
    }

    fun setGridPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        paddingLeft = left
        paddingTop = top
        paddingRight = right
        paddingBottom = bottom
        // Stored values are reapplied by onViewCreated when no grid view exists yet.
        gridViewHolder?.gridView?.setPadding(left, top, right, bottom)
    }

    /**
     * Sets the gravity of the grid view itself, whose layout params must be
     * FrameLayout.LayoutParams.
     */
    private fun setGridHeaderGravity(gravity: Int) {
        headerGravity = gravity
        gridViewHolder?.gridView?.let { gridView ->
            val params = gridView.layoutParams as FrameLayout.LayoutParams
            params.gravity = gravity
            gridView.layoutParams = params
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
