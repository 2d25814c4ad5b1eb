/*
 * Lists feature entries from the feature cache in a one-column leanback grid placed inside a
 * guided step, next to two actions that log all entries or clear them. onCreate resolves the
 * screen component through findRouter and builds a QaFeaturesPresenter before super.onCreate.
 * onViewCreated then builds the grid presenter, adapter and view holder and adds the grid view to
 * qaFeatureContainer. The presenter fills the grid through the FeaturesView callbacks:
 * setRecyclerData on first load, updateAllItems for a full refresh and updateItem for one row.
 * D-pad left and right move focus between the grid and the actions side.
 */
package com.tordaria.zabava.ui.qa.features.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.VerticalGridPresenter
import app.refill.AppComponent
import app.feature.presenter.FeatureItemPresenter
import app.features.FeatureData
import app.leanback.presenter.HeaderGuidedActionsStylist
import app.mvp2.BackPressGuidedFragment
import app.ui.support.findRouter
import app.ui.utils.getAttrColor
import com.tordaria.zabava.ui.qa.features.presenter.QaFeaturesPresenter
import moxy.presenter.InjectPresenter
import views.ViewInflater
import ru.rt.video.app.tw.R
import ui.qa.features.FeaturesView
import ui.qa.features.QaFeatureClickListener
import logging.Logger2

class QaFeaturesFragment : BackPressGuidedFragment(), FeaturesView {

    companion object {
        /**
         * Used as the insertion index both for adapter adds and for adding the grid view to its
         * container, so both go first.
         */
        const val DEFAULT_VALUE = 0
        /**
         * Action ids that onGuidedActionClicked switches on; the two must stay distinct.
         */
        private const val ACTION_CHECK_FEATURES = 10L
        private const val ACTION_CLEAR_FEATURES = 11L
    }

    /**
     * The three grid fields are set only in onViewCreated, so reading any of them earlier, for
     * example from a key press, throws UninitializedPropertyAccessException.
     */
    lateinit var featuresListAdapter: ArrayObjectAdapter
    lateinit var featuresListPresenter: VerticalGridPresenter
    lateinit var featuresListViewHolder: VerticalGridPresenter.ViewHolder

    @InjectPresenter
    lateinit var presenter: QaFeaturesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The router is assumed to be a ScreenComponent. The presenter is built before
        // super.onCreate because the binder's providePresenter returns this field.
        val screenComponent = findRouter(this) as AppComponent.ScreenComponent
        val appComponent = screenComponent.component

        analyticManager = appComponent.configModule.provideAnalyticManager()

        presenter = QaFeaturesPresenter(
                appComponent.apiModule.provideFeatureCache()
        )

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (guidedActionsStylist as HeaderGuidedActionsStylist).setHeaderTitle(getString(R.string.ab_testing))


        view.findViewById<View>(R.id.content_frame)
                .setBackgroundColor(getAttrColor(requireContext(), R.color.qa_features_background))
        // The action_fragment container itself is made non-focusable; onKeyDown still calls
        // requestFocus on it for D-pad right.
        view.findViewById<View>(R.id.action_fragment).isFocusable =
            false
        // One column with no shadows and no rounded child corners, so the grid reads as a plain
        // vertical list.
        featuresListPresenter = VerticalGridPresenter(0, false)
                .apply {
                    setNumberOfColumns(1)
                    setShadowEnabled(false)
                    enableChildRoundedCorners(false)
                }

        // Rows are rendered by FeatureItemPresenter, which the selector picks by the item's
        // FeatureData class.
        val presenterSelector = ClassPresenterSelector()
        presenterSelector.addClassPresenter(
            FeatureData::class.java,
            FeatureItemPresenter()
        )
        featuresListAdapter = ArrayObjectAdapter(presenterSelector)

        // The view holder is created with qaFeatureContainer as its parent and bound to the
        // adapter before its view is added to that container at index 0.
        featuresListViewHolder = featuresListPresenter.onCreateViewHolder(
            this.view?.findViewById(R.id
                .qaFeatureContainer)
        )
        featuresListPresenter.onBindViewHolder(featuresListViewHolder, featuresListAdapter)

        this.view?.findViewById<FrameLayout>(R.id
                .qaFeatureContainer)!!
                .addView(featuresListViewHolder.view, DEFAULT_VALUE)

        // Both dimensions wrap content here; setRecyclerData later replaces the height with the
        // screen height once data arrives.
        featuresListViewHolder.gridView
                .layoutParams
                .apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                .also { featuresListViewHolder.gridView.layoutParams = it }

        // Left, top and right padding come from dimension resources, truncated to whole pixels;
        // the bottom padding is zero.
        featuresListViewHolder
                .gridView
                .setPadding(
                        resources.getDimension(R.dimen.qa_features_left_padding).toInt(),
                        resources.getDimension(R.dimen.qa_features_top_padding).toInt(),
                        resources.getDimension(R.dimen.qa_features_right_padding).toInt(),
                        0
                )

        // With no item animator, the replace and clear calls in updateItem and updateAllItems
        // redraw rows without change animations.
        featuresListViewHolder.gridView.itemAnimator = null
        // Clicks on grid items go to QaFeatureClickListener, which is given this fragment.
        featuresListPresenter.onItemViewClickedListener = QaFeatureClickListener(this)
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist = QaFeaturesLayoutProvider()

    override fun onProvideTheme(): Int = R.style.Theme_Leanback_GuidedStep

    override fun onCreateActionsStylist(): GuidedActionsStylist = HeaderGuidedActionsStylist()

    /**
     * Adds two actions, check first and clear second, which is their order on screen. Both get the
     * same fixed field values; only the id and title differ.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val checkTitle = requireContext().getString(R.string.check_features)
        val checkAction = GuidedAction.Builder(requireContext()).build()
        checkAction.id = ACTION_CHECK_FEATURES
        checkAction.title = checkTitle
        checkAction.editTitle = null
        checkAction.description = null
        checkAction.editDescription = null
        checkAction.icon = null
        androidx.leanback.widget.GuidedActionFields.setEditable(checkAction, 0)
        androidx.leanback.widget.GuidedActionFields.setInputType(checkAction, 524289)
        androidx.leanback.widget.GuidedActionFields.setDescriptionInputType(checkAction, 524289)
        androidx.leanback.widget.GuidedActionFields.setEditInputType(checkAction, 1)
        androidx.leanback.widget.GuidedActionFields.setDescriptionEditInputType(checkAction, 1)
        androidx.leanback.widget.GuidedActionFields.setActionFlags(checkAction, 112)
        androidx.leanback.widget.GuidedActionFields.setCheckSetId(checkAction, 0)
        androidx.leanback.widget.GuidedActionFields.setAutofillHints(checkAction, null)
        actions.add(checkAction)
        val clearTitle = requireContext().getString(R.string.clear_features)
        val clearAction = GuidedAction.Builder(requireContext()).build()
        clearAction.id = ACTION_CLEAR_FEATURES
        clearAction.title = clearTitle
        clearAction.editTitle = null
        clearAction.description = null
        clearAction.editDescription = null
        clearAction.icon = null
        androidx.leanback.widget.GuidedActionFields.setEditable(clearAction, 0)
        androidx.leanback.widget.GuidedActionFields.setInputType(clearAction, 524289)
        androidx.leanback.widget.GuidedActionFields.setDescriptionInputType(clearAction, 524289)
        androidx.leanback.widget.GuidedActionFields.setEditInputType(clearAction, 1)
        androidx.leanback.widget.GuidedActionFields.setDescriptionEditInputType(clearAction, 1)
        androidx.leanback.widget.GuidedActionFields.setActionFlags(clearAction, 112)
        androidx.leanback.widget.GuidedActionFields.setCheckSetId(clearAction, 0)
        androidx.leanback.widget.GuidedActionFields.setAutofillHints(clearAction, null)
        actions.add(clearAction)
    }

    /**
     * Any id other than the two constants falls through the when and does nothing.
     */
    override fun onGuidedActionClicked(guidanceAction: GuidedAction) {
        when (guidanceAction.id) {
            ACTION_CHECK_FEATURES -> {
                // getAll may return null, hence the safe calls. The result is only logged and the
                // grid is left as it is.
                val allFeature =
                    requirePresenter().featureProvider.getAll()

                // Logs each stored override; nothing while none is stored.
                allFeature?.entries?.forEach {
                    Logger2.instance.log("Feature ${it.key} = ${it.value}")
                }
            }
            // This method does not touch the grid itself; any visible change has to arrive through
            // the FeaturesView callbacks.
            ACTION_CLEAR_FEATURES -> requirePresenter().clearAllAndNotifyChanged()
        }
    }

    /**
     * D-pad left focuses the grid and D-pad right the actions container, and both keys are
     * consumed by returning true. Every other key returns false and is left unconsumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            featuresListViewHolder.gridView.requestFocus()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            view?.findViewById<View>(R.id.action_fragment)?.requestFocus()
            return true
        }
        return false
    }

    /**
     * Plain accessor used by the binder. Like the lateinit field it returns, it throws if called
     * before onCreate assigns the presenter.
     */
    fun requirePresenter() = presenter

    /**
     * Inserts the data ahead of any existing items, sets the grid height to the screen height from
     * ViewInflater, and focuses the grid. If the selection is on row 0 it moves to row 1; for
     * example, after loading three items the second one is selected.
     */
    override fun setRecyclerData(data: List<FeatureData>) {
        featuresListAdapter.addAll(DEFAULT_VALUE, data)
        featuresListViewHolder.gridView.layoutParams.height = ViewInflater.getScreenSize(this).y
        featuresListViewHolder.gridView.requestFocus()
        if (featuresListViewHolder.gridView.selectedPosition == 0) {
           featuresListViewHolder.gridView.selectedPosition = 1
        }
    }

    /**
     * Full refresh: the adapter is cleared and then refilled, so rows missing from the new list
     * disappear.
     */
    override fun updateAllItems(items: List<FeatureData>) {
        featuresListAdapter.clear()
        featuresListAdapter.addAll(DEFAULT_VALUE, items)
    }

    /**
     * Finds the existing row by FeatureData equality and replaces it in place, leaving the other
     * rows as they are.
     */
    override fun updateItem(item: FeatureData) {
        val index =
            featuresListAdapter.indexOf(item)
        featuresListAdapter.replace(index, item)
    }
}
