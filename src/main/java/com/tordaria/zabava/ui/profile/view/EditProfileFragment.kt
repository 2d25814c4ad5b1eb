/*
 * Runs a leanback guided-step screen for editing one profile; the profile and its age-level list
 * arrive as serialized arguments. onCreateActions only asks the presenter to load settings; the
 * presenter then calls back view methods that each append one action and reset the list. Clicks
 * and sub-action picks build a patch from the current profile and send it only when it differs
 * from that profile's own patch. onProfileUpdated applies the approved patch to the same profile
 * object and refreshes descriptions. pinRequired is shared by the PIN checkbox, setPinRequired and
 * the max-age rule.
 */
package com.tordaria.zabava.ui.profile.view

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter
import app.refill.AppComponent.ScreenComponent
import app.mvp2.ActionListFragment
import javax.inject.Inject
import modules.EditProfileModule
import moxy.presenter.InjectPresenter
import app.api.ChannelApi
import session.SessionStore
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfilePatch
import ru.rt.video.app.tw.R
import app.profile.view.ProfileSettingsView
import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import app.ui.support.seekToPosition
import app.toast.ToastHelper
import ui.card2.ToggleSource
import app.ui.click.requestFocusOnLayout

class EditProfileFragment : ActionListFragment(), ProfileSettingsView, ToggleSource {

    companion object {
        private const val ARG_PROFILE = "profile_arg"
        private const val ARG_AGE_LEVEL_LIST = "age_level_list_arg"
        /**
         * Top-level action ids; age-level sub-actions instead use the level's own id as their
         * action id.
         */
        private const val ACTION_ID_AGE_LIMITS_LIST = 1L
        private const val ACTION_ID_PIN = 2L
        private const val ACTION_ID_FAVORITE = 3L
        private const val ACTION_ID_IS_PIN_ENABLED = 4L
        private const val ACTION_ID_EROTIC_ALLOWED = 6L
        private const val ACTION_ID_EROTIC_PROHIBITED = 7L
        private const val ACTION_ID_EROTIC_LIST = 9L
        private const val ACTION_ID_IS_PURCHASE_RESTRICTION_ENABLED = 10L
        /**
         * -1 is leanback's checkbox check set, so the PIN and purchase rows toggle on their own
         * rather than acting as a radio group.
         */
        private const val CHECK_ACTION_GROUP_ERROR = -1
        // Check set of the age level sub-actions
        private const val ACTION_FLAG_SELECTOR = 5
        // Check set of the erotic content sub-actions
        private const val ACTION_FLAG_SELECTOR_APP_EROTIC = 8
        /**
         * When a PIN is required, the age level with this age becomes the patch's max age limit.
         */
        private const val MAX_AGE_LIMIT = 18

        /**
         * The screen must be built through this factory, since the lazy profile and ageLevelList
         * read these two keys with arguments!! and a cast.
         */
        @JvmStatic
        fun newInstance(profile: Profile, ageLevelList: AgeLevelList) = EditProfileFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PROFILE, profile)
                putSerializable(ARG_AGE_LEVEL_LIST, ageLevelList)
            }
        }
    }

    /**
     * Both annotations sit on one field: the binder's providePresenter returns this Dagger-made
     * instance to Moxy.
     */
    @Inject
    @InjectPresenter
    lateinit var editProfilePresenter: EditProfilePresenter

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var pinCodeHelper: ChannelApi

    @Inject
    lateinit var profilePrefs: SessionStore

    /**
     * One lazily read instance that applyPatch later mutates, so each getPatch reflects the
     * updates applied so far.
     */
    private val profile by lazy { arguments!!.getSerializable(ARG_PROFILE) as Profile }
    private val ageLevelList by lazy { arguments!!.getSerializable(ARG_AGE_LEVEL_LIST) as AgeLevelList }
    /**
     * Snapshot taken once in onViewCreated and passed, with the current profile, to
     * openFavoritesAction in isEnabled.
     */
    private lateinit var initialProfilePatch: ProfilePatch

    /**
     * Mirrors the PIN checkbox; applyMaxAgeLimit reads it to choose the max age limit.
     */
    private var pinRequired = false

    /**
     * The default argument is evaluated per call, so it picks up the profile name after patches.
     */
    fun buildProfileNameTitle(profileName: String? = profile.name): String =
        getString(R.string.profile_edit_name, profileName)

    override fun onProvideTheme() = R.style.Theme_Tv_EditProfile

    /**
     * Injection runs before super.onCreate, so the presenter field is already set when the base
     * class and the binder's providePresenter use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (findComponent() as ScreenComponent).createPopupFactory(EditProfileModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editProfilePresenter.authInteractor = pinCodeHelper
        initialProfilePatch = profile.getPatch()
        // Only when actions already exist is the name row refreshed from the profile and scrolled
        // to.
        if (actions.isNotEmpty()) {
            findActionById(ACTION_ID_FAVORITE)?.let {
                it.description = profile.name
                seekToPosition(ACTION_ID_FAVORITE)
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): Guidance =
        Guidance("", "", buildProfileNameTitle(), null)

    /**
     * The given list is left empty; the rows arrive through the presenter's calls to showAgeLimit,
     * setEroticAllowed, setPinRequired and the other builders below.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        editProfilePresenter.loadProfileSettings(profile)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            // Both group rows carry sub-actions, and their choices arrive in
            // onSubGuidedActionClicked.
            ACTION_ID_AGE_LIMITS_LIST -> {
            }
            ACTION_ID_EROTIC_LIST -> {
            }
            ACTION_ID_PIN -> {
                editProfilePresenter.onChangePinClicked(R.id.guided_step_container)
            }
            // The name editor is given this fragment as its target, and the presenter is asked to
            // subscribe to profile updates.
            ACTION_ID_FAVORITE -> {
                router.addGuidedFragment(
                    NewProfileFragment.newInstance(profile).apply {
                        setTargetFragment(this@EditProfileFragment, 0)
                    },
                    R.id.guided_step_container
                )
                editProfilePresenter.subscribeToProfileUpdates()
            }
            // Example: PIN checked and an age-18 level with id 40 gives maxAgeLimitId 40;
            // unchecked, maxAgeLimitId copies defaultAgeLimitId.
            ACTION_ID_IS_PIN_ENABLED -> {
                pinRequired = action.isChecked
                val patch = prepareProfilePatch()
                applyMaxAgeLimit(patch)
                if (patch != profile.getPatch()) {
                    editProfilePresenter.updateProfile(profile, patch)
                }
            }
            // The flag is sent to the presenter and also stored in SessionStore at once; the
            // description text follows the new checked state.
            ACTION_ID_IS_PURCHASE_RESTRICTION_ENABLED -> {
                editProfilePresenter.updatePurchaseRestrictionEnabled(
                    profile,
                    action.isChecked
                )
                profilePrefs.setPinEnabled(action.isChecked)
                guidanceStylist.descriptionView.text = getPurchaseRestrictionText(action)
                seekToPosition(ACTION_ID_EROTIC_LIST)
            }
        }
    }

    /**
     * Returning true tells leanback the sub-action was handled, which collapses the expanded
     * group.
     */
    override fun onSubGuidedActionClicked(action: GuidedAction): Boolean {
        val patch = prepareProfilePatch()

        when (action.checkSetId) {
            ACTION_FLAG_SELECTOR -> {
                // The sub-action id is the age level id; an unknown id keeps the profile's current
                // default. Example: picking level 3 with PIN off sets both default and max to 3.
                patch.defaultAgeLimitId = ageLevelList.findForId(action.id.toInt())?.id
                    ?: (profile.defaultAgeLimitId)
                applyMaxAgeLimit(patch)
            }
            // Both erotic sub-actions share this check set; only the allowed option's id sets
            // true.
            ACTION_FLAG_SELECTOR_APP_EROTIC -> patch.isEroticAllowed = (action.id == ACTION_ID_EROTIC_ALLOWED)
        }

        if (patch != profile.getPatch()) {
            editProfilePresenter.updateProfile(profile, patch)
        }
        return true
    }

    /**
     * The age-18 level is the cap only when a PIN is required and such a level exists; otherwise
     * max equals the patch's default.
     */
    private fun applyMaxAgeLimit(patch: ProfilePatch) {
        val maxAgeLimit = ageLevelList.items.find { it.age == MAX_AGE_LIMIT }
        if (pinRequired && maxAgeLimit != null) {
            patch.maxAgeLimitId = maxAgeLimit.id
        } else {
            patch.maxAgeLimitId = patch.defaultAgeLimitId
        }
    }

    /**
     * Builds the erotic group as two radio sub-actions in one check set, with the group
     * description naming the current choice.
     */
    override fun setEroticAllowed(isAllowed: Boolean) {
        activity!!.run {
            val groupTitle = getString(R.string.profile_edit_is_erotic_allowed_action)
            val groupSummary = getString(if (isAllowed) R.string.profile_erotic_content_show else R.string.profile_erotic_content_hide)
            val subActions = listOf(
                GuidedAction.Builder(activity)
                    .id(ACTION_ID_EROTIC_ALLOWED)
                    .title(R.string.profile_erotic_content_show)
                    .checked(isAllowed)
                    .checkSetId(ACTION_FLAG_SELECTOR_APP_EROTIC)
                    .build(),
                GuidedAction.Builder(activity)
                    .id(ACTION_ID_EROTIC_PROHIBITED)
                    .title(R.string.profile_erotic_content_hide)
                    .checked(!isAllowed)
                    .checkSetId(ACTION_FLAG_SELECTOR_APP_EROTIC)
                    .build()
            )
            val action = GuidedAction.Builder(this)
                .id(ACTION_ID_EROTIC_LIST)
                .title(groupTitle)
                .description(groupSummary)
                .subActions(subActions)
                .build()
            actions.add(action)
            setActions(actions)
        }
    }

    /**
     * Checkbox row for purchase restriction; disableState greys it out while it keeps its checked
     * value.
     */
    override fun setPurchaseRestriction(enabled: Boolean, disableState: Boolean) {
        actions.add(
            GuidedAction.Builder(activity)
                .id(ACTION_ID_IS_PURCHASE_RESTRICTION_ENABLED)
                .checkSetId(CHECK_ACTION_GROUP_ERROR)
                .title(getString(R.string.profile_purchase_restrictions))
                .checked(enabled)
                .enabled(!disableState)
                .build()
        )
        setActions(actions)
    }

    private fun getPurchaseRestrictionText(action: GuidedAction): String {
        return getString(
            if (action.isChecked) {
                R.string.profile_is_purchase_restriction_enabled
            } else {
                R.string.profile_is_purchase_restriction_disabled
            }
        )
    }

    /**
     * Checkbox rows have check set -1, not NO_CHECK_SET (0), so they skip the first branch and are
     * matched by id.
     */
    fun updateActionDescription(action: GuidedAction) {
        if (action.checkSetId == GuidedAction.NO_CHECK_SET) {
            guidanceStylist.run {
                titleView.text = action.title
                descriptionView.text = when (action.id) {
                    ACTION_ID_AGE_LIMITS_LIST -> getString(R.string.profile_description_age_limit)
                    ACTION_ID_EROTIC_LIST -> action.description
                    else -> null
                }
            }
        } else if (action.id == ACTION_ID_IS_PIN_ENABLED) {
            guidanceStylist.run {
                titleView.text = action.title
                // The PIN text embeds whatever the age limits row currently shows as its
                // description.
                descriptionView.text = getString(R.string.profile_description_is_pin_required, findActionById(ACTION_ID_AGE_LIMITS_LIST).description)
            }
        } else if (action.id == ACTION_ID_IS_PURCHASE_RESTRICTION_ENABLED) {
            guidanceStylist.run {
                titleView.text = action.title
                descriptionView.text = getPurchaseRestrictionText(action)
            }
        }
    }

    override fun pinCodeChanged() {
        ToastHelper.success(requireContext(), getString(R.string.pin_has_been_successfully_changed)).show()
    }

    override fun showEditPin() {
        actions.add(
            GuidedAction.Builder(activity)
                .id(ACTION_ID_PIN)
                .title(getString(R.string.profile_edit_pin_action))
                .build()
        )
        setActions(actions)
    }

    override fun showAgeLimit() {
        val selectedAgeLevel = ageLevelList.findForId(profile.defaultAgeLimitId)
        val rootTitle = activity!!.getString(R.string.profile_edit_default_age_limit_action)
        val rootSummary = selectedAgeLevel?.name ?: ""

        val subActions = ageLevelList.items.map { level ->
            GuidedAction.Builder(activity)
                .id(level.id.toLong())
                .title(level.name)
                .checked(level.id == selectedAgeLevel?.id)
                .checkSetId(ACTION_FLAG_SELECTOR)
                .build()
        }

        val action = GuidedAction.Builder(activity)
            .id(ACTION_ID_AGE_LIMITS_LIST)
            .title(rootTitle)
            .description(rootSummary)
            .subActions(subActions)
            .build()
        actions.add(action)
        setActions(actions)
    }

    override fun editProfileName(name: String) {
        actions.add(
            GuidedAction.Builder(activity)
                .id(ACTION_ID_FAVORITE)
                .title(getString(R.string.profile_edit_profile_name))
                .description(name)
                .build()
        )
        setActions(actions)
    }

    override fun setPinRequired(isRequired: Boolean) {
        pinRequired = isRequired
        actions.add(
            GuidedAction.Builder(activity)
                .id(ACTION_ID_IS_PIN_ENABLED)
                .checkSetId(CHECK_ACTION_GROUP_ERROR)
                .title(getString(R.string.profile_edit_is_pin_required))
                .checked(isRequired)
                .build()
        )
        setActions(actions)
    }

    /**
     * Applies the name patch to the shared profile, then refreshes the name row, breadcrumb and
     * focus.
     */
    override fun updateProfileName(profilePatch: ProfilePatch) {
        profile.applyPatch(profilePatch)
        updateEditProfileName(profile.name)
    }

    /**
     * Applying the approved patch makes later getPatch comparisons start from the accepted values.
     */
    override fun onProfileUpdated(approvedPatch: ProfilePatch) {
        profile.applyPatch(approvedPatch)
        findActionById(ACTION_ID_EROTIC_LIST)?.description = if (profile.isEroticAllowed) {
            getString(R.string.profile_erotic_content_show)
        } else {
            getString(R.string.profile_erotic_content_hide)
        }
        seekToPosition(ACTION_ID_EROTIC_LIST)
        // The guidance description is rewritten only while the guidance title is the erotic
        // group's title, i.e. that row is described.
        if (guidanceStylist.titleView.text == getString(R.string.profile_edit_is_erotic_allowed_action)) {
            guidanceStylist.descriptionView.text = getString(if (profile.isEroticAllowed) R.string.profile_erotic_content_show else R.string.profile_erotic_content_hide)
        }
        findActionById(ACTION_ID_AGE_LIMITS_LIST).description = ageLevelList.findForId(profile.defaultAgeLimitId)?.name ?: ""
        seekToPosition(ACTION_ID_AGE_LIMITS_LIST)
    }

    /**
     * Runs the presenter's navigation block with the injected router as receiver.
     */
    override fun navigate(lambda: ScreenRouter.() -> Unit) {
        lambda.invoke(router)
    }

    override fun showError(err: String?) {
        ToastHelper.makeToast(requireContext(), err ?: getString(R.string.profile_edit_error)).show()
    }

    /**
     * Every query hands the presenter the initial snapshot and current profile, and the answer is
     * false.
     */
    override fun isEnabled() : Boolean {
        editProfilePresenter.openFavoritesAction(initialProfilePatch, profile)
        return false
    }

    private fun updateEditProfileName(name: String?) {
        findActionById(ACTION_ID_FAVORITE).description = name
        // The row is redrawn by position, since setting a description alone does not rebind it.
        notifyActionChanged(findActionPositionById(ACTION_ID_FAVORITE))
        guidanceStylist.breadcrumbView.text = buildProfileNameTitle(name)
        view?.requestFocus()
        view?.requestFocusOnLayout()
    }

    /**
     * A fresh patch each call: callers mutate it and compare it with equals against another
     * getPatch of the unchanged profile.
     */
    private fun prepareProfilePatch(): ProfilePatch {
        return profile.getPatch()
    }
}
