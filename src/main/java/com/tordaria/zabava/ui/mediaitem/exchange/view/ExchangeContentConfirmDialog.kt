/*
 * Confirm screen for swapping one media item for another. It shows both logos and names and hands
 * back presses to its presenter. The presenter is taken from the screen component in onCreate,
 * before super. The binder then gives it the old and new items, which are read lazily from
 * arguments. OLD_MEDIA_ITEM_INFO and NEW_MEDIA_ITEM must be set before the presenter is provided.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentConfirmDialogPresenter
import app.refill.ContextModule
import dimens.DimenUtils
import app.exchange.ExchangeConfirmClickListener
import app.exchange.ExchangeContentView
import app.image2.loadImage
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import support.findScreenComponent
import app.toast.ToastHelper
import ui.card2.ToggleSource
import transformations.RoundedCornersTransform

class ExchangeContentConfirmDialog : MvpAppCompatFragment(), ExchangeContentView, ToggleSource {

    @InjectPresenter
    lateinit var presenter: ExchangeContentConfirmDialogPresenter

    /**
     * Each value is read from the arguments on first access only. A missing or wrongly typed entry
     * fails at that point with a cast exception. The lazy holder is unsynchronised, so access it
     * from one thread.
     */
    val oldMediaItemInfo by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable("OLD_MEDIA_ITEM_INFO") as MediaItemFullInfo
    }
    val newMediaItem by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable("NEW_MEDIA_ITEM") as MediaItem
    }
    val mediaViewAlias by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to an empty string when the argument is absent.
        requireArguments().getString("MEDIA_VIEW_ALIAS", "")
    }

    override fun showErrorMessage(errorMessage: String) {
        ToastHelper.error(requireContext(), errorMessage).show()
    }

    /**
     * Back handling always returns true, so the press is consumed. It also calls
     * presenter.showExchangeContent with the view alias.
     */
    override fun isEnabled() =
        true.also { presenter.showExchangeContent(mediaViewAlias) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be assigned before super.onCreate, because the binder's providePresenter reads this
        // field there and a lateinit read before assignment throws.
        presenter = findScreenComponent().createChannelCardFactory(ContextModule())
            .createExchangeContentConfirmDialogPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.exchange_content_confirm_dialog, container, false)

    override fun onResume() {
        super.onResume()
        // Confirm takes focus on each resume unless back already has it, so a focused back button
        // keeps its focus.
        if (requireView().findViewById<UiKitTextView>(R.id.backButton)!!.hasFocus().not()) {
            requireView().findViewById<UiKitTextView>(R.id.confirmButton)!!.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same listener class gets 0 for the confirm button and 1 for the back button.
        requireView().findViewById<UiKitTextView>(R.id.confirmButton)!!.setOnClickListener(
            ExchangeConfirmClickListener(this, 0)
        )
        requireView().findViewById<UiKitTextView>(R.id.backButton)!!.setOnClickListener(
            ExchangeConfirmClickListener(this, 1)
        )
    }

    /**
     * Both logos get 8 dp rounded corners. The subtitle format receives the old name first and the
     * new name second.
     */
    override fun showInfo(oldMediaItem: MediaItemFullInfo, newMediaItem: MediaItem) {
        requireView().findViewById<ImageView>(R.id.newContentImage)!!
            .loadImage(
                newMediaItem.logo,
                transformations = *arrayOf(RoundedCornersTransform(DimenUtils.dpToPx(8), 0))
            )
        requireView().findViewById<ImageView>(R.id.oldContentImage)!!
            .loadImage(
                oldMediaItem.logo,
                transformations = *arrayOf(RoundedCornersTransform(DimenUtils.dpToPx(8), 0))
            )
        requireView().findViewById<UiKitTextView>(R.id.exchangeContentTitle)!!.text = newMediaItem.name
        requireView().findViewById<UiKitTextView>(R.id.exchangeContentSubTitle)!!.text = getString(
            R.string.exchange_content_confirm_dialog_subtitle,
            oldMediaItem.name,
            newMediaItem.name,
        )
    }


    companion object {
        /** Class-load marker read by the click listeners; always 0. */
        @JvmField val initialValue = 0
    }
}
