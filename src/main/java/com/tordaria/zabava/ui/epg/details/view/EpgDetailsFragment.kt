/*
 * Shows the details of one programme on a leanback details screen and lets an MVP presenter drive
 * it through the EpgDetailsView callbacks. onCreate injects dependencies and builds the row
 * adapter, and onCreateView places a background layout under the standard details layout. The
 * presenter first calls updateBasicInfo, which builds the overview row and fills the
 * locked-channel panel and images. It may then call showEpgGenre to put in a description that
 * includes the genre. Actions live in one shared adapter: showActions fills it, and the set*
 * methods update it in place, finding the favourites and reminders buttons by their ids 2 and 3.
 */
package com.tordaria.zabava.ui.epg.details.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.ConfigurableListRowPresenter

import com.tordaria.zabava.ui.common.actions.DetailsActionPresenter

import app.analytic.data.ScreenAnalyticData

import app.mvp2.AnalyticsGuidedFragment

import app.ui.utils.getColorCompat

import com.bumptech.glide.Glide
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter

import app.ui.support.ScreenRouter
import app.ui.support.findComponent
import app.ui.support.indexOfFirstItem

import epg.details.view.EpgDescriptionPresenter
import epg.details.EpgDetailsOverviewPresenter

import dimens.dp

import epg.details.view.EpgImageCallback
import epg.details.view.EpgDescription
import epg.details.view.EpgDetailsView
import epg.details.view.EpgLogoClickListener

import app.image2.loadImage

import app.ui.click.inflate

import app.refill.AppComponent

import javax.inject.Inject

import moxy.presenter.InjectPresenter

import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.ClassPresenterSelector

import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tw.R

import app.toast.ToastHelper

import app.ui.click.hide
import app.ui.click.show

class EpgDetailsFragment : AnalyticsGuidedFragment(), EpgDetailsView {

    @Inject
    @InjectPresenter
    lateinit var presenter: EpgDetailsPresenter

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler

    /**
     * Assigned in updateBasicInfo and read by showEpgGenre, so calling showEpgGenre first throws
     * because the property is not yet initialised.
     */
    lateinit var detailsOverviewRow: DetailsOverviewRow

    /**
     * Created in onCreate and also set as the fragment's adapter, so every row change here shows
     * on screen.
     */
    lateinit var rowsAdapter: ArrayObjectAdapter

    /**
     * One instance serves the whole fragment, and each new overview row gets this same adapter, so
     * buttons set before a row rebuild remain.
     */
    val actionsAdapter = ArrayObjectAdapter(DetailsActionPresenter())

    // Matches the favorites action (id 2)
    object FavoritesActionPredicate : Function1<Any?, Boolean> {
        override fun invoke(item: Any?): Boolean {
            return item is Action && item.id == 2L
        }
    }

    /**
     * Uses the same test as FavoritesActionPredicate, because the add and remove states share id 2
     * and either label is found by id alone.
     */
    object RemoveFavoritesActionPredicate : Function1<Any?, Boolean> {
        override fun invoke(item: Any?): Boolean {
            return item is Action && item.id == 2L
        }
    }

    // Matches the reminders action (id 3)
    object AddRemindersActionPredicate : Function1<Any?, Boolean> {
        override fun invoke(item: Any?): Boolean {
            return item is Action && item.id == 3L
        }
    }

    /**
     * Matches id 3 just as AddRemindersActionPredicate does, whatever label the action carries.
     */
    object RemoveRemindersActionPredicate : Function1<Any?, Boolean> {
        override fun invoke(item: Any?): Boolean {
            return item is Action && item.id == 3L
        }
    }

    /**
     * Combines the description and logo presenters into the overview presenter, which onCreate
     * registers for DetailsOverviewRow items.
     */
    val presenterSelector = EpgDetailsOverviewPresenter(EpgDescriptionPresenter(), EpgDetailsLogoPresenter())

    override fun showError(errorMessage: String) {
        ToastHelper.error(requireContext(), errorMessage).show()
    }

    override fun showFormattedError(errorId: Int, vararg params: Any) {
        ToastHelper.error(requireContext(), getString(errorId, *params)).show()
    }

    override fun setReminderAction() {
        val foundActionId = actionsAdapter.indexOfFirstItem(AddRemindersActionPredicate)

        // Puts in a new Action with the same id 3, so a later setReminderActionState still finds
        // it. Example: after setReminderActionState the slot holds id 3 with the remove label;
        // this call finds that slot and restores the add label.
        actionsAdapter.replace(
            foundActionId, Action(
                3L,
                getString(R.string.add_to_reminders)
            )
        )
        actionsAdapter.notifyArrayItemRangeChanged(foundActionId, 1)
    }

    override fun showActions(actions: List<Action>) {
        actionsAdapter.clear()
        // Clearing first makes the adapter hold exactly the given list in its order; an empty list
        // leaves no buttons, and the set* methods then have no id 2 or 3 to find.
        actionsAdapter.addAll(0, actions)
    }

    override fun updateBasicInfo(channel: Channel, epg: Epg) {
        // The genre is left empty here, and showEpgGenre replaces the row item once the genre is
        // known.
        detailsOverviewRow = DetailsOverviewRow(
            EpgDescription.fromEpg(
                requireContext(),
                epg,
                ""
            )
        )
        detailsOverviewRow.actionsAdapter = actionsAdapter

        // Row 0 is kept for the overview, so a repeat call replaces it instead of stacking a
        // second overview row.
        if (rowsAdapter.size() > 0 && rowsAdapter.get(0) is DetailsOverviewRow) {
            // Replace existing row
            rowsAdapter.replace(0, detailsOverviewRow)
        } else {
            rowsAdapter.add(0, detailsOverviewRow)
        }


        if (channel.isBlocked) {
            // requireView and the !! calls throw if the view is gone or the layout lacks these
            // ids, so this must run while the view exists.
            requireView().findViewById<TextView>(R.id.lockedChannelDescription)!!.text =
                getString(R.string.channel_available_in_tv_packet, channel.name)
            requireView().findViewById<TextView>(R.id.lockedChannelServiceName)!!.text =
                getString(
                    R.string.quotes_format,
                    channel.purchaseOptions?.firstOrNull()?.serviceName ?: ""
                )
            requireView().findViewById<View>(R.id.lockedChannelContainer)!!.show()
        } else {
            requireView().findViewById<View>(R.id.lockedChannelContainer)!!.hide()
        }

        Glide.with(requireContext())
            .load(channel.fullLogo)
            .into(EpgImageCallback(this))

        val backgroundImageView =
            requireView().findViewById<ImageView>(R.id.channelBackgroundImageView)!!

        // The programme image goes into the background view added in onCreateView, while the
        // channel logo above goes through Glide to a callback bound to this fragment.
        backgroundImageView.loadImage(epg.logo)
    }

    override fun showEpgGenre(epg: Epg, genre: String) {
        detailsOverviewRow.apply {
            item =
                EpgDescription.fromEpg(requireContext(), epg, genre)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (findComponent() as AppComponent.ActivityComponentImpl).inject(this)

        super.onCreate(savedInstanceState)

        val detailsAdapterSelector = ClassPresenterSelector(ConfigurableListRowPresenter())
        // DetailsOverviewRow items get the overview presenter, and Epg items are mapped to a list
        // row presenter below.
        detailsAdapterSelector.rowPresenterMap.put(DetailsOverviewRow::class.java, presenterSelector)
        val epgAdapter = ConfigurableListRowPresenter()
        detailsAdapterSelector.presenterMap.put(Epg::class.java, epgAdapter)

        rowsAdapter = ArrayObjectAdapter(detailsAdapterSelector)
        adapter = rowsAdapter
        // One injected click handler serves the whole fragment, and its filter is bound to this
        // fragment.
        onItemViewClickedListener = itemViewClickedListener
        itemViewClickedListener.clickFilter = EpgLogoClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        val backgroundView = inflater.inflate(R.layout.epg_details_background_view, container, false)
        // Width -1 is MATCH_PARENT, and the height is fixed at 270 dp.
        backgroundView.layoutParams = FrameLayout.LayoutParams(-1, 270.dp)
        // Index 0 puts the background first among the root's children, so it draws beneath the
        // details content; if the root id is absent, no background is added.
        result?.findViewById<ViewGroup>(R.id.details_fragment_root)?.addView(backgroundView, 0)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().setBackgroundColor(
            requireContext().getColorCompat(R.color.dark_jungle_green)
        )
    }

    override fun applyUpdate(lambda: ScreenRouter.() -> Unit) {
        // Runs the presenter's block with the injected router as receiver, so navigation happens
        // without the presenter holding the router.
        router.lambda()
    }

    override fun setFavoriteAction() {
        val foundActionId = actionsAdapter.indexOfFirstItem(FavoritesActionPredicate)

        // Does the same swap as setReminderAction but for id 2, restoring the add-to-favourites
        // label.
        actionsAdapter.replace(
            foundActionId, Action(
                2L,
                getString(R.string.add_to_favorites)
            )
        )
        actionsAdapter.notifyArrayItemRangeChanged(foundActionId, 1)
    }

    override fun showMessage(message: String) {
        ToastHelper.info(requireContext(), message).show()
    }

    internal class EpgDetailsLogoPresenter : DetailsOverviewLogoPresenter() {
        override fun onCreateView(parent: ViewGroup): View {
            // Replaces the default logo view with the epg_details_logo layout.
            return parent.inflate(R.layout.epg_details_logo)
        }
    }

    override fun setReminderActionState() {
        val foundActionId = actionsAdapter.indexOfFirstItem(RemoveRemindersActionPredicate)
        actionsAdapter.replace(
            foundActionId, Action(
                3L,
                getString(R.string.remove_from_reminders)
            )
        )
        actionsAdapter.notifyArrayItemRangeChanged(foundActionId, 1)
    }

    override fun setFavoriteActionState() {
        val foundActionId = actionsAdapter.indexOfFirstItem(RemoveFavoritesActionPredicate)
        actionsAdapter.replace(
            foundActionId, Action(
                2L,
                getString(R.string.remove_from_favorites)
            )
        )
        actionsAdapter.notifyArrayItemRangeChanged(foundActionId, 1)
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        super.showAnalyticData(analyticData)
        // Passes the screen data on to the click handler as the source of item clicks.
        itemViewClickedListener.setItemSource(analyticData)
    }
}
