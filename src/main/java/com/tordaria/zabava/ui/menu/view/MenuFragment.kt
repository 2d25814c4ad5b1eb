/*
 * Builds the leanback browse screen that lists the main menu as headers, fills it from
 * MenuPresenter through setMenu and navigates through the injected ScreenRouter. The headers panel
 * background is a TransitionDrawable that cross-fades as the headers show and hide.
 * transitionState records which end it rests on, is saved and restored with the instance state,
 * and is reapplied by updateTransitionState after setup and on resume. As a ToggleSource,
 * isEnabled opens an exit confirmation while the headers are shown. If a headers transition is
 * still running, it defers the confirmation through pendingGuidedStep until that transition stops.
 */
package com.tordaria.zabava.ui.menu.view

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.app.HeadersSupportFragment
import app.auth.TargetHandler
import app.mvp2.AnalyticsFragment
import app.mvp2.CoroutineUtilsKt
import app.clicks.ViewClickDispatcher
import com.tordaria.zabava.ui.menu.presenter.MenuPresenter
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.leanback.presenter.HeaderItemPresenter
import javax.inject.Inject
import app.menu.ui.DrawableCache
import app.menu.ui.ExitConfirmationFragment
import app.menu.ui.MenuFragmentFactory
import app.menu.ui.MenuItemCardItem
import app.menu.ui.MenuView
import com.tordaria.zabava.ui.menu.di.MenuModule
import com.tordaria.zabava.ui.menu.di.plus
import moxy.presenter.InjectPresenter
import ui.card2.ToggleSource
import ru.rt.video.app.networkdata.data.MenuItem
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.tw.R

class MenuFragment : AnalyticsFragment(), MenuView, TargetHandler, ToggleSource {

    /**
     * START is the background state while the headers are shown and END while they are hidden,
     * which is how the transition listener sets it.
     */
    enum class TransitionState {
        START, END
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject @InjectPresenter
    lateinit var presenter: MenuPresenter

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var menuIconsCache: DrawableCache

    var headersShown = true
    /**
     * True between onHeadersTransitionStart and onHeadersTransitionStop; isEnabled reads it to
     * decide whether the exit dialog may open right away.
     */
    var transitionRunning = false
    /**
     * Set by isEnabled when the dialog has to wait; the stop callback clears it and opens the
     * dialog once.
     */
    var pendingGuidedStep = false
    var transitionState = TransitionState.START


    override fun canHandleTarget(target: Target<*>) =
            presenter.selectTarget(target)


    override fun setHeadersState(newState: Int) {
        super.setHeadersState(newState)
        // HEADERS_ENABLED and HEADERS_HIDDEN both count as shown; any other state, such as
        // HEADERS_DISABLED, sets false.
        headersShown = when (newState) {
            BrowseSupportFragment.HEADERS_ENABLED, BrowseSupportFragment.HEADERS_HIDDEN -> true
            else -> false
        }
    }


    override fun setupUi() {
        // Rows that hold a MenuItemCardItem get their main fragment from this factory, which wraps
        // the presenter.
        val factory = MenuFragmentFactory(presenter)
        mainFragmentRegistry.registerFragment(MenuItemCardItem::class.java, factory)

        // This calls the base method directly and bypasses the override, so headersShown is set by
        // hand on the next line.
        super.setHeadersState(BrowseSupportFragment.HEADERS_ENABLED)
        headersShown = true
        isHeadersTransitionOnBackEnabled = true

        val presenterSelector = object : PresenterSelector() {
            // Every header item gets a new HeaderItemPresenter that shares the icon cache.
            override fun getPresenter(item: Any) = HeaderItemPresenter(menuIconsCache)
        }

        setHeaderPresenterSelector(presenterSelector)

        val searchOrbColor = CoroutineUtilsKt.createSearchOrbColors(requireContext())
        searchAffordanceColors = searchOrbColor

        // Uses focus zoom factor 2 with no focus dimmer. setMenu later casts this adapter back to
        // ArrayObjectAdapter.
        adapter = ArrayObjectAdapter(ListRowPresenter(2, false))

        setOnSearchClickedListener(ViewClickDispatcher(this))

        val headersView = headersSupportFragment.view
        if (headersView != null) {
            // Gives the headers panel the animated background that the listener cross-fades. The
            // fade-out edge and the grid backgrounds are cleared so that this background shows
            // through.
            headersView.setBackgroundResource(R.drawable.animation_menu_background)
            headersView.findViewById<View>(R.id.fade_out_edge)?.setBackgroundResource(android.R.color.transparent)
        }
        headersSupportFragment.verticalGridView.setBackgroundResource(android.R.color.transparent)

        setBrowseTransitionListener(object : BrowseSupportFragment.BrowseTransitionListener() {

            // The background set above must already be a TransitionDrawable when this listener is
            // created, or the cast throws.
            private val transitionDrawable: TransitionDrawable = headersSupportFragment.view
                    ?.background as TransitionDrawable

            override fun onHeadersTransitionStart(headersShown: Boolean) {
                transitionRunning = true
                // Showing the headers reverses the fade back to the first layer over 500 ms, and
                // hiding them runs it forward to the last layer.
                if (headersShown) {
                    transitionDrawable.reverseTransition(500)
                    transitionState = TransitionState.START

                } else {
                    transitionDrawable.startTransition(500)
                    transitionState = TransitionState.END

                }
            }

            override fun onHeadersTransitionStop(headersShown: Boolean) {
                transitionRunning = false
                // A dialog that isEnabled requested during a transition opens here, once the panel
                // has settled.
                if (pendingGuidedStep) {
                    pendingGuidedStep = false
                    router.addGuidedFragment(ExitConfirmationFragment(), R.id.guided_step_container)
                }
            }
        })
        updateTransitionState()
        // Clicking a header while the headers are shown and idle hides them and moves focus to the
        // main fragment's view. Clicks during a transition are ignored.
        headersSupportFragment.setOnHeaderClickedListener(HeadersSupportFragment.OnHeaderClickedListener { _, _ -> if (isShowingHeaders && !isInHeadersTransition) { startHeadersTransition(false); mainFragment?.view?.requestFocus() } })
    }

    /**
     * Resets the drawable to its first layer, then jumps to the last layer with a zero-length
     * transition when the state is END, so the background matches without animating. Nothing
     * happens if the headers view is absent or its background is not a TransitionDrawable.
     */
    fun updateTransitionState() {
        val drawable = headersSupportFragment.view?.background
        if (drawable is TransitionDrawable) {
            drawable.resetTransition()
            if (transitionState == TransitionState.END) {
                drawable.startTransition(0)
            }
        }
    }

    override fun restartApp() {
        router.restartApp()
    }

    /**
     * With the headers shown, it returns false if any fragment already occupies
     * guided_step_container. Otherwise it returns true and either opens ExitConfirmationFragment
     * now or, while a transition runs, sets pendingGuidedStep for the stop callback. With the
     * headers hidden, it defers to the main fragment when that fragment is a ToggleSource, and
     * returns false otherwise.
     */
    override fun isEnabled(): Boolean {
        val headersVisible = isShowingHeaders
        return if (headersVisible) {
            val guidedStepFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.guided_step_container)
            if (guidedStepFragment is ExitConfirmationFragment) {
                false
            } else if(guidedStepFragment != null) {
                false
            } else {
                val needUnlock = transitionRunning
                if (!needUnlock) {
                    router.addGuidedFragment(ExitConfirmationFragment(), R.id.guided_step_container)
                }
                pendingGuidedStep = needUnlock
                true
            }
        } else {
            (mainFragment as? ToggleSource)?.isEnabled() ?: false
        }
    }

    override fun setSelectedPositionForScreen(position: Int) {
        // The second argument, true, asks for a smooth scroll to the row.
        setSelectedPosition(position, true)
    }

    override fun applyUpdate(update: ScreenRouter.() -> Unit) {
        // Runs the caller's lambda with the router as its receiver.
        router.update()
    }

    override fun showErrorFragment() {
        router.showErrorFragment(null, null, app.ui.support.PlaybackErrorType.DEFAULT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that presenter and router are already set
        // during base setup. The presenters binder's providePresenter reads presenter directly.
        findRouter()
                .plus(MenuModule())
                .inject(this)
        super.onCreate(savedInstanceState)

        // Uses the same key as onSaveInstanceState; onResume then applies the restored state to
        // the drawable.
        savedInstanceState?.also { bundle ->
            transitionState = bundle.getSerializable("transition_state") as TransitionState
        }
    }

    override fun onResume() {
        super.onResume()
        // The fragment resumes with no transition counted as running, then reapplies the saved
        // background state.
        transitionRunning = false
        updateTransitionState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("transition_state", transitionState)
    }

    override fun setMenu(menuItems: List<MenuItem>) {
        val adapter = this.adapter as ArrayObjectAdapter
        // Rebuilds all rows from scratch. Each item is appended at the current size, so row order
        // follows the list, and an empty list leaves no rows.
        adapter.clear()
        menuItems.forEach {
            adapter.add(
                    adapter.size(),
                    MenuItemCardItem(it)
            )
        }
    }

    override fun setTitle(title: String) {
        // The qualified super call picks AnalyticsFragment's setTitle from among the supertypes
        // that declare one.
        super<AnalyticsFragment>.setTitle(title)
    }
}
