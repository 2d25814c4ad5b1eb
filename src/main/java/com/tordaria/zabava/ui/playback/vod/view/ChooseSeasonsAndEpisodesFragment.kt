/*
 * A TV guided-step panel that lets the user pick a season and then an episode of a media item, and
 * passes the chosen episode to the target fragment. onCreate builds the presenter from the screen
 * component, and providePresenter gives it the id read from the arguments. The presenter fills the
 * panel through updateSeasonsActions. A season click swaps in that season's episodes, and both
 * lists go through setActionsList. Back or left from the episodes list rebuilds the seasons list
 * with the remembered season; from the seasons list it closes the panel.
 */
package com.tordaria.zabava.ui.playback.vod.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.BaseGridView.WINDOW_ALIGN_BOTH_EDGE
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.tordaria.zabava.ui.playback.vod.presenter.ChooseSeasonsAndEpisodesPresenter
import modules.AppModule
import app.episodes.EpisodeAction
import app.episodes.EpisodeActionsPresenter
import app.episodes.SeasonAction
import app.mediaitem.view.EpisodesView
import app.mvp2.BackPressGuidedFragment
import app.ui.support.findComponent
import app.util3.lazyUnsafe
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes
import ru.rt.video.app.tw.R
import app.ui.utils.getAttrColor

class ChooseSeasonsAndEpisodesFragment : BackPressGuidedFragment(), EpisodesView {
    @InjectPresenter
    lateinit var presenter: ChooseSeasonsAndEpisodesPresenter

    /**
     * Read once, on first access. A missing arguments bundle makes the !! throw, and a missing key
     * yields -1.
     */
    private val mediaItemId by lazyUnsafe {
        arguments!!.getInt("ARG_MEDIA_ITEM_ID", -1)
    }

    @ProvidePresenter
    fun providePresenter(): ChooseSeasonsAndEpisodesPresenter {
        // Copies mediaItemId into the presenter's selectedSeasonId before handing the presenter
        // over.
        presenter.selectedSeasonId = mediaItemId
        return presenter
    }

    /**
     * Each call pops the parent back stack as a side effect and always reports true.
     */
    override fun isEnabled(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    override fun getThemeResId(): Int = R.style.Theme_Tv_PlayerSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned here, before super.onCreate, because providePresenter reads
        // the lateinit field and would throw if it were still unset.
        findComponent<app.refill.AppComponent.ScreenComponent>()
            .createPreviewComponent(AppModule())
            .let {
                analyticManager = it.providesAnalyticEventSender()
                presenter = ChooseSeasonsAndEpisodesPresenter(it.provideMediaItemInteractor(), it.provideRxSchedulers())
            }
        super.onCreate(savedInstanceState)
    }

    /**
     * Adds one placeholder action (id 1, disabled, not focusable), which stays until
     * setActionsList replaces the list.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val action = GuidedAction.Builder(activity).apply {
            id(1L)
            focusable(false)
            enabled(false)
        }
        actions.add(action.build())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setRootLayoutWidth(resources.getDimensionPixelSize(R.dimen.width_season_and_episode_guided_step), view)
        return view
    }

    override fun createActionsStylist(): GuidedActionsStylist = EpisodeActionsPresenter()

    override fun createGuidanceStylist(): GuidanceStylist = ActionsLayoutStylist()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background starts fully transparent and fades to opaque: a 700 ms delay, then a 150
        // ms animation.
        view.findViewById<View>(R.id.guidedstep_background).apply {
            alpha = 0f
            setBackgroundColor(requireContext().getAttrColor(R.color.bern_60))
            animateBackgroundAlpha(1f, 700L)
        }
        (actionsStylist as EpisodeActionsPresenter).setHeaderTitle(resources.getString(R.string.player_title_seasons))
        actionsStylist.actionsGridView.setWindowAlignment(WINDOW_ALIGN_BOTH_EDGE)
    }

    override fun onActionClicked(action: GuidedAction) {
        when (action) {
            is SeasonAction -> {
                (actionsStylist as EpisodeActionsPresenter).setHeaderTitle(resources.getString(R.string.player_title_episodes))
                presenter.apply {
                    // Converts the season id to Long the same way the SeasonAction ids are built,
                    // so the lookup matches. If nothing matches, selectedSeason becomes null. The
                    // stored season is used later when back returns to the seasons list.
                    selectedSeason = seasonsWithEpisodes.find { item -> item.season.id.toLong() == action.id }?.season
                    // Goes through viewState, which routes to this fragment's
                    // updateEpisodesActions to replace the list.
                    viewState.updateEpisodesActions(action.episodes)
                }
            }
            else -> {
                val episode = (action as EpisodeAction).episode
                // error throws IllegalStateException when the target fragment is absent or doesn't
                // implement the listener.
                val watchTargetFragment = targetFragment as? OnEpisodeSelectedListener
                    ?: error("Fragment must implement OnEpisodeSelectedListener")
                watchTargetFragment.onEpisodeSelected(episode)
                // The panel closes only after the listener has received the episode.
                popToPreviousStep()
            }
        }
    }

    override fun updateSeasonsActions(seasonWithEpisodes: List<SeasonWithEpisodes>, season: Season?) {
        val actions = seasonWithEpisodes.map { item ->
            SeasonAction.Builder(requireContext())
                .id(item.season.id.toLong())
                .title(item.season.shortName)
                .episodes(item.episodes)
                .build()
        }
        setActionsList(actions)
        // Highlights the given season by the same Long id used for the actions above.
        selectActionById(season?.id?.toLong())
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Leaving the seasons list closes the screen, leaving the episodes list goes back to the seasons
            if (actions.any { action -> action is SeasonAction }) {
                // Runs backPressAction before the activity handles back, which leaves the panel.
                backPressAction.invoke()
                requireActivity().onBackPressed()
            } else {
                (actionsStylist as EpisodeActionsPresenter).setHeaderTitle(resources.getString(R.string.player_title_seasons))
                presenter.apply {
                    viewState.updateSeasonsActions(seasonsWithEpisodes, selectedSeason)
                }
            }
            // Both keys are consumed in either branch, while every other key returns false so
            // default handling continues.
            return true
        } else {
            return false
        }
    }

    override fun onSubStepCollapsed() {
    }

    override fun updateEpisodesActions(episodes: List<Episode>) {
        val actions = episodes.map { item ->
            EpisodeAction.Builder(requireContext())
                .id(item.id.toLong())
                .episode(item)
                .build()
        }
        setActionsList(actions)
    }

    /**
     * Replaces the whole list and updates the adapter, then notifies each index so rows redraw.
     * Season and episode lists both pass through here.
     */
    fun setActionsList(actions: List<GuidedAction>) {
        // Empties the previous list before the field is reassigned to the new one.
        this.actions.clear()
        this.actions = actions
        actionsAdapter?.setActions(actions)
        this.actions.forEachIndexed { index, _ -> notifyActionChanged(index) }
        // Posted so focus is requested after the new rows have been laid out.
        view?.post { actionsStylist.actionsGridView.requestFocus() }
    }

    /**
     * Fades the background to the given alpha over 150 ms, after startDelay. It does nothing if
     * the view or the background is missing.
     */
    fun animateBackgroundAlpha(alpha: Float, startDelay: Long) {
        view?.findViewById<View?>(R.id.guidedstep_background)?.animate()
            ?.setDuration(150L)
            ?.setInterpolator(interpolator)
            ?.alpha(alpha)
            ?.setStartDelay(startDelay)
            ?.start()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.player_guided_step_show_animantion)
        } else {
            // On exit the background fades out at once, alongside the hide animation.
            animateBackgroundAlpha(0f, 0L)
            AnimationUtils.loadAnimation(context, R.anim.player_guided_step_hide_animation)
        }
    }

    class ActionsLayoutStylist : GuidanceStylist() {
        /**
         * Supplies the layout used for the guidance area.
         */
        override fun onProvideLayoutId(): Int = R.layout.player_settings_fragment
    }

    interface OnEpisodeSelectedListener {
        fun onEpisodeSelected(episode: Episode)
    }

    companion object {
        /**
         * One interpolator instance shared by every background fade.
         */
        val interpolator = DecelerateInterpolator()
    }
}
