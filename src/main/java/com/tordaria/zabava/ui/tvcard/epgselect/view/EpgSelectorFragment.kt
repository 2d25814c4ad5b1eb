/*
 * Lets the user pick an entry from one channel's programme guide and acts on the pick. onCreate
 * runs Dagger injection, which supplies the presenter that the Moxy binder hands back. The
 * presenter then calls showEpgs, which builds the rows, chooses the selected row and gives the
 * presenter each entry with its row position. A click either closes the screen, notifies the
 * target fragment, or opens the player, and then closes.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.GuidedAction
import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter
import time.ServerTimeState
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import com.tordaria.zabava.di.epgselector.EpgSelectorModule
import ru.rt.video.app.tw.R
import app.mvp2.ActionListFragment
import app.channelactions.EpgAction
import app.channelactions.ChannelActionPresenter
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorView
import app.ui.support.ScreenRouter
import extensions.canWatch
import app.util2.formatDate
import com.tordaria.zabava.di.getAppComponent
import app.ui.utils.getColorCompat
import extensions.isCurrent
import app.util2.isSameDate
import app.toast.showErrorToast
import java.util.Date
import javax.inject.Inject

/**
 * Guided list of one channel's EPG entries, with a non-focusable date header before each run of
 * entries whose start times match by isSameDate.
 */
class EpgSelectorFragment : ActionListFragment(), EpgSelectorView {

    @Inject
    @InjectPresenter
    lateinit var presenter: EpgSelectorPresenter

    @Inject
    lateinit var router: ScreenRouter

    /**
     * Null when the argument is missing or is not an Epg; then no row counts as the opened one.
     */
    val epgLazy: Epg? by lazy {
        arguments!!.getSerializable("ARG_EPG") as? Epg
    }

    /**
     * Throws if the fragment has no arguments or ARG_CHANNEL is missing, since the cast is not a
     * safe cast.
     */
    val channel: Channel by lazy {
        arguments!!.getSerializable("ARG_CHANNEL") as Channel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the presenter field is set when the binder's
        // providePresenter reads it.
        getAppComponent().plus(EpgSelectorModule()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateActionsStylist() = ChannelActionPresenter()

    override fun getThemeResId(): Int
        = R.style.Theme_Tv_EpgSelector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        view.findViewById<View>(R.id.content_fragment)?.setBackgroundColor(requireContext()
                .getColorCompat(android.R.color.transparent))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing unless the target fragment implements EpgSelectListener; date headers are not
     * focusable, so clicks are expected to come only from EpgAction rows.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        (targetFragment as? EpgSelectListener)?.apply {
            val epg = (action as EpgAction).epgData.epg
            // Choosing the already opened entry only closes the screen.
            if (epg.id == epgLazy?.id) {
                closeScreen()
                return
            }
            // Entries that can't be watched go to the listener; watchable ones open the player
            // here, skipping the listener.
            if (!epg.canWatch()) {
                onEpgSelected(epg, channel)
            } else {
                router.openTvPlayer(channel, epg)
            }
            closeScreen()
        }
    }

    override fun showEpgs(items: List<EpgData>) {
        val list = ArrayList<GuidedAction>()

        var nextDateTare = Date(ServerTimeState.currentTime())

        // The first header comes from the first entry, so isSameDate holds for that entry in the
        // loop and no second header is added.
        if (items.isNotEmpty()) {
            nextDateTare = items[0].epg.startTime
            list.add(createDateAction(items[0].epg.startTime))
        }

        items.forEach {
            // For starts Mon 23:00 and Tue 01:00 the rows become Mon header, entry, Tue header,
            // entry.
            if (!nextDateTare.isSameDate(it.epg.startTime)) {
                nextDateTare = it.epg.startTime
                list.add(createDateAction(nextDateTare))
            }
            // The currently opened epg always gets id 1
            val item = EpgAction.EpgGuidedActionBuilder(requireContext())
                    .id(if (it.epg.id == epgLazy?.id) 1 else it.epg.id.toLong())
                    .title(it.epg.name)
                    .epgData(it)
                    .focusable(true)
                    .description(it.epg.description)
                    .hasNext(false)
                    .build()
            list.add(item)
        }
        actions = list
        // Selection prefers the opened entry, else the last entry for which isCurrent holds; with
        // neither, the index stays -1.
        var index = actions.indexOfLast { it is EpgAction && it.epgData.epg.id == epgLazy?.id }
        if (index == -1) {
            index = actions.indexOfLast { it is EpgAction && it.epgData.epg.isCurrent() }
        }
        selectedActionPosition = index
        // Positions count header rows too, so they match adapter rows: [header, A, B, header, C]
        // gives A→1, B→2, C→4.
        presenter.epgs = list
                .mapIndexedNotNull { position, action -> if (action is EpgAction) action.epgData to position else null }
                .map { EpgSelectorPresenter.EpgWithIndex(it.second, it.first) }
    }

    fun onEntranceTransitionEnd() {
        // Does not call super
    }

    override fun scrollToPosition(position: Int) {
        // Rebinds the row only when its view holder is laid out; off-screen positions are left
        // alone.
        if (guidedActionsStylist.actionsGridView.findViewHolderForLayoutPosition(position)?.itemView != null) {
            guidedActionsStylist.actionsGridView.adapter?.notifyItemRangeChanged(position, 1)
        }
    }

    override fun showError(error: String) {
        requireContext().showErrorToast(error)
        // After the toast the screen closes, so an error ends the selection.
        closeScreen()
    }

    /**
     * Every header shares id 123123 and its title uses the pattern "EEEE, dd MMMM" with its first
     * letter upper-cased.
     */
    fun createDateAction(date: Date): GuidedAction = GuidedAction.Builder(activity)
            .id(123123)
            .title(date.formatDate("EEEE, dd MMMM").capitalize())
            .focusable(false)
            .hasNext(false)
            .build()

    /**
     * The target fragment receives here only entries that canWatch rejects.
     */
    interface EpgSelectListener {
        fun onEpgSelected(epg: Epg, channel: Channel)
    }
}
