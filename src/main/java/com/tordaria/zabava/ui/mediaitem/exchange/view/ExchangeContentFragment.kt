/*
 * Shows a leanback details screen for choosing a media item to exchange for the current one. The
 * screen has a non-focusable title row first, followed by rows built from a MediaView that the
 * presenter delivers through showMediaInfo. onCreate injects dependencies and registers the title
 * card presenter in the shared CardPresenterSelector. onCreateView builds the row adapter and
 * inserts the background, and onViewCreated adds the progress bar and wires click handling.
 * Clicking a MediaItem opens ExchangeContentConfirmDialog with the old item info, the picked item
 * and the alias, all taken from the presenter.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ObjectAdapter

import app.mvp2.AnalyticsGuidedFragment
import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentPresenter
import app.ui.support.RowSelectionTracker
import app.ui.support.clearAdapterListener
import app.ui.support.findComponent
import app.refill.ExchangeContentModule
import app.exchange.MediaViewBlockView
import app.exchange.NonFocusableRowPresenter
import app.ui.click.setGone
import app.ui.click.setVisible
import tv.ui.rowlisteners.FragmentRowItemListener
import app.mediablock.MediaViewRowBuilder
import moxy.presenter.InjectPresenter
import app.leanback.presenter.ClassPresenterSelector
import app.leanback.presenter.ContentClickHandler
import app.leanback.presenter.CardPresenterSelector
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.tw.R
import exchange.ExchangeContentTitleBlock
import exchange.ProfilePresenter
import javax.inject.Inject

class ExchangeContentFragment : AnalyticsGuidedFragment(), MediaViewBlockView {
  companion object {
    const val DEFAULT_POSITION = 0
  }

  lateinit var progressBar: ProgressBar

  @Inject
  @InjectPresenter
  lateinit var presenter: ExchangeContentPresenter

  /**
   * Both values are read from the arguments on first access and are passed to the presenter by the
   * binder's providePresenter. A missing alias becomes an empty string, while a missing
   * "MEDIA_ITEM_INFO" makes the cast throw. LazyThreadSafetyMode.NONE means first access must stay
   * on one thread.
   */
  val mediaViewAliasProvider: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("MEDIA_VIEW_ALIAS", "") }
  val mediaItemInfoProvider: Lazy<MediaItemFullInfo> = lazy(LazyThreadSafetyMode.NONE) { requireArguments().getSerializable("MEDIA_ITEM_INFO") as MediaItemFullInfo }
  val rowsPresenterProvider: Lazy<RowSelectionTracker> = lazy(LazyThreadSafetyMode.NONE) { RowSelectionTracker(rowsSupportFragment, null) }

  @Inject
  lateinit var presenterSelector: CardPresenterSelector
  lateinit var titleBlockAdapter: ArrayObjectAdapter
  lateinit var rowsAdapter: ArrayObjectAdapter
  /**
   * Holds the last MediaView passed to showMediaInfo and stays null until the presenter delivers
   * one.
   */
  var mediaView: MediaView? = null

  lateinit var titleBlockCardPresenter: ProfilePresenter
  @Inject
  lateinit var itemViewClickedListener: ContentClickHandler

  override fun showProgress() {
    setVisible(progressBar)
  }

  override fun hideProgress() {
    setGone(progressBar)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so presenter and presenterSelector are already set for
    // the superclass and for the lines below.
    findComponent<app.refill.AppComponent.ScreenComponent>().plus(ExchangeContentModule()).inject(this)
    super.onCreate(savedInstanceState)
    titleBlockCardPresenter = ProfilePresenter(requireContext())
    // This ties ExchangeContentTitleBlock items to this ProfilePresenter instance, the same one
    // that showTitleBlock updates directly.
    presenterSelector.presenterCache[ExchangeContentTitleBlock::class.java] = titleBlockCardPresenter
    titleBlockAdapter = ArrayObjectAdapter(presenterSelector)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // Rows default to ListRowPresenter(3, false). Only TitleBlockRowsAdapter rows get a presenter
    // that cannot be focused or selected and has zero padding, so the title row never takes focus.
    rowsAdapter = ArrayObjectAdapter(
      ClassPresenterSelector(ListRowPresenter(3, false)).apply {
        classPresenters[TitleBlockRowsAdapter::class.java] = NonFocusableRowPresenter().apply {
          clearAdapterListener()
          isFocusable = false
          isSelectable = false
          setRowPadding(0, 0, 0)
        }
      }
    )
    // The title row goes in at index 0, before showMediaInfo appends any media rows.
    rowsAdapter.add(TitleBlockRowsAdapter(titleBlockAdapter))
    setAdapter(rowsAdapter)

    // The background goes under all other children of the details root
    val background = inflater.inflate(R.layout.exchange_content_fragment_background, container, false)
    // If no details_fragment_root is found, the background is simply not added.
    view?.findViewById<ViewGroup>(R.id.details_fragment_root)?.addView(background, 0)
    return view
  }

  override fun onStart() {
    super.onStart()
    // This runs on every start, so the alignment is reapplied each time the fragment becomes
    // visible again.
    rowsSupportFragment.setAlignment(resources.getDimensionPixelSize(R.dimen.media_view_row_default_top_padding))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val root = getView()?.findViewById<FrameLayout>(R.id.details_fragment_root)
    // The bar is created hidden. Because progressBar is lateinit, showProgress and hideProgress
    // fail if they are called before onViewCreated.
    progressBar = ProgressBar(context).apply {
      layoutParams = FrameLayout.LayoutParams(-2, -2, 17)
      setGone(this)
    }
    root?.addView(progressBar)

    setOnItemViewSelectedListener(FragmentRowItemListener(this))

    // Clicking a media item opens the exchange confirmation dialog
    itemViewClickedListener.clickFilter = { item ->
      val exchangePresenter = presenter
      if (item is MediaItem) {
        // Router, old item info and alias come from the presenter, whose info and alias were
        // filled in by the binder's providePresenter.
        val router = exchangePresenter.router
        val mediaItemFullInfo = exchangePresenter.mediaItemFullInfo
        val mediaViewAlias = exchangePresenter.mediaViewAlias
        val fragment = ExchangeContentConfirmDialog()
        fragment.arguments = bundleOf(
          "OLD_MEDIA_ITEM_INFO" to mediaItemFullInfo,
          "NEW_MEDIA_ITEM" to item,
          "MEDIA_VIEW_ALIAS" to mediaViewAlias
        )
        router.addFragmentToContainer(fragment, R.id.exchangeContentContainer)
      }
      true
    }
    // The handler is registered only after clickFilter is assigned. The filter returns true for
    // every item, whether or not it is a MediaItem.
    setOnItemViewClickedListener(itemViewClickedListener)
  }

  /**
   * This header-less ListRow acts only as a class key, so that ClassPresenterSelector picks the
   * non-focusable presenter for the title row.
   */
  inner class TitleBlockRowsAdapter(adapter: ObjectAdapter) : ListRow(null, adapter)

  override fun showMediaInfo(mediaView: MediaView) {
    this.mediaView = mediaView
    MediaViewRowBuilder(mediaView, presenterSelector).addBlockRows(rowsAdapter)
    /**
     * Focus moves to the grid once the rows are added, so the new rows can be navigated.
     */
    rowsSupportFragment.verticalGridView.requestFocus()
  }

  override fun showTitleBlock(contentSubtitle: String) {
    val titleBlockItem = ExchangeContentTitleBlock(contentSubtitle)
    // Clearing first keeps exactly one title item in the adapter, even when this method is called
    // more than once.
    titleBlockAdapter.clear()
    titleBlockAdapter.add(titleBlockItem)
    titleBlockCardPresenter.updateBlock(titleBlockItem)
    // Redraw the first rows so the new title block is shown
    rowsAdapter.notifyArrayItemRangeChanged(0, 2)
  }
}
