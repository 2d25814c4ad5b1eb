/*
 * Shows one saved watch position as a leanback guided step: its image, its name and a message
 * saying what was watched and when, with two actions, delete and open. The MediaPosition is read
 * from the fragment arguments on first use, and dependencies are injected in onCreate. Delete goes
 * through the presenter, and the DeleteView callbacks answer with a toast, closing the screen on
 * success. Open hands media items to the click handler and sends EPG and channel items to the
 * router; in both cases the screen is dismissed.
 */
package com.tordaria.zabava.ui.mediapositions.view

import app.analytic.data.ScreenAnalyticData
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.leanback.presenter.ContentClickHandler
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter
import app.content.DeleteView
import app.util3.lazyUnsafe
import app.refill.AppComponent
import app.util2.formatRelativeDate
import app.image2.loadImage
import javax.inject.Inject
import routing.AppRouter
import moxy.presenter.InjectPresenter
import app.mvp2.ActionListFragment
import app.ui.support.ScreenRouter
import app.ui.support.findRouter
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemType
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.tw.R
import app.toast.ToastHelper

class MediaPositionActionsFragment : ActionListFragment(), DeleteView {

    @Inject
    @InjectPresenter
    lateinit var actionsPresenter: MediaPositionActionsPresenter

    /**
     * Read once, on first access. The arguments must hold a Serializable MediaPosition under
     * MEDIA_POSITION_ARG, or requireArguments or the cast throws.
     */
    private val mediaPositionArg: MediaPosition by lazyUnsafe {
        requireArguments().getSerializable(MEDIA_POSITION_ARG) as MediaPosition
    }

    val mediaPosition: MediaPosition
        get() = mediaPositionArg

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var itemViewClickedListener: ContentClickHandler

    lateinit var icon: ImageView

    /**
     * Built again on every read, and the presenters binder also reads it for analytics. The phrase
     * depends on the content type, and for media items on the item type; any other type gives an
     * empty phrase. The date comes from the timestamp, formatted relative to now and lowercased. A
     * null timestamp passes null as the format argument.
     */
    val deleteMessage: String
        get() {
            val timestamp = mediaPosition.data.timestamp
            return getString(
                R.string.delete_media_position_content,
                when (mediaPosition.type) {
                    // Assumes a MEDIA_ITEM position holds a MediaItem; anything else throws
                    // ClassCastException here.
                    ContentType.MEDIA_ITEM -> when ((mediaPosition.item as MediaItem).type) {
                        MediaItemType.FILM -> getString(R.string.media_position_you_watch_film)
                        MediaItemType.SERIES -> getString(R.string.media_position_you_watch_series)
                        MediaItemType.SEASON -> getString(R.string.media_position_you_watch_season)
                        MediaItemType.EPISODE -> getString(R.string.media_position_you_watch_episode)
                        else -> ""
                    }
                    ContentType.EPG -> getString(R.string.media_position_you_watch_epg)
                    ContentType.CHANNEL -> getString(R.string.media_position_you_watch_channel)
                    else -> ""
                },
                timestamp?.formatRelativeDate(
                    requireContext(),
                    formatDefault = "dd MMMM HH:mm"
                )?.lowercase()
            )
        }

    /**
     * Injection runs before super.onCreate. That way actionsPresenter, which the presenters binder
     * returns as is, and the other fields are set before the base class starts its creation work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (findRouter() as AppComponent.ScreenComponent).settingsFactory(AppRouter(16))
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Forwards destruction to the presenter and clears the shared click handler's state before the
     * base teardown.
     */
    override fun onDestroy() {
        actionsPresenter.onDestroy()
        itemViewClickedListener.resetClickState()
        super.onDestroy()
    }

    override fun getThemeResId(): Int = R.style.Theme_Tv_DefaultGuided

    override fun onCreateGuidanceStylist(): GuidanceStylist = ActionsStylist()

    /**
     * guidance_icon is looked up in the whole view, which uses the ActionsStylist layout. The
     * image is loaded at content-card size and the icon made visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        icon = view.findViewById(R.id.guidance_icon)
        icon.loadImage(
            mediaPosition.image,
            resources.getDimensionPixelSize(R.dimen.content_card_main_area_width),
            resources.getDimensionPixelSize(R.dimen.content_card_main_area_height)
        )
        icon.visibility = View.VISIBLE
    }

    /**
     * The name is the title and deleteMessage the description, with an empty breadcrumb and no
     * drawable.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(mediaPosition.name, deleteMessage, "", null)

    // Action 1 deletes the position, action 2 opens its content
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(
            GuidedAction.Builder(activity)
                .id(1L)
                .title(activity!!.getString(R.string.media_position_delete))
                .build()
        )

        actions.add(
            GuidedAction.Builder(activity)
                .id(2L)
                .title(activity!!.getString(R.string.media_position_select))
                .build()
        )
    }

    /**
     * Ids 1 and 2 match those set in onCreateActions; any other id does nothing.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            1L -> actionsPresenter.removeMediaPosition(mediaPosition)
            2L -> {
                val mediaItem = mediaPosition.item
                val timePointInMillis = mediaPosition.data.timepointInMillisec
                val dismissAction = { dismissScreen() }
                // A media item goes through the pin check and is given the dismiss as a callback.
                // EPG and channel items dismiss first, then open MediaContent by programId or
                // channelId. Any other item type does nothing.
                when (mediaItem) {
                    is MediaItem -> itemViewClickedListener.playWithPinCheck(
                        mediaItem,
                        dismissAction
                    )
                    is Epg -> {
                        dismissAction()
                        router.showTarget(
                            TargetLink.MediaContent(
                                programId = mediaItem.id
                            ), true
                        )
                    }
                    is Channel -> {
                        dismissAction()
                        router.showTarget(
                            TargetLink.MediaContent(
                                channelId = mediaItem.id
                            ), true
                        )
                    }
                }
            }
        }
    }

    override fun showAnalyticData(analyticData: ScreenAnalyticData.ScreenData) {
        analyticManager.sendOpenScreen(analyticData)
    }

    /**
     * A throwable without a message shows an empty error toast.
     */
    override fun onLoadError(throwable: Throwable) {
        ToastHelper.error(requireContext(), throwable.localizedMessage ?: "").show()
    }

    /**
     * Shows a success toast, then closes the screen.
     */
    override fun onDeleteSuccess() {
        ToastHelper
            .success(requireContext(), getString(R.string.media_position_delete_success))
            .show()
        dismissScreen()
    }

    companion object {
        private const val MEDIA_POSITION_ARG = "MEDIA_POSITION_ARG"
    }

    /**
     * Only replaces the guidance layout, and that layout is where onViewCreated looks up
     * guidance_icon.
     */
    class ActionsStylist : GuidanceStylist() {

        override fun onProvideLayoutId(): Int = R.layout.media_position_actions_fragment
    }
}
