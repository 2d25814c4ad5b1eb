/*
 * Shows a side panel that lists TV channels and, on request, one channel's programme schedule, and
 * passes the chosen channel or programme back to the target fragment. The presenter is injected in
 * onCreate and seeded in providePresenter from the arguments. It then calls back through
 * showLoadResult or showEpgs, and each call replaces the action list and hands indexed copies back
 * to the presenter. The keys switch modes: right on the channel list asks for programmes, and back
 * or left in programme mode returns to channels. Clicks go to the target fragment's
 * ChannelSelectionListener or EpgSelectionListener, or through presenter.viewState to this view's
 * own methods.
 */
package com.tordaria.zabava.ui.tvcard.channelandepgselect.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import com.tordaria.zabava.ui.tvcard.channelandepgselect.view.ActionsFocusRunnable

import epg.view.ChannelEpgView
import app.channelactions.ChannelAction
import app.channelactions.ChannelActionPresenter
import app.channelactions.EpgAction
import com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter.ChannelAndEpgSelectorPresenter
import app.ui.support.ScreenRouter
import com.tordaria.zabava.di.getComponent
import app.util2.formatDate
import app.util2.isSameDate
import com.tordaria.zabava.di.channelandepg.ChannelAndEpgSelectorModule
import extensions.isCurrentEpg
import extensions.isFutureEpg
import app.util3.withArguments
import app.mvp2.BackPressGuidedFragment
import time.ServerTimeState
import app.epg.ChannelEpgAndEpgGenre
import app.ui.utils.getColorCompat
import app.toast.showErrorToast

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.tw.R

import java.util.Date

class ChannelAndEpgSelectorFragment : BackPressGuidedFragment(), ChannelEpgView {
    @Inject
    @InjectPresenter
    lateinit var presenter: ChannelAndEpgSelectorPresenter

    @Inject
    lateinit var router: ScreenRouter

    /**
     * The channel the panel was opened for; its id marks the current row in showLoadResult and
     * decides in onGuidedActionClicked whether a click plays a channel or only pops the back
     * stack.
     */
    private val channelArg by lazy {
        requireArguments().getSerializable(ARG_CHANNEL) as Channel
    }

    /**
     * When false, the right key in the channel list does nothing; the same value is also passed to
     * every ChannelAction.
     */
    private val chooseEpgArg by lazy {
        requireArguments().getBoolean(ARG_EPG_CHARG_CHOOSE_EPGSOOSE)
    }

    @ProvidePresenter
    fun providePresenter(): ChannelAndEpgSelectorPresenter {
        // Returns the field-injected instance, so this depends on inject() in onCreate having run
        // first.
        val presenter = presenter
        // newInstance accepts a null epg, so the safe cast leaves currentEpg null when no
        // programme was given.
        val epg = requireArguments().getSerializable(ARG_EPG) as? Epg
        val channel = channelArg
        presenter.currentEpg = epg
        presenter.lastFocusedChannel = channel
        return presenter
    }

    override fun updateItemByPosition(position: Int) {
        // Positions with no laid-out view holder, such as rows scrolled off screen, are skipped.
        val viewHolder = guidedActionsStylist.actionsGridView.findViewHolderForLayoutPosition(position)
        if (viewHolder?.itemView != null) {
            notifyActionChanged(position)
        }
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // A single non-focusable placeholder row; showLoadResult or showEpgs later replaces the
        // whole list.
        val action = GuidedAction.Builder(activity).apply {
            id(1L)
            focusable(false)
            hasNext(false)
        }.build()
        actions.add(action)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return ChannelActionPresenter()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return FilterTypeRowPresenter()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action) {
            is ChannelAction -> {
                val parentFragment = targetFragment
                // If the target fragment does not implement the listener, a channel click does
                // nothing at all.
                val channelListener = if (parentFragment is ChannelSelectionListener) parentFragment else null

                channelListener?.run {
                    val channelToPlay = action.channel
                    // Picking a different channel closes every guided step; picking the channel
                    // already shown only pops this fragment off the back stack.
                    if (channelToPlay.id != channelArg.id) {
                        if (channelToPlay.isBlocked) {
                            // Blocked channels go through openChannel after an 800 ms main-thread
                            // delay, which runs after the guided steps have been finished.
                            Handler(Looper.getMainLooper()).postDelayed({ openChannel(channelToPlay) }, 800)
                        } else {
                            playChannelWithEpg(channelToPlay, null, false)
                        }
                        finishGuidedStepSupportFragments()
                    } else {
                        requireFragmentManager().popBackStack()
                    }
                }
            }
            is EpgAction -> {
                val clickedEpg = action.epgData.epg
                val current = presenter.currentEpg
                // A different programme that is not in the future is chosen, a future one opens
                // its details, and clicking the current programme only closes the panel.
                if (current == null || clickedEpg.id != current.id) {
                    if (!clickedEpg.isFutureEpg()) {
                        presenter.viewState.onEpgSelected(clickedEpg, presenter.lastFocusedChannel)
                    } else {
                        presenter.viewState.showEpgDetails(clickedEpg, presenter.lastFocusedChannel)
                    }
                    presenter.viewState.finishGuidedStep()
                } else {
                    presenter.viewState.finishGuidedStep()
                }
            }
        }
    }

    interface ChannelSelectionListener {
        fun playChannelWithEpg(channel: Channel, epg: Epg?, closePlayer: Boolean)

        fun openChannel(channel: Channel, closePlayer: Boolean = false)
    }

    /**
     * Left empty so the default guided-step transitions are not set; onCreateAnimation supplies
     * the enter and exit animations instead.
     */
    override fun onProvideFragmentTransitions() {
    }

    override fun onProvideTheme(): Int {
        return R.style.Theme_Tv_ChannelSelector
    }

    override fun showEpgDetails(epg: Epg, lastFocusedChannel: Channel) {
        // Only the programme id is filled into the target link.
        router.openEpgDetails(TargetLink.MediaContent(0, 0, null, epg.id, null))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // showEpgs swaps the list for programme rows and date headers, so ChannelAction rows exist
        // only in channel mode.
        val hasChannels = actions.any { it is ChannelAction }
        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT -> {
                // In channel mode, back or left closes the panel; in programme mode it restores
                // the channels title and asks the presenter to go back to channels.
                if (hasChannels) {
                    backPressAction.invoke()
                    requireActivity().onBackPressed()
                } else {
                    val headerTitle = resources.getString(R.string.my_collection_tv_channels)
                    (guidedActionsStylist as ChannelActionPresenter).setHeaderTitle(headerTitle)
                    presenter.backToChannels()
                }
                // Back and left are always consumed here, so the activity sees them only through
                // the explicit onBackPressed call.
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // In programme mode the right key is still consumed but does nothing.
                if (hasChannels) {
                    if (chooseEpgArg) {
                        loadEpgs()
                    }
                }
                return true
            }
        }
        return false
    }

    private fun loadEpgs() {
        presenter.loadEpgs()
    }

    override fun updateEpgForChannel(epg: Epg) {
        // The return inside forEachIndexed leaves the whole method, so only the first row with a
        // matching channel id is updated.
        actions.forEachIndexed { index, guidedAction ->
            if (guidedAction is ChannelAction && guidedAction.channel.id == epg.channelId) {
                guidedAction.epg = epg
                notifyActionChanged(index)
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that the presenter field is set when the
        // presenter is requested.
        getComponent(this).createChannelAndEpgSelectorComponent(ChannelAndEpgSelectorModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            AnimationUtils.loadAnimation(context, R.anim.player_guided_step_show_animantion)
        } else {
            // On exit the dimmed background fades out at once, with no start delay, while the hide
            // animation plays.
            animateBackground(0F, 0L)
            AnimationUtils.loadAnimation(context, R.anim.player_guided_step_hide_animation)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assumes the base class always returns a view; a null would throw here.
        val root = super.onCreateView(inflater, container, savedInstanceState)!!
        val width = resources.getDimensionPixelSize(R.dimen.width_channel_selector_guided_step)
        setRootLayoutWidth(width, root)
        return root
    }

    override fun onDestroyView() {
        // The presenter is told to finish when the view is torn down, not when the fragment is
        // destroyed.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onPause() {
        // backPressAction also runs when the panel is merely paused.
        backPressAction.invoke()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val background = view.findViewById<View>(R.id.guidedstep_background)!!
        // The background starts fully transparent and fades to full opacity after 700 ms, over 150
        // ms.
        background.alpha = 0F
        background.setBackgroundColor(requireContext().getColorCompat(R.color.bern_60))
        animateBackground(1F, 700L)
        val headerTitle = resources.getString(R.string.my_collection_tv_channels)
        (guidedActionsStylist as ChannelActionPresenter).setHeaderTitle(headerTitle)
        // Keeps the grid aligned to both edges, so the first and last rows are not scrolled to the
        // centre.
        guidedActionsStylist.actionsGridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE)
    }

    override fun showErrorAndCloseFragment(message: String) {
        requireContext().showErrorToast(message)
        // Both error paths close every guided step after showing the message.
        finishGuidedStepSupportFragments()
    }

    override fun showError(throwable: Throwable) {
        Toast.makeText(activity, throwable.message, Toast.LENGTH_SHORT).show()
        finishGuidedStepSupportFragments()
    }

    override fun onGuidedActionFocused(action: GuidedAction?) {
        if (action is ChannelAction) {
            // Remembered so that a programme click and the presenter's epg loading refer to the
            // channel the user last focused.
            presenter.lastFocusedChannel = action.channel
        }
    }


    override fun showLoadResult(channelEpgPairs: List<ChannelEpgAndEpgGenre>, wantedChannel: Channel?) {
        // sortedWith is stable, so favourites end up first with each group still in number order;
        // channels 5 (favourite), 2 and 3 (favourite) come out as 3, 5, 2.
        val channels = channelEpgPairs
                .sortedWith(ChannelNumberComparator())
                .sortedWith(FavoriteChannelComparator())
                .map { (channel, epg, epgGenre) ->
                    val context = requireContext()
                    val channelId = channel.id.toLong()
                    val isCurrentChannel = channelArg.id == channel.id
                    val channelName = channel.name
                    val chooseEpg = chooseEpgArg

                    // Every channel row gets the same icon.
                    val image = ContextCompat.getDrawable(context, R.drawable.menu_kids_icon)
                    val epgName = epg?.name ?: getString(R.string.tv_channel_without_epg)
                    ChannelAction(channelId,
                                  channelName,
                                  epgName,
                                  image,
                                  channel,
                                  epg,
                                  epgGenre,
                                  chooseEpg,
                                  isCurrentChannel)
                }

        actions = channels

        // The indices match positions in actions, because this list holds only ChannelAction rows.
        presenter.channelItems = channels.withIndex().map {
            it.value.channel.run {
                ChannelAndEpgSelectorPresenter.ChannelWithIndex(it.index, this)
            }
        }
        // The wanted channel's id is passed as a Long, or null when there is none; focus is set in
        // a posted runnable after the new list has been applied.
        showSelectedChannel(wantedChannel?.id?.toLong())
        view?.post(ActionsFocusRunnable(this))
    }

    override fun showEpgs(epgs: List<EpgData>, channel: Channel?, currentEpg: Epg?) {
        val headerTitle = channel?.name ?: ""
        (guidedActionsStylist as ChannelActionPresenter).setHeaderTitle(headerTitle)
        val actions = mutableListOf<GuidedAction>()
        // The current server time is used only when epgs is empty, and then no rows are added.
        var lastDate = Date(ServerTimeState.currentTimeMillis())
        if (epgs.isNotEmpty()) {
            lastDate = epgs[0].epg.startTime
            actions.add(createDateHeader(epgs[0].epg.startTime))
        }
        // A date header is added whenever the start date changes, so programmes at Mon 23:00, Tue
        // 01:00 and Tue 03:00 give the rows header Mon, A, header Tue, B, C.
        epgs.forEach { epgData ->
            if (!lastDate.isSameDate(epgData.epg.startTime)) {
                lastDate = epgData.epg.startTime
                actions.add(createDateHeader(lastDate))
            }
            requireContext()
            val id = epgData.epg.id
            // The currently selected programme always gets the id 1
            val actionId = if (currentEpg == null || id != currentEpg.id) {
                epgData.epg.id.toLong()
            } else {
                1L
            }
            val epgName = epgData.epg.name
            val epgDescription = epgData.epg.description
            val action = EpgAction(actionId, epgName, epgDescription, epgData)
            actions.add(action)
        }

        this.actions = actions

        // The current programme's row wins over the one airing now; if neither is found, -1 is
        // passed. If several rows match, the last one is used.
        var wantedPosition = -1
        var playingId = -1
        this.actions.forEach {
            if (it is EpgAction) {
                val epgId = it.epgData.epg.id
                if (currentEpg != null && epgId == currentEpg.id) {
                    wantedPosition = this.actions.indexOf(it)
                }
                if (it.epgData.epg.isCurrentEpg()) {
                    playingId = this.actions.indexOf(it)
                }
            }
        }

        setSelectedActionPosition(if (wantedPosition == -1) playingId else wantedPosition)

        // Indices count the header rows as well: with a header at 0, the first programme has index
        // 1, and mapNotNull drops the headers.
        presenter.epgItems = actions.withIndex().mapNotNull {
            (it.value as? EpgAction)?.epgData?.run {
                ChannelAndEpgSelectorPresenter.EpgWithIndex(it.index, this)
            }
        }

        view?.post(ActionsFocusRunnable(this))
    }

    private fun createDateHeader(date: Date?): GuidedAction {
        // Every date header shares id 2 and cannot be focused; a null date throws at the !! below.
        return GuidedAction.Builder(activity).apply {
            id(2L)
            title(date!!.formatDate("EEEE, dd MMMM").capitalize())
            focusable(false)
            hasNext(false)
        }.build()
    }

    private fun animateBackground(toAlpha: Float, startDelay: Long) {
        // Does nothing once the view is gone.
        val background = view?.findViewById<View>(R.id.guidedstep_background) ?: return
        background.animate()?.setDuration(150L)?.setInterpolator(interpolator)?.alpha(toAlpha)?.setStartDelay(startDelay)?.start()
    }

    companion object {
        private const val ARG_CHANNEL = "ARG_CHANNEL"
        private const val ARG_EPG = "ARG_EPG"
        private const val ARG_EPG_CHARG_CHOOSE_EPGSOOSE = "ARG_EPG_CHARG_CHOOSE_EPGSOOSE"

        /**
         * One interpolator instance is shared by every instance of this fragment.
         */
        private val interpolator = DecelerateInterpolator()

        fun newInstance(channel: Channel, epg: Epg?, chooseEpg: Boolean): ChannelAndEpgSelectorFragment {
            return ChannelAndEpgSelectorFragment().withArguments(
                    ARG_CHANNEL to channel,
                    ARG_EPG to epg,
                    ARG_EPG_CHARG_CHOOSE_EPGSOOSE to chooseEpg
            )
        }
    }

    override fun finishGuidedStep() {
        finishGuidedStepSupportFragments()
    }

    override fun onEpgSelected(epg: Epg, lastFocusedChannel: Channel) {
        val parentFragment = targetFragment
        // If the target fragment does not implement EpgSelectionListener, the chosen programme is
        // dropped.
        if (parentFragment is EpgSelectionListener) {
            parentFragment.onEpgChosen(epg, lastFocusedChannel)
        }
    }

    interface EpgSelectionListener {
        fun onEpgChosen(epg: Epg, channel: Channel)
    }
}
