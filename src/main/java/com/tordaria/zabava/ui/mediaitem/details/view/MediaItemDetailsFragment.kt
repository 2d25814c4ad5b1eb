/*
 * Shows a TV details screen for one media item: an overview row with actions, optional season and
 * episode rows, a tag row and media-view rows, all above an embedded trailer player.
 * MediaItemDetailsPresenter drives it through MediaItemDetailsView calls such as showMediaItem,
 * showEpisodeDetails, showSeasons, showEpisodes and addAction, and each call rebuilds entries in
 * rowsAdapter. onViewCreated first draws a quick overview from intent extras and then asks the
 * presenter to load full data. playTrailer stores the asset, attaches the glue host and starts
 * playback. Player callbacks then drive the progress bar, preview image, fullscreen moves and SQM
 * statistics. onCreate must build rowsAdapter and glue before any view method runs, and
 * isInFullscreenMode survives recreation through the saved bundle.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DrawableMarginSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.leanback.app.DetailsSupportFragmentBackgroundController
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.RowPresenter
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import app.mediadetails.MediaItemComponent
import ru.rt.video.app.tw.R
import app.cards.MediaItemCardPresenter
import app.mediaview3.SeasonCardPresenter
import com.tordaria.zabava.ui.cards.TagCard
import com.tordaria.zabava.ui.common.BackPressedListener
import app.leanback.presenter.CardPresenterSelector
import com.tordaria.zabava.ui.common.DetailsRowPresenterSelector
import com.tordaria.zabava.ui.common.ItemClickAnalytics
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.actions.DetailsActionPresenter
import com.tordaria.zabava.ui.common.glue.video.VideoPlayerGlue
import com.tordaria.zabava.ui.common.moxy.MvpDetailsSupportFragment
import com.tordaria.zabava.ui.episode.EpisodeDetailsItem
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDescriptionPresenter
import com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsItem
import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter
import com.tordaria.zabava.ui.mediaitem.details.widget.DetailsAction
import com.tordaria.zabava.ui.mediaitem.details.widget.DetailsTimeItem
import com.tordaria.zabava.ui.mediaitem.details.widget.MediaItemDetailsOverviewPresenter
import com.tordaria.zabava.ui.mediaitem.filters.CountryFilter
import com.tordaria.zabava.ui.mediaitem.filters.GenreFilter
import com.tordaria.zabava.ui.mediaitem.filters.YearsFilter
import com.tordaria.zabava.ui.mediaview.MediaViewRowsBuilder
import com.tordaria.zabava.ui.mediaview.rows.MediaBlockListRow
import com.tordaria.zabava.ui.mediaview.rows.MediaBlockRowData
import player.MediaMetaData
import com.tordaria.zabava.utils.ErrorType
import app.ui.support.ScreenRouter
import com.tordaria.zabava.utils.StatusLabelProvider
import com.tordaria.zabava.widgets.ContentLoadingProgressBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import moxy.presenter.InjectPresenter
import app.mediaitem.details.MediaItemDetailsView
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes
import app.analytic.data.ScreenAnalyticData
import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper
import ru.rt.video.app.analytic.helpers.screen.AnalyticScreenEntry
import ru.rt.video.app.analytic.sqm.SqmAnalyticHelper
import mediaitem.MediaItemDetails
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.PersonType
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData
import ru.rt.video.app.networkdata.data.mediaview.Banner
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType
import app.toast.ToastHelper
import tv.ConfigProvider
import app.util4.ResourceResolver
import ru.rt.video.app.utils.ext.applyDefaultStyle
import dimens.DimenUtils.dpToPx
import app.ui.support.findComponent
import ru.rt.video.app.utils.ext.forEachRow
import app.util2.formatDate as format
import app.util3.getBooleanExtra
import app.ui.utils.getColorCompat
import app.util3.getIntExtra
import ru.rt.video.app.utils.ext.getRelativeDay
import ru.rt.video.app.utils.ext.getScreenSize
import app.util3.getSerializableExtra
import app.ui.click.hide
import app.ui.support.indexOfFirstItem as indexOfItem
import app.image2.loadImage
import app.ui.utils.parseColor
import ru.rt.video.app.utils.ext.removeMediaViewRows
import app.ui.click.setLayoutHeight
import app.ui.click.setLayoutWidth
import ru.rt.video.app.utils.ext.showImage
import ru.rt.video.app.utils.ext.showLogo
import app.ui.click.setVisible as visible
import time.ServerTimeState
import app.network.errors.ContentNotFoundException
import ru.rt.video.player.exceptions.NetworkErrorException
import ru.rt.video.player.exceptions.UnknownPlayerException
import ru.rt.video.player.sqm.SqmEventsListener
import ru.rt.video.player.sqm.SqmPlayerStateTracker
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Takes calls from the presenter through MediaItemDetailsView and player events through the two
 * PlayerView listeners and SqmEventsListener. PlayerErrorFragment.Callback returns a retry request
 * as onRetry.
 */
class MediaItemDetailsFragment : MvpDetailsSupportFragment(),
  MediaItemDetailsView,
  PlayerView.PlayerStateChangedListener,
  PlayerView.PlaybackExceptionListener,
  BackPressedListener,
  PlayerErrorFragment.Callback,
  SqmEventsListener {

  /**
   * Replaced on every showSeasons call; the same instance is also registered in
   * cardPresenterSelector for SeasonCardPresenter.Item.
   */
  var seasonCardPresenter: SeasonCardPresenter? = null

  /**
   * Assigned in onCreateView only when the details root view is a FrameLayout. hideProgress,
   * startTrailer and the player state callbacks read it.
   */
  lateinit var progress: ContentLoadingProgressBar

  @Inject
  lateinit var sqmAnalyticHelper: SqmAnalyticHelper

  @Inject
  lateinit var itemViewClickedListener: ItemViewClickedListener

  @Inject
  lateinit var mediaPlayerAnalyticsHelper: MediaPlayerAnalyticsHelper

  @Inject
  lateinit var router: ScreenRouter

  @Inject
  lateinit var cardPresenterSelector: CardPresenterSelector

  /**
   * Used only for TABS media blocks in showMediaItemRows, where its MediaItem presenter is
   * replaced before the rows are built.
   */
  @Inject
  lateinit var cardWithRatingPresenterSelector: CardPresenterSelector

  @Inject
  lateinit var resourceResolver: ResourceResolver

  @Inject
  lateinit var configProvider: ConfigProvider

  /**
   * The overview row at rowsAdapter position 0. It stays null until onViewCreated or the first
   * updateDetailsOverviewRow creates it; later updates only swap its item.
   */
  var detailsRowAdapter: DetailsOverviewRow? = null

  @InjectPresenter
  @Inject
  lateinit var presenter: MediaItemDetailsPresenter

  /**
   * Row order: 0 is the overview, 1 is the seasons row (id 200) when present, then the episodes
   * row (id 100), the tag row and the media-view rows.
   */
  lateinit var rowsAdapter: ArrayObjectAdapter

  /**
   * Created in onCreate; its host is attached later by setupGlueHost, only once.
   */
  lateinit var glue: VideoPlayerGlue

  /**
   * Trailer asset currently loaded. playTrailer ignores a second request with the same id, and
   * onViewCreated and onResume act only when it is non-null.
   */
  var mediaAsset: Asset? = null

  /**
   * Set when the end of the trailer opens a content block. onStop then rewinds the player and
   * restores focus; exitFullscreen clears it.
   */
  var isDetailsHidden: Boolean = false

  /**
   * Stored under IS_IN_FULLSCREEN_MODE in onSaveInstanceState, read back in onViewCreated, and
   * replayed by onStart through enterFullscreen or exitFullscreen.
   */
  var isInFullscreenMode: Boolean = false

  /**
   * Overlay views are created lazily, added to the root view once and reused for later items.
   */
  var copyrightIconView: ImageView? = null

  var ageLevelView: TextView? = null

  var statusLabelView: TextView? = null

  /**
   * The 10-second timer started by showMediaItemRows; it is disposed before being replaced and in
   * onDestroyView.
   */
  var loadingDisposable: Disposable? = null

  /**
   * Read once from the activity intent. A value of 0 means the extra is missing, and loadMediaItem
   * then shows an error instead of loading.
   */
  private val episodeId: Int by lazy {
    requireActivity().getIntExtra("EXTRA_MEDIA_ITEM_ID", 0)
  }

  private val isSerial: Boolean by lazy {
    requireActivity().getBooleanExtra("EXTRA_IS_SERIAL", false)
  }

  /**
   * Lazy, so it keeps whatever the current item held on first use for the rest of the fragment's
   * life. It is empty when the full info is missing, and showPreviewImage skips blank values.
   */
  private val screenshots: String by lazy {
    presenter.currentMediaItem.mediaItemData?.mediaItemFullInfo?.screenshots ?: ""
  }

  /**
   * Holds Action and DetailsTimeItem entries and is attached to the overview row in
   * setupDetailsOverviewRow; the favourites toggle is the Action with id 3.
   */
  private val actionsAdapter = ArrayObjectAdapter(DetailsActionPresenter())

  /**
   * Carries the end-date label state that showMediaItem sets before the overview row is rebound.
   */
  private val overviewPresenter = MediaItemOverviewPresenter()

  /**
   * Also stores the details background colour and the flag that getDetailsBackgroundColor reads.
   */
  private val detailsOverviewPresenter =
    MediaItemDetailsOverviewPresenter(MediaItemDescriptionPresenter(), overviewPresenter)

  /**
   * The casts here and in setupGlueHost rely on backgroundController creating a
   * VideoSupportFragment.
   */
  val videoFragment: VideoSupportFragment by lazy {
    findOrCreateVideoSupportFragment() as VideoSupportFragment
  }

  /**
   * Overriding onCreateVideoSupportFragment makes the controller create a VideoSupportFragment,
   * which both casts of its result need.
   */
  private val backgroundController = object : DetailsSupportFragmentBackgroundController(this) {
    override fun onCreateVideoSupportFragment(): Fragment = VideoSupportFragment()
  }

  /**
   * Counts buffering events and measures their duration for the SQM reports. onStart attaches it
   * and onStop clears its listener.
   */
  private var logTimer = SqmPlayerStateTracker()

  /**
   * Sends item-click analytics only when the row view is a ListRowView with a selection and the
   * full info is loaded. The index sent is the selected position inside that row's grid; any other
   * row view gives -1 and sends nothing.
   */
  fun onRowItemSelected(
    rowViewHolder: RowPresenter.ViewHolder,
    item: Any?,
    uiModel: MediaBlockRowData
  ) {
    val rowView = rowViewHolder.view
    val selectedPosition = if (rowView is ListRowView) {
      rowView.gridView.selectedPosition
    } else {
      -1
    }
    if (selectedPosition != -1) {
      val mediaItemFullInfo = presenter.currentMediaItem.mediaItemFullInfo
      if (mediaItemFullInfo != null) {
        presenter.viewState.sendAnalyticData(
          ScreenAnalyticData(
            AnalyticScreenEntry(
              AnalyticScreenLabelTypes.MEDIA_VIEW,
              mediaItemFullInfo.name,
              "user/media_items/${mediaItemFullInfo.id}"
            ),
            ItemClickAnalytics.createData(item, uiModel, selectedPosition)
          )
        )
      }
    }
  }

  /**
   * Enters fullscreen only when videoFragment.C6() returns false.
   */
  fun enterFullscreenIfControlsHidden() {
    if (!videoFragment.C6()) {
      enterFullscreen()
    }
  }

  /**
   * Fills the overview with episode data while the rows below come from the parent series. The
   * description starts with a spoiler warning and an icon, then a blank line, then the episode's
   * short description if present.
   */
  override fun showEpisodeDetails(episodeFullInfo: MediaItemFullInfo, seriesData: MediaItemDetails) {
    val context = requireContext()
    val name = episodeFullInfo.name
    val infoLine = EpisodeDetailsItem.createInfoLine(
      context,
      episodeFullInfo.countries,
      episodeFullInfo.year,
      episodeFullInfo.ageLevel.name,
      episodeFullInfo.assets.contentAssets
    )
    val description = SpannableStringBuilder()
    description.append(context.getString(R.string.description_can_containt_spoiler))
    val spoilerIcon = context.getDrawable(R.drawable.demo_preview_icon)!!
    // The span covers the first character of the warning. DrawableMarginSpan is a paragraph-level
    // span, so the icon is drawn beside the whole warning paragraph.
    description.setSpan(DrawableMarginSpan(spoilerIcon, dpToPx(8)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    description.append("\n\n")
    episodeFullInfo.shortDescription?.let { description.append(it) }
    updateDetailsOverviewRow(EpisodeDetailsItem(name, infoLine, description), episodeFullInfo)
    showMediaItemRows(seriesData)
  }

  /**
   * isAnimated is not used. The method only moves focus back to the rows and shows the overview
   * image again.
   */
  override fun showDetails(isAnimated: Boolean) {
    rowsSupportFragment.verticalGridView.requestFocus()
    view?.findViewById<ImageView>(R.id.details_overview_image)?.visibility = View.VISIBLE
  }

  override fun onSetDetailsOverviewRowStatus(
    detailsPresenter: FullWidthDetailsOverviewRowPresenter,
    viewHolder: FullWidthDetailsOverviewRowPresenter.ViewHolder,
    adapterPosition: Int,
    selectedPosition: Int,
    selectedSubPosition: Int
  ) {
    super.onSetDetailsOverviewRowStatus(detailsPresenter, viewHolder, adapterPosition, selectedPosition, selectedSubPosition)
    val surfaceVisibility = if (selectedPosition == 0 && selectedSubPosition == 1) View.GONE else View.VISIBLE
    view?.findViewById<View>(R.id.video_surface_container)?.visibility = surfaceVisibility
    if (selectedSubPosition == 1) {
      copyrightIconView?.hide()
      statusLabelView?.hide()
    } else if (rowsSupportFragment.verticalGridView.selectedPosition == 0) {
      copyrightIconView?.visible()
      statusLabelView?.visible()
    }
  }

  /**
   * The label is created once, inflated against the details root with attachToRoot false so it
   * gets FrameLayout params, then placed top-end with margins. onDestroyView drops the reference
   * so a new view gets a new label.
   */
  override fun showStatusLabel(statusLabelInfo: StatusLabelProvider.StatusLabelInfo) {
    if (statusLabelInfo.isVisible) {
      if (statusLabelView == null && getDetailsRootView() is FrameLayout) {
        val statusLabel = layoutInflater
          .inflate(R.layout.status_label_view, getDetailsRootView() as FrameLayout, false) as TextView
        val params = statusLabel.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP or Gravity.END
        params.topMargin = resources.getDimensionPixelOffset(R.dimen.status_label_margin_top)
        params.marginEnd = resources.getDimensionPixelOffset(R.dimen.status_label_margin_end)
        statusLabel.layoutParams = params
        (view as ViewGroup).addView(statusLabel)
        statusLabelView = statusLabel
      }
      statusLabelView?.run {
        text = statusLabelInfo.text
        visible()
      }
    } else {
      statusLabelView?.hide()
    }
  }

  override fun clearActions() {
    actionsAdapter.clear()
  }

  /**
   * descriptionStart and descriptionEnd are passed on to createDescription. Only the first
   * purchase option supplies the discount text and icon. When no overview row exists yet nothing
   * is replaced, but position 0 is still rebound.
   */
  override fun updateMediaItemInfo(mediaItemInfo: MediaItemFullInfo, descriptionStart: Int, descriptionEnd: Int) {
    detailsRowAdapter?.let { row ->
      val context = requireContext()
      row.item = MediaItemDetailsItem(
        mediaItemInfo.name,
        MediaItemDetailsItem.createMediaInfo(context, mediaItemInfo),
        MediaItemDetailsItem.createDescription(
          context,
          mediaItemInfo.shortDescription,
          mediaItemInfo.ratings,
          descriptionStart,
          descriptionEnd
        ),
        mediaItemInfo.logo,
        mediaItemInfo.purchaseOptions?.firstOrNull()?.discountDescription,
        mediaItemInfo.purchaseOptions?.firstOrNull()?.iconDiscount
      )
    }
    // Rebinds only position 0, the overview row, so the new item is drawn.
    rowsAdapter.notifyItemRangeChanged(0, 1)
  }

  override fun showError(errorId: Int, vararg params: Any) {
    ToastHelper.makeText(requireContext(), getString(errorId, *params)).show()
  }

  /**
   * The early return keeps repeated presenter calls for the same asset from restarting playback.
   * The asset must be stored before startTrailer, because that method reads mediaAsset.
   */
  override fun playTrailer(mediaAsset: Asset, mediaItemFullInfo: MediaItemFullInfo, bufferTimeoutMs: Int) {
    val currentAsset = this.mediaAsset
    if (currentAsset != null && currentAsset.id == mediaAsset.id) return
    this.mediaAsset = mediaAsset
    setupGlueHost()
    startTrailer()
    mediaPlayerAnalyticsHelper.startTracking(glue, mediaItemFullInfo, mediaAsset, true, bufferTimeoutMs)
  }

  fun hideProgress() {
    progress.hide()
  }

  /**
   * Uses the id from the intent; without it the user sees the generic server error toast and no
   * request is made.
   */
  override fun loadMediaItem() {
    if (episodeId != 0) {
      presenter.loadMediaItemDetails(episodeId, isSerial)
    } else {
      showErrorMessage(getString(R.string.server_unknown_error_try_again_later))
    }
  }

  /**
   * Callers set detailsRowAdapter just before calling this, because it is inserted at position 0
   * here. The background colour is pushed to the overview presenter, to its existing view holder,
   * to every row through RowBackgroundColorUpdater and to the playback controls row, whose first
   * adapter item is rebound.
   */
  fun setupDetailsOverviewRow(logoUrl: String, backgroundColor: Int) {
    detailsRowAdapter?.setActionsAdapter(actionsAdapter)
    rowsAdapter.add(0, detailsRowAdapter)

    val posterWidth = resourceResolver.getDimensionPixelSize(R.dimen.media_items_details_fragment_poster_width)
    requireActivity().loadImage(logoUrl, posterWidth, DetailsLogoTarget(this, backgroundColor))

    detailsOverviewPresenter.detailsBackgroundColor = backgroundColor
    // With the flag set, later getDetailsBackgroundColor calls return this colour, for example for
    // the tag cards and the glue controls.
    detailsOverviewPresenter.isDetailsBackgroundColorSet = true
    detailsOverviewPresenter.viewHolder?.let {
      it.q.findViewById<View>(R.id.details_background_holder)
        .setBackgroundColor(detailsOverviewPresenter.detailsBackgroundColor)
    }

    rowsAdapter.forEachRow(RowBackgroundColorUpdater(backgroundColor))

    glue.controlsRowPresenter?.let { controlsRowPresenter ->
      controlsRowPresenter.setBackgroundColor(backgroundColor)
      (glue.host as PlaybackSupportFragmentGlueHost).b.adapter?.notifyItemRangeChanged(0, 1)
    }
  }

  /**
   * Runs its body only while glue has no host, so later calls leave the existing host and the
   * controls colour unchanged.
   */
  fun setupGlueHost() {
    if (glue.host == null) {
      glue.host = VideoSupportFragmentGlueHost(
        backgroundController.findOrCreateVideoSupportFragment() as VideoSupportFragment
      )
      glue.getPlayerControls().setControlsBackgroundColor(getDetailsBackgroundColor())
      videoFragment.D6()
    }
  }

  /**
   * Each season gets a card titled with its order number, followed by one extra choose-season card
   * with no season. For example, three seasons produce four cards: "1", "2", "3" and the choose
   * card. The new presenter replaces the shared selector entry, so every adapter using
   * cardPresenterSelector draws season items with it.
   */
  override fun showSeasons(seasons: List<Season>) {
    val seasonItems = seasons.map { season ->
      SeasonCardPresenter.Item(title = season.orderNumber.toString(), season = season)
    }
    val items = seasonItems + SeasonCardPresenter.Item(title = getString(R.string.season_choose_card))
    val newSeasonCardPresenter = SeasonCardPresenter(requireContext(), items)
    cardPresenterSelector.presenters[SeasonCardPresenter.Item::class.java] = newSeasonCardPresenter
    seasonCardPresenter = newSeasonCardPresenter

    val seasonsAdapter = ArrayObjectAdapter(cardPresenterSelector)
    seasonsAdapter.addAll(0, items)

    // The seasons row (id 200) always stays at position 1, replace the old one
    if (rowsAdapter.size() > 1) {
      val row = rowsAdapter.get(1) as? ListRow
      if (row != null && row.id == 200L) {
        rowsAdapter.remove(row)
      }
    }
    // An empty header with id -1; rows are told apart by their ListRow ids 200 and 100.
    val header = HeaderItem(-1L, "")
    rowsAdapter.add(1, ListRow(200L, header, seasonsAdapter))

    // Opens the seasons screen at once when the launching intent asks for it, selects the seasons
    // row, and then resets the extra so this happens only once. MEDIA_ITEM_DATA must be in the
    // intent, because of the non-null assertion.
    if (requireActivity().getBooleanExtra("EXTRA_IS_NEXT_SCREEN_SEASONS", false)) {
      val mediaItemData = requireActivity().getSerializableExtra("MEDIA_ITEM_DATA") as? MediaItemDetails
      val season = requireActivity().getSerializableExtra("EXTRA_SELECTED_SEASON") as? Season
      router.openSeasons(mediaItemData!!, season)
      rowsSupportFragment.setSelectedPosition(1, true)
      requireActivity().intent.putExtra("EXTRA_IS_NEXT_SCREEN_SEASONS", false)
    }
  }

  fun enterFullscreen() {
    videoFragment.view?.animate()
      ?.y(0.0f)
      ?.setDuration(200L)
      ?.start()

    rowsSupportFragment.verticalGridView.animateOut()
    view?.findViewById<ImageView>(R.id.details_overview_image)?.visibility = View.INVISIBLE

    glue.setControlsAlpha(1.0f)

    val fragment = videoFragment
    if (fragment.isVisible) {
      fragment.verticalGridView.visibility = View.VISIBLE
    }

    if (glue.isPlaying()) {
      mediaPlayerAnalyticsHelper.onFullscreenEnter()
    }

    isInFullscreenMode = true

    statusLabelView?.hide()
  }

  /**
   * Keeps the parsed colour only if it is dark enough, with luminance below 0.45; otherwise it
   * falls back to the default card colour. For example, "#000000" has luminance 0 and is kept,
   * while "#FFFFFF" has luminance 1 and is replaced.
   */
  fun getPosterBackgroundColor(colorString: String?): Int {
    val defaultColor = requireContext().getColorCompat(R.color.default_card_presenter_background)
    val color = parseColor(colorString, defaultColor)
    return if (ColorUtils.calculateLuminance(color) < 0.45) color else defaultColor
  }

  /**
   * Falls back to base_card_background until setupDetailsOverviewRow has stored a colour.
   */
  fun getDetailsBackgroundColor(): Int {
    return if (detailsOverviewPresenter.isDetailsBackgroundColorSet) {
      detailsOverviewPresenter.detailsBackgroundColor
    } else {
      requireContext().getColorCompat(R.color.base_card_background)
    }
  }

  /**
   * Looks up the existing episodes row (id 100) and copies its items into a list. When that list
   * equals the new episodes, the row is left alone so focus and scroll are kept. Otherwise the old
   * row is removed and a new one is inserted at index 1, or at index 2 when the seasons row
   * exists. With no episodes row yet, shownEpisodes is null and the row is always added.
   */
  override fun showEpisodes(episodes: List<Episode>) {
    // Episodes go right after the seasons row when it is shown
    val episodesRowIndex = if (rowsAdapter.indexOfItem { it is ListRow && it.id == 200L } == -1) 1 else 2

    val episodesRowPosition = (0 until rowsAdapter.size()).firstOrNull { index ->
      val row = rowsAdapter.get(index)
      row is ListRow && row.id == 100L
    }
    val episodesRow = episodesRowPosition?.let { rowsAdapter.get(it) as? ListRow }
    val shownEpisodes = episodesRow?.adapter?.let { adapter ->
      (0 until adapter.size()).map { adapter.get(it) as Any }
    }

    // List equality compares the size and each element in order using equals.
    if (shownEpisodes != episodes) {
      if (episodesRow != null) {
        rowsAdapter.remove(episodesRow)
      }
      val header = HeaderItem(-1L, "")
      val episodesAdapter = ArrayObjectAdapter(cardPresenterSelector)
      episodesAdapter.addAll(0, episodes)
      rowsAdapter.add(episodesRowIndex, ListRow(100L, header, episodesAdapter))
    }
  }

  /**
   * Moves the video view to y = -75 dp over 200 ms, animates the rows back in and makes the
   * controls transparent. The exit event is sent only while playing, but the playback tracker is
   * reset in every case.
   */
  fun exitFullscreen() {
    isDetailsHidden = false
    val offset = dpToPx(-75).toFloat()

    videoFragment.view?.animate()
      ?.y(offset)
      ?.setDuration(200L)
      ?.start()

    rowsSupportFragment.verticalGridView.animateIn()
    view?.findViewById<ImageView>(R.id.details_overview_image)?.visibility = View.VISIBLE

    glue.setControlsAlpha(0.0f)
    videoFragment.z6(false, false)

    if (glue.isPlaying()) {
      mediaPlayerAnalyticsHelper.onFullscreenExit()
    }
    mediaPlayerAnalyticsHelper.playbackTracker.reset()

    isInFullscreenMode = false

    statusLabelView?.visible()
  }

  /**
   * Called from onStop and through SqmEventsListener; the buffering count comes from logTimer, and
   * the URL and session come from the glue.
   */
  override fun sendSqmStatistics() {
    sqmAnalyticHelper.sendPlaybackStatistics(
      logTimer.bufferingCount,
      glue.getContentUrl(),
      glue.getSessionId()
    )
  }

  fun exitFullscreenIfControlsHidden() {
    if (!videoFragment.C6()) {
      exitFullscreen()
    }
  }

  override fun showErrorMessage(errorMessage: String) {
    ToastHelper.makeText(requireContext(), errorMessage).show()
  }

  /**
   * Does nothing unless the loaded data exists and reports isSeries().
   */
  fun openSeason(season: Season?) {
    val mediaItemData = presenter.currentMediaItem.mediaItemData
    if (mediaItemData != null && mediaItemData.isSeries()) {
      router.openSeasons(mediaItemData, season)
    }
  }

  /**
   * The first call creates the row and runs the full setup: it inserts the row at 0, loads the
   * logo and sets the colours. Later calls only swap the item, so the logo and background colour
   * from the first call remain.
   */
  fun updateDetailsOverviewRow(item: Any, info: MediaItemFullInfo) {
    val row = detailsRowAdapter
    if (row == null) {
      detailsRowAdapter = DetailsOverviewRow(item)
      setupDetailsOverviewRow(info.logo, getPosterBackgroundColor(info.posterBgColor))
    } else {
      row.item = item
    }
  }

  /**
   * A blank screenshot URL leaves the preview image as it is; a non-blank one shows it until
   * STATE_READY hides it.
   */
  override fun showPreviewImage() {
    videoFragment.D6()
    val fragment = videoFragment
    val imageUrl = screenshots
    if (!imageUrl.isBlank()) {
      fragment.previewImage.visibility = View.VISIBLE
      fragment.previewImage.showImage(imageUrl)
    }
  }

  fun showMediaItemRows(mediaItemData: MediaItemDetails) {
    actionsAdapter.clear()
    rowsAdapter.notifyItemRangeChanged(0, 1)

    val fullInfo = mediaItemData.mediaItemFullInfo
    // The whole tag row, including the year, country and person tags, is built only when the item
    // has at least one genre.
    if (fullInfo.genres.isNotEmpty()) {
      val tagsAdapter = ArrayObjectAdapter(cardPresenterSelector)
      val backgroundColor = getDetailsBackgroundColor()
      for (genre in fullInfo.genres) {
        tagsAdapter.add(TagCard(genre.name, GenreFilter(genre), backgroundColor))
      }
      if (!fullInfo.year.isBlank()) {
        val year = fullInfo.year
        // A non-numeric year becomes 0. For example, "1994" gives decade start 1990 and the filter
        // 1990–1999.
        val yearValue = fullInfo.year.toIntOrNull() ?: 0
        // Year tag filters by the whole decade
        val decadeStart = yearValue - yearValue % 10
        tagsAdapter.add(TagCard(year, YearsFilter(decadeStart, decadeStart + 9), backgroundColor))
      }
      for (country in fullInfo.countries) {
        tagsAdapter.add(TagCard(country, CountryFilter(country), backgroundColor))
      }
      for (person in fullInfo.persons) {
        // Directors get the director_tag_format text. Person tags carry no filter but pass the
        // person along.
        val title = if (person.type == PersonType.DIRECTOR) {
          requireContext().getString(R.string.director_tag_format, person.name())
        } else {
          person.name()
        }
        tagsAdapter.add(TagCard(title, null, backgroundColor, person))
      }
      rowsAdapter.add(TagsListRow(tagsAdapter))
    }

    val mediaView = mediaItemData.mediaView
    // Asks for size - 1 rows to be removed starting at position 2. Media-view rows still left are
    // then removed before the builder appends fresh ones.
    rowsAdapter.removeItems(2, rowsAdapter.size() - 1)
    rowsAdapter.removeMediaViewRows()
    // Set on the shared selector before the builder uses it, so banner cards in these rows use the
    // full-width layout.
    cardPresenterSelector.bannerLayoutId = R.layout.promo_banner_large_card_view_full_width
    val rowsBuilder = MediaViewRowsBuilder(mediaView, cardPresenterSelector)
    // Only TABS blocks use the rating selector, and their MediaItem cards report clicks to
    // DetailsTabsCardListener.
    cardWithRatingPresenterSelector.presenters[MediaItem::class.java] =
      MediaItemCardPresenter(requireContext(), listener = DetailsTabsCardListener)
    rowsBuilder.setPresenterSelector(MediaBlockType.TABS, cardWithRatingPresenterSelector)
    rowsBuilder.addRowsTo(rowsAdapter)

    val copyrightHolderLogo = mediaItemData.mediaItemFullInfo.copyrightHolderLogo2
    // Created once at the top-end with a fixed height; later items reuse it.
    if (copyrightIconView == null) {
      val params = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        resources.getDimensionPixelOffset(R.dimen.copyright_icon_player_height)
      )
      params.gravity = Gravity.TOP or Gravity.END
      params.topMargin = resources.getDimensionPixelOffset(R.dimen.copyright_icon_player_margin_top)
      params.marginEnd = resources.getDimensionPixelOffset(R.dimen.copyright_icon_player_margin_end)
      val iconView = ImageView(context)
      iconView.layoutParams = params
      iconView.scaleType = ImageView.ScaleType.CENTER_INSIDE
      (view as ViewGroup).addView(iconView)
      copyrightIconView = iconView
    }
    copyrightIconView?.let { iconView ->
      if (copyrightHolderLogo != null) {
        iconView.showLogo(copyrightHolderLogo)
        iconView.visible()
      } else {
        // Clearing the image before hiding keeps a previous item's logo from showing again later.
        iconView.setImageResource(android.R.color.transparent)
        iconView.hide()
      }
    }

    val ageLevelName = mediaItemData.mediaItemFullInfo.ageLevel.name
    // Created once with the age-rating background, centred white text and dimension-based padding;
    // later calls only change its text.
    if (ageLevelView == null) {
      val params = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      params.gravity = Gravity.TOP or Gravity.END
      params.topMargin = resources.getDimensionPixelOffset(R.dimen.age_level__player_margin_top)
      params.marginEnd = resources.getDimensionPixelOffset(R.dimen.age_level_player_margin_end)
      val ageView = TextView(context)
      ageView.background = ageView.context.getDrawable(R.drawable.age_rating_background)
      ageView.gravity = Gravity.CENTER
      ageView.setTextColor(ageView.context.getColorCompat(R.color.white))
      ageView.setPadding(
        ageView.resources.getDimensionPixelSize(R.dimen.age_level_player_paddingStart),
        ageView.resources.getDimensionPixelSize(R.dimen.age_level_player_paddingTop),
        ageView.resources.getDimensionPixelSize(R.dimen.age_level_player_paddingEnd),
        ageView.resources.getDimensionPixelSize(R.dimen.age_level_player_paddingBottom)
      )
      ageView.textSize = ageView.resources.getDimensionPixelOffset(R.dimen.age_level_player_textSize).toFloat()
      ageView.layoutParams = params
      ageLevelView = ageView
      (view as ViewGroup).addView(ageLevelView)
    }
    ageLevelView?.text = ageLevelName

    // Disposing first means only the most recent 10-second timer reaches
    // InfoOverlayTimeoutConsumer, which runs on the main thread.
    loadingDisposable?.dispose()
    loadingDisposable = Observable.timer(10L, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(InfoOverlayTimeoutConsumer(this))
  }

  override fun addAction(action: DetailsAction) {
    actionsAdapter.add(action)
  }

  /**
   * The preview image is shown first and stays until the player reports STATE_READY. Without an
   * asset, only the preview is shown. Without full info, the id is -1 and the name inserted into
   * the title is empty. EXTRA_OPEN_PLAYER_FULLSCREEN is handled once and then reset.
   */
  fun startTrailer() {
    showPreviewImage()
    val asset = mediaAsset
    if (asset != null) {
      val mediaItemFullInfo = presenter.currentMediaItem.mediaItemFullInfo
      val mediaItemId = mediaItemFullInfo?.id ?: -1
      val title = getString(R.string.media_session_trailer, mediaItemFullInfo?.name ?: "")
      val mediaData = MediaMetaData(
        mediaItemId,
        asset,
        title,
        mediaItemFullInfo?.originalName,
        mediaItemFullInfo?.logo
      )
      glue.startMedia(mediaData)
      glue.setControlsAlpha(0.0f)
      progress.show()

      if (requireActivity().getBooleanExtra("EXTRA_OPEN_PLAYER_FULLSCREEN", false)) {
        enterFullscreen()
        view?.findViewById<View>(androidx.leanback.R.id.video_surface_container)?.requestFocus()
        requireActivity().intent.putExtra("EXTRA_OPEN_PLAYER_FULLSCREEN", false)
      }
    }
  }

  /**
   * Replaces the Action with id 3 in place, so its position stays the same, and rebinds only that
   * entry. An id-3 action must already be in actionsAdapter.
   */
  override fun showRemoveFromFavoritesAction() {
    val index = actionsAdapter.indexOfItem { it is Action && it.id == 3L }
    actionsAdapter.replace(index, Action(3L, getString(R.string.remove_from_favorites)))
    actionsAdapter.notifyItemRangeChanged(index, 1)
  }

  /**
   * errorType is ignored; every retry from the error screen restarts playback through the glue.
   */
  override fun onRetry(errorType: ErrorType) {
    glue.retryPlayback()
  }

  override fun sendAnalyticData(analyticData: ScreenAnalyticData) {
    analyticManager.send(analyticData)
  }

  /**
   * Reports the buffering count and the duration measured by logTimer together with the glue's URL
   * and session.
   */
  override fun onBufferingEnd() {
    sqmAnalyticHelper.sendBufferingEnd(
      logTimer.bufferingCount,
      logTimer.getBufferingDuration(),
      glue.getContentUrl(),
      glue.getSessionId()
    )
  }

  override fun showAddToFavoritesAction() {
    val index = actionsAdapter.indexOfItem { it is Action && it.id == 3L }
    actionsAdapter.replace(index, Action(3L, getString(R.string.add_to_favorites)))
    actionsAdapter.notifyItemRangeChanged(index, 1)
  }

  override fun onBufferingStart() {
    sqmAnalyticHelper.sendBufferingStart(glue.getContentUrl(), glue.getSessionId())
  }

  /**
   * A rent expiry (availableUpTo > 0) takes precedence, showing day.month and hour.minute.
   * Otherwise the end date is shown only when endDate minus 31 days is before server time. For
   * example, an end date 10 days ahead gives a start 21 days ago, so it is shown; 40 days ahead
   * gives a start 9 days ahead, so it is hidden. The label is visible when it is a warning or the
   * item is rented.
   */
  override fun showMediaItem(mediaItemData: MediaItemDetails) {
    val fullInfo = mediaItemData.mediaItemFullInfo
    val availableUpTo = fullInfo.availableUpTo
    var endDateLabel: String? = null
    if (availableUpTo != null && availableUpTo > 0) {
      // availableUpTo is multiplied by 1000, which treats it as seconds; Date takes milliseconds.
      val date = Date(availableUpTo * 1000L)
      endDateLabel = getString(R.string.media_item_end_rent_date, date.format("dd.MM"), date.format("HH.mm"))
    } else {
      var endDate: Date? = fullInfo.endDate
      // The end date is shown only during the last 31 days
      val showFrom = fullInfo.endDate.getRelativeDay(TimeUnit.DAYS.toMillis(-31L))
      if (!showFrom.before(Date(ServerTimeState.getCurrentTimeMillis()))) {
        endDate = null
      }
      if (endDate != null) {
        endDateLabel = getString(R.string.media_item_end_date, endDate.format("dd.MM"))
      }
    }
    overviewPresenter.endDateLabel = endDateLabel
    // A warning needs both a label and an item that cannot be watched now.
    val isEndDateWarning = endDateLabel != null && !fullInfo.isAvailableToWatch
    overviewPresenter.isEndDateWarning = isEndDateWarning
    overviewPresenter.isEndDateLabelVisible = isEndDateWarning || fullInfo.isRented
    updateDetailsOverviewRow(MediaItemDetailsItem.create(requireContext(), fullInfo), fullInfo)
    showMediaItemRows(mediaItemData)
  }

  /**
   * Hides the video surface container and returns false, so this listener does not report the
   * press as handled.
   */
  override fun onBackPressed(): Boolean {
    view?.findViewById<View>(R.id.video_surface_container)?.hide()
    return false
  }

  /**
   * Injection runs before super.onCreate, so the injected fields, including presenter, are already
   * set when the base class runs. glue and rowsAdapter are created here, and every later method
   * depends on them.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    (findComponent() as MediaItemComponent).inject(this)
    super.onCreate(savedInstanceState)

    glue = VideoPlayerGlue(requireContext(), videoFragment, configProvider.getUserAgent())
    glue.analyticsHelper = mediaPlayerAnalyticsHelper

    // A zoom factor of 3 is leanback's large focus zoom, and true enables the focus dimmer.
    val listRowPresenter = ListRowPresenter(3, true)
    listRowPresenter.t_2 = false
    // The overview row maps to detailsOverviewPresenter. List rows are matched by item class:
    // seasons, episodes and banners. MediaBlockListRow and TagsListRow are matched by row class.
    val rowPresenterSelector = DetailsRowPresenterSelector(listRowPresenter)
    rowPresenterSelector.rowPresenters[DetailsOverviewRow::class.java] = detailsOverviewPresenter

    val seasonsRowPresenter = SeasonsRowPresenter(this, 1)
    seasonsRowPresenter.applyDefaultStyle()
    rowPresenterSelector.listRowPresenters[SeasonCardPresenter.Item::class.java] = seasonsRowPresenter

    val episodesRowPresenter = ListRowPresenter()
    episodesRowPresenter.applyDefaultStyle()
    rowPresenterSelector.listRowPresenters[Episode::class.java] = episodesRowPresenter

    val bannersRowPresenter = ListRowPresenter(1, true)
    bannersRowPresenter.applyDefaultStyle()
    rowPresenterSelector.listRowPresenters[Banner::class.java] = bannersRowPresenter

    val tagsRowPresenter = ListRowPresenter()
    tagsRowPresenter.applyDefaultStyle()

    val mediaBlockRowPresenter: RowPresenter = MediaBlockRowPresenter()
    mediaBlockRowPresenter.applyDefaultStyle()
    mediaBlockRowPresenter.selectEffectEnabled = false
    rowPresenterSelector.rowPresenters[MediaBlockListRow::class.java] = mediaBlockRowPresenter
    rowPresenterSelector.rowPresenters[TagsListRow::class.java] = tagsRowPresenter

    // Every method that touches rowsAdapter needs this assignment to have run.
    rowsAdapter = ArrayObjectAdapter(rowPresenterSelector)
    adapter = rowsAdapter

    val sharedElementHelper = FullWidthDetailsOverviewSharedElementHelper()
    // The transition name "t" must match the one set by the screen that starts this one.
    sharedElementHelper.setSharedElementEnterTransition(activity, "t")
    detailsOverviewPresenter.setListener(sharedElementHelper)
    detailsOverviewPresenter.isParticipatingEntranceTransition = false

    // The shared click listener gets this screen's MediaItemClickListener here; onDestroyView
    // clears it.
    setOnItemViewClickedListener(itemViewClickedListener)
    itemViewClickedListener.addClickListener(MediaItemClickListener(this))
    onRowItemSelectedListener = DetailsRowSelectedListener(this)
  }

  /**
   * The progress bar is inflated with attachToRoot false and then added, so it sits as the last
   * child of the details root.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    if (getDetailsRootView() is FrameLayout) {
      val frameLayout = getDetailsRootView() as FrameLayout
      progress = requireActivity().layoutInflater
        .inflate(R.layout.content_loading_progress_bar, frameLayout, false) as ContentLoadingProgressBar
      frameLayout.addView(progress)
    }
    return view
  }

  /**
   * Releases the analytics helper and disposes the timer. statusLabelView is set to null so the
   * next view inflates a new label instead of reusing one attached to the old view.
   */
  override fun onDestroyView() {
    itemViewClickedListener.clear()
    mediaPlayerAnalyticsHelper.release()
    loadingDisposable?.dispose()
    statusLabelView = null
    super.onDestroyView()
  }

  /**
   * The position is saved only while playing; onResume seeks back to it once and clears it.
   */
  override fun onPause() {
    if (glue.isPlaying()) {
      presenter.savedPosition = glue.currentPosition
    }
    glue.pausePlayer()
    super.onPause()
  }

  /**
   * Maps the cause in order: a 404 InvalidResponseCodeException becomes ContentNotFoundException,
   * any other HttpDataSourceException becomes NetworkErrorException, and anything else becomes
   * UnknownPlayerException. The 404 check must come first because InvalidResponseCodeException is
   * a subclass of HttpDataSourceException. Only network errors go to onNetworkError, which closes
   * the screen; for example, a 500 response exits, while a 404 shows the error screen.
   */
  override fun onPlayerError(e: ExoPlaybackException) {
    timber.log.Timber.d.f(e, "mediaItemData = ${presenter.currentMediaItem.mediaItemData}")

    val cause = e.cause
    val playerException = if (cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 404) {
      ContentNotFoundException(cause)
    } else if (cause is HttpDataSource.HttpDataSourceException) {
      NetworkErrorException(cause)
    } else {
      UnknownPlayerException(cause)
    }

    if (playerException is NetworkErrorException) {
      presenter.viewState.onNetworkError()
    } else {
      presenter.viewState.showPlayerError(e)
    }
  }

  /**
   * Every state goes to logTimer first. Buffering shows the progress bar, and ready hides both the
   * preview and the progress bar. On ended with the video focused: if the content cannot be
   * watched, a content block is opened and the trailer is not restarted; otherwise the screen
   * leaves fullscreen and the rows take focus. In every case that does not return early, the
   * trailer rewinds to 0 and starts again.
   */
  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    logTimer.onPlaybackStateChanged(playbackState)
    when (playbackState) {
      Player.STATE_BUFFERING -> progress.show()
      Player.STATE_READY -> {
        videoFragment.previewImage.visibility = View.GONE
        hideProgress()
      }
      Player.STATE_ENDED -> {
        val videoView = videoFragment.view
        if (videoView != null && videoView.hasFocus()) {
          val mediaItemFullInfo = presenter.currentMediaItem.mediaItemFullInfo
          if (mediaItemFullInfo == null || !mediaItemFullInfo.isAvailableToWatch) {
            // The trailer is over and the content can't be watched here: open the content block
            val mediaItemData = presenter.currentMediaItem.mediaItemData ?: return
            val contentBlock = mediaItemData.mediaView.mediaBlocks.firstOrNull { it.type == MediaBlockType.CONTENT }
            val fullInfo = presenter.currentMediaItem.mediaItemFullInfo
            if (contentBlock != null && fullInfo != null) {
              isDetailsHidden = true
              navigate(OpenMediaBlockAction(fullInfo, contentBlock))
            }
            return
          }
          exitFullscreenIfControlsHidden()
          // Posted, so the focus request runs after the current callback returns.
          rowsSupportFragment.verticalGridView.post {
            rowsSupportFragment.verticalGridView.requestFocus()
          }
        }
        videoFragment.D6()
        glue.seekToPosition(0)
        startTrailer()
      }
    }
  }

  /**
   * Rebinds the player view on each resume with this fragment as both listeners. When media is
   * already prepared, the controls are made transparent and the saved position is applied once.
   */
  override fun onResume() {
    super.onResume()
    if (isInFullscreenMode) {
      videoFragment.z6(true, true)
    } else {
      rowsSupportFragment.verticalGridView.requestFocus()
    }

    glue.bindPlayerView(videoFragment.playerView, this, this)

    if (mediaAsset != null && glue.isMediaPrepared()) {
      glue.z(1)
      glue.setControlsAlpha(0.0f)
      presenter.savedPosition?.let {
        glue.seekToPosition(it)
        presenter.savedPosition = null
      }
    }
  }

  /**
   * Only the fullscreen flag is saved; the item itself is reloaded from the intent.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("IS_IN_FULLSCREEN_MODE", isInFullscreenMode)
  }

  /**
   * Replays the saved mode on every start, which also runs the slide animations. The key and focus
   * listeners are created fresh here and removed in onStop.
   */
  override fun onStart() {
    super.onStart()
    logTimer.attach(this)

    if (isInFullscreenMode) {
      enterFullscreen()
    } else {
      exitFullscreen()
    }

    val rootView = view as BrowseFrameLayout
    rootView.setOnDispatchKeyListener(DetailsDispatchKeyListener(this))
    rootView.setOnFocusSearchListener(DetailsFocusSearchListener(this))
    rootView.setOnChildFocusListener(DetailsChildFocusListener(this, rootView))
  }

  /**
   * Detaches logTimer and sends the statistics before the view stops. When a content block was
   * opened at the trailer's end, the player is rewound and focus is returned to the rows for when
   * the user comes back.
   */
  override fun onStop() {
    logTimer.listener = null
    sendSqmStatistics()

    if (isDetailsHidden) {
      videoFragment.D6()
      exitFullscreenIfControlsHidden()
      glue.seekToPosition(0)
      rowsSupportFragment.verticalGridView.post {
        rowsSupportFragment.verticalGridView.requestFocus()
      }
    }

    val rootView = view as BrowseFrameLayout
    rootView.setOnDispatchKeyListener(null)
    rootView.setOnFocusSearchListener(null)
    rootView.setOnChildFocusListener(null)
    super.onStop()
  }

  /**
   * On first creation, the overview is drawn at once from EXTRA_MEDIA_ITEM, or from a MediaItem
   * built from the full info. Loading then starts: with the full info when present, otherwise
   * through loadMediaItem. On recreation, only the fullscreen flag is restored.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    if (savedInstanceState == null) {
      val mediaItemFullInfo = requireActivity().getSerializableExtra("EXTRA_MEDIA_ITEM_FULL_INFO") as? MediaItemFullInfo
      val mediaItem = requireActivity().getSerializableExtra("EXTRA_MEDIA_ITEM") as? MediaItem
        ?: mediaItemFullInfo?.createMediaItem()

      if (mediaItem != null) {
        val context = requireContext()
        val detailsItem = MediaItemDetailsItem(
          mediaItem.name,
          MediaItemDetailsItem.createInfoLine(
            context,
            mediaItem.countries,
            mediaItem.year,
            mediaItem.ageLevel.name,
            null
          ),
          MediaItemDetailsItem.createDescription(context, "", mediaItem.ratings),
          mediaItem.logo,
          mediaItem.purchaseOptions?.firstOrNull()?.discountDescription,
          mediaItem.purchaseOptions?.firstOrNull()?.iconDiscount
        )
        detailsRowAdapter = DetailsOverviewRow(detailsItem)
        setupDetailsOverviewRow(mediaItem.logo, getPosterBackgroundColor(mediaItem.posterBgColor))
      }

      if (mediaItemFullInfo != null) {
        presenter.loadMediaItemDetails(episodeId, isSerial, mediaItemFullInfo)
      } else {
        loadMediaItem()
      }
    } else {
      isInFullscreenMode = savedInstanceState.getBoolean("IS_IN_FULLSCREEN_MODE")
    }

    detailsOverviewPresenter.setActionsBackgroundColor(requireContext().getColorCompat(R.color.black_50))

    view.setBackgroundColor(requireContext().getColorCompat(R.color.bern))

    // Screen-sized view placed above the player
    val overlayView = View(activity)
    (getView() as ViewGroup).addView(overlayView, 2)
    overlayView.setLayoutWidth(getScreenSize().x)
    overlayView.setLayoutHeight(getScreenSize().y)

    // mediaAsset is set by playTrailer; if it is already set when the view is created, the host is
    // attached and the trailer starts here.
    if (mediaAsset != null) {
      setupGlueHost()
      startTrailer()
    }
  }

  /**
   * Hides the progress bar and leaves the screen through the router.
   */
  override fun onNetworkError() {
    hideProgress()
    router.exit()
  }

  /**
   * If the video had focus, the screen leaves fullscreen and the rows take focus before the error
   * screen opens. Errors are mapped with the same 404, HTTP and other order as in onPlayerError. A
   * retry on the error screen comes back through onRetry.
   */
  override fun showPlayerError(error: ExoPlaybackException) {
    val videoView = videoFragment.view
    if (videoView != null && videoView.hasFocus()) {
      exitFullscreenIfControlsHidden()
      rowsSupportFragment.verticalGridView.requestFocus()
    }
    showPreviewImage()
    hideProgress()

    val cause = error.cause
    val playerException = if (cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 404) {
      ContentNotFoundException(cause)
    } else if (cause is HttpDataSource.HttpDataSourceException) {
      NetworkErrorException(cause)
    } else {
      UnknownPlayerException(cause)
    }

    router.showPlayerError(this, playerException, ErrorType.DEFAULT)
  }

  /**
   * Each row receives the request and the new position data through MediaPositionUpdater.
   */
  override fun updateMediaPosition(updatedMediaPositionData: UpdatedMediaPositionData) {
    val (request, data) = updatedMediaPositionData
    rowsAdapter.forEachRow(MediaPositionUpdater(request, data))
  }

  /**
   * Appended after any actions already in actionsAdapter.
   */
  override fun addTimeItem(time: Long) {
    actionsAdapter.add(DetailsTimeItem(time))
  }

  /**
   * Also gives the entry to the shared click listener so its click events carry this screen's
   * label.
   */
  override fun setScreenAnalyticData(analyticData: AnalyticScreenEntry) {
    super.setScreenAnalyticData(analyticData)
    itemViewClickedListener.setAnalyticScreenEntry(analyticData)
  }

  /**
   * Runs the lambda immediately with this fragment's router.
   */
  override fun navigate(lambda: (ScreenRouter) -> Unit) {
    lambda(router)
  }

  /**
   * A separate row class with no header, so rowPresenterSelector can map tag rows to
   * tagsRowPresenter.
   */
  class TagsListRow(adapter: ObjectAdapter) : ListRow(null, adapter)
}
