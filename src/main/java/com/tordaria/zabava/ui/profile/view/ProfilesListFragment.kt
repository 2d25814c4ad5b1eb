/*
 * Shows the user's profiles as one row of cards in a guided-step screen, with the current profile
 * selected, and opens an actions step when a profile is chosen. Dependencies are injected in
 * onCreate before super.onCreate runs. onCreate then gives the injected click handler a profile
 * filter, and onDestroy removes it. The Moxy presenter drives the screen through ProfilesView
 * callbacks: onProfilesLoaded builds the row adapter, and removeProfileCard and updateProfiles
 * edit the first row in place. The age levels and current profile id are saved on load so
 * openProfileScreen can pass them to the next step.
 */
package com.tordaria.zabava.ui.profile.view

import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ConfigurableListRowPresenter
import app.cards.ProfileCardPresenter
import app.leanback.presenter.ContentClickHandler
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter
import app.refill.AppComponent
import app.util3.withArguments
import app.mvp2.AnalyticsGuidedFragment
import javax.inject.Inject
import ui.card2.LayoutCalculator
import modules.ScreenArgs
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.api.ChannelApi
import app.profile.view.ProfileItemClickHandler
import app.profile.view.ProfilesView
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.tw.R
import app.toast.ToastHelper
import app.ui.support.MediaItemUiHelper
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import app.ui.support.forEachItemIndexed
import app.ui.support.removeAllItems
import app.ui.support.setupGridPresenter
import core.showFragment

class ProfilesListFragment : AnalyticsGuidedFragment(), ProfilesView {

    @Inject lateinit var itemViewClickedListener: ContentClickHandler
    @Inject lateinit var uiCalculator: LayoutCalculator
    /**
     * Set only by onProfilesLoaded, so calling openProfileScreen before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ageLevelList: AgeLevelList
    /**
     * Stays -1 until onProfilesLoaded stores the presenter's value.
     */
    var currentProfileId: Int = -1
    @Inject @InjectPresenter lateinit var presenter: ProfilesListPresenter
    @Inject lateinit var router: ScreenRouter
    @Inject lateinit var pinCodeHelper: ChannelApi

    /**
     * Returns the injected presenter after giving it default screen analytics: a label, the screen
     * title and a path.
     */
    @ProvidePresenter
    fun providePresenter(): ProfilesListPresenter =
        presenter.apply {
            defaultScreenAnalytic = ScreenAnalyticData.ScreenData(
                AnalyticScreenLabelTypes.MANAGEMENT,
                getString(R.string.profile_screen_title),
                "user/profiles"
            )
        }

    override fun applyUpdate(action: ScreenRouter.() -> Unit) {
        router.action()
    }

    /**
     * Injection comes first so that the injected fields, including the presenter that
     * providePresenter returns, are set before the base class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter(this) as AppComponent.ScreenComponent)
            .createPopupFactory(ScreenArgs())
            .inject(this)

        super.onCreate(savedInstanceState)
        itemViewClickedListener.clickFilter = ProfileItemClickHandler(this)
        onItemViewClickedListener = itemViewClickedListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (super.onCreateView(inflater, container, savedInstanceState) as ViewGroup).apply {
            setupStepView(inflater, this, savedInstanceState)
            setScreenTitle(getString(R.string.profile_screen_title))
        }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the filter built around this fragment, so the injected handler no longer holds a
        // reference to it.
        itemViewClickedListener.clickFilter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the ChannelApi instance to the presenter as its authInteractor once the view
        // exists.
        presenter.authInteractor = pinCodeHelper
    }

    override fun onProfilesLoaded(profiles: List<Profile>, currentProfileId: Int, ageLevelList: AgeLevelList) {
        this.ageLevelList = ageLevelList
        this.currentProfileId = currentProfileId

        val cardPresenter = ProfileCardPresenter(currentProfileId, requireContext(), uiCalculator)
        val profilesAdapter = ArrayObjectAdapter(cardPresenter).apply {
            addAll(0, profiles)
        }

        // The flag is true only for more than six profiles: seven gives true, six gives false.
        val gridPresenter = ConfigurableListRowPresenter(3, profiles.size > 6)
        setupGridPresenter(gridPresenter)
        // Each load installs a new rows adapter, so rows from an earlier load are not kept.
        adapter = ArrayObjectAdapter(gridPresenter)

        val rowsAdapter = adapter as ArrayObjectAdapter
        rowsAdapter.clear()
        rowsAdapter.add(ListRow(profilesAdapter))

        // Stays 0 when no profile matches, and the last match wins if ids repeat. For example, ids
        // [5, 8, 9] with current id 8 give index 1.
        var index = 0
        profiles.forEachIndexed { i, profile ->
            if (profile.id == currentProfileId) {
                index = i
            }
        }

        // Selects row 0 without animation and moves the selection within that row to the current
        // profile's card.
        rowsSupportFragment.setSelectedPosition(0, false, ListRowPresenter.SelectItemViewHolderTask(index))
    }

    /**
     * Acts only when the first row is a ListRow, and removes the card whose item equals profile.
     */
    override fun removeProfileCard(profile: Profile) {
        val rowAdapter = adapter.get(0)
        if (rowAdapter is ListRow) {
            val objectAdapter = rowAdapter.adapter as ArrayObjectAdapter
            objectAdapter.remove(profile)
        }
    }

    /**
     * Matches cards by profile id. A match is replaced in place, and if nothing matched, the
     * profile is appended at the end.
     */
    override fun updateProfiles(profile: Profile) {
        val rowAdapter = adapter.get(0)
        if (rowAdapter is ListRow) {
            val objectAdapter = rowAdapter.adapter as ArrayObjectAdapter
            var added = false
            objectAdapter.forEachItemIndexed { item, index ->
                if ((item as Profile).id == profile.id) {
                    added = true
                    objectAdapter.replace(index, profile)
                    objectAdapter.removeAllItems()
                }
            }
            if (!added) {
                objectAdapter.add(profile)
                objectAdapter.removeAllItems()
            }
        }
    }

    /**
     * Passes the profile, the saved age levels and whether it is the current profile to the
     * actions step, shown in guided_step_container.
     */
    override fun openProfileScreen(profile: Profile) {
        val fragmentManager = requireFragmentManager()
        val ageLevelList = this.ageLevelList
        val isCurrentProfile = currentProfileId == profile.id

        val actionsStepFragment = ProfileActionsStepFragment().apply {
            withArguments(
                "profile_arg" to profile,
                "age_level_list_arg" to ageLevelList,
                "ARG_IS_CURRENT_PROFILE" to isCurrentProfile
            )
        }
        MediaItemUiHelper.showFragment(fragmentManager, actionsStepFragment, R.id.guided_step_container)
    }

    override fun showError(error: String) {
        ToastHelper.factory.makeToast(requireContext(), error).show()
    }

    /**
     * Only hides the router's loader; no error screen is shown here.
     */
    override fun showErrorFragment() {
        router.hideLoader()
    }
}
