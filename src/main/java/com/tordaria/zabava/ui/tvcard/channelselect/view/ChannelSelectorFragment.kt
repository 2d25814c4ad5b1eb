/*
 * Shows a leanback guided list for switching from the channel passed in the arguments to another
 * channel. The injected ChannelSelectorPresenter delivers ChannelEpgPair lists to showChannels,
 * which sorts them with favourites first and then by number. It turns each pair into a
 * ChannelAction row and focuses the current channel. A click reports the picked channel to the
 * target fragment through ChannelSelectorListener. The background fades in when the view is
 * created and fades out on a click.
 */
package com.tordaria.zabava.ui.tvcard.channelselect.view

import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import app.ui.utils.getColorCompat
import com.tordaria.zabava.di.getComponent
import app.util3.withArguments
import ru.rt.video.app.tw.R
import com.tordaria.zabava.di.channelselector.ChannelSelectorModule
import app.mvp2.ActionListFragment
import app.channelactions.ChannelAction
import app.channelactions.ChannelActionPresenter
import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorPresenter
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import app.epg.ChannelEpgPair
import javax.inject.Inject

class ChannelSelectorFragment : ActionListFragment(), ChannelSelectorView {

    /**
     * Implemented by the target fragment; a click on a different channel calls exactly one of
     * these two methods.
     */
    interface ChannelSelectorListener {
        fun onChannelSelected(channel: Channel, epg: Epg?)
        fun onChannelBlocked(channel: Channel)
    }

    /**
     * Read once, on first access; it throws unless the fragment was created through newInstance.
     */
    private val channelLazy: Channel by lazy {
        arguments!!.getSerializable(ARG_CHANNEL) as Channel
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: ChannelSelectorPresenter

    companion object {
        private const val ARG_CHANNEL = "ARG_CHANNEL"
        /**
         * Shared by every background fade, so the alpha changes at a constant rate.
         */
        private val INTERPOLATOR = LinearInterpolator()

        fun newInstance(channel: Channel): ChannelSelectorFragment {

            val fragment = ChannelSelectorFragment()
            withArguments(fragment, ARG_CHANNEL to channel)
            return fragment
        }
    }

    override fun onPause() {
        pauseHandler.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The presenter's onDestroy runs on every view teardown, before the base class destroys
        // the view.
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun onProvideTheme() = R.style.Theme_Tv_ChannelSelector

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The list starts as one non-editable action with id 2; showChannels replaces the whole
        // list once channels arrive.
        actions.add(
            GuidedAction.Builder(activity)
                .id(2L)
                .hasNext(false)
                .editable(false)
                .build()
        )
    }

    override fun showError(throwable: Throwable) {
        val msg = throwable.message
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        // The toast shows the throwable's message, which may be null, and then all guided steps
        // are closed.
        finishGuidedStepSupportFragments()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action !is ChannelAction) return
        // The fade-out starts before any listener is looked up, so it also runs when no listener
        // is found.
        animateBackground(0f)
        // If the target fragment is missing or does not implement ChannelSelectorListener, the
        // click only fades the background.
        val presenterListener = targetFragment as? ChannelSelectorListener

        presenterListener?.also {
            val channel = (action as ChannelAction).channel
            // A different channel is reported to the listener, through onChannelBlocked when it is
            // blocked, and then all guided steps close; picking the current channel only pops this
            // fragment off the back stack.
            if (channel.id != getChannel().id) {
                if (!channel.isBlocked) it.onChannelSelected(channel, null)
                else it.onChannelBlocked(channel)
                finishGuidedStepSupportFragments()
            } else requireFragmentManager().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background starts fully transparent and is faded to alpha 1 over 300 ms just below.
        view.findViewById<View>(R.id.guidedstep_background)!!.apply {
            alpha = 0f
            setBackgroundColor(requireContext().getColorCompat(R.color.black_transparent))
        }
        animateBackground(1f)
        guidedActionsStylist.actionsGridView.windowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE
    }


    override fun showChannels(channelEpgPairs: List<ChannelEpgPair>) {
        val mappedActions = arrayListOf<GuidedAction>()
        // sortedWith is stable, so the second pass keeps number order within each group; for
        // example, numbers 3 (favourite), 1 and 2 (favourite) come out as 2, 3, 1.
        channelEpgPairs.sortedWith(ChannelComparator(ChannelComparator.BY_NUMBER)).sortedWith(ChannelComparator(ChannelComparator.BY_FAVORITE)).forEach {
            mappedActions.add(
                ChannelAction.Builder(requireContext()).apply {
                    // the current channel always gets the action id 1
                    id(if (getChannel().id == it.channel.id) 1L else it.channel.id.toLong())
                    title(it.channel.name)
                    channel(it.channel)
                    epg(it.epg)
                    hasNext(true)
                    icon(R.drawable.menu_kids_icon)
                    // Rows without a programme show the no-EPG string as their description.
                    description(it.epg?.name ?: getString(R.string.tv_channel_without_epg))
                    editable(false)
                }.build()
            )
        }
        // Assigning the actions replaces the initial row with id 2.
        actions = mappedActions
        actions.forEach {
            if (it is ChannelAction) {
                if (it.channel.id == getChannel().id)
                    // Focuses the row of the current channel; if no row matches, no position is
                    // set here.
                    setSelectedActionPosition(actions.indexOf(it))
            }
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return ChannelActionPresenter()
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return FilterLayout()
    }

    fun animateBackground(alpha: Float) {
        // Skips the fade when there is no view, for example before onViewCreated or after
        // onDestroyView.
        if (view == null) return
        else {
            view!!.findViewById<View>(R.id.guidedstep_background)!!.animate()
                .setDuration(300)
                .setInterpolator(INTERPOLATOR)
                .alpha(alpha)
                .start()
        }
    }

    fun getChannel(): Channel {
        return channelLazy
    }

    /**
     * BY_NUMBER compares channel numbers in ascending order; BY_FAVORITE compares the negated
     * favourite flag, so favourites, which become false, sort first.
     */
    class ChannelComparator(private var kind : Int) : Comparator<ChannelEpgPair> {
        companion object {
            const val BY_FAVORITE = 1
            const val BY_NUMBER = 0
        }
        override fun compare(a: ChannelEpgPair, b: ChannelEpgPair): Int =
            when(kind) {
                BY_FAVORITE -> compareValues(!a.channel.isFavorite, !b.channel.isFavorite)
                BY_NUMBER -> compareValues(a.channel.number, b.channel.number)
                else -> throw NullPointerException()
        }

    }


    class FilterLayout : GuidanceStylist() {

        override fun onProvideLayoutId(): Int {
            return R.layout.filter_type_left_pane
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects through a subcomponent built with ChannelSelectorModule, before super.onCreate,
        // so the presenter field is set when the binder reads it.
        getComponent(this).plus(ChannelSelectorModule()).inject(this)
        super.onCreate(savedInstanceState)
    }
}
