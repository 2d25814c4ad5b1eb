/*
 * First screen of the exchange flow. It shows the current item's logo and a title built from its
 * name, with like and exchange buttons that use throttled clicks. Its presenter comes from the
 * screen component in onCreate, before super. The binder then fills it with the exchange data and
 * item info read lazily from the arguments that ExchangeContentActivity sets. closeExchangeDialog
 * finishes the host activity instead of removing the fragment.
 */
package com.tordaria.zabava.ui.mediaitem.exchange.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import click.onThrottledClick
import com.tordaria.zabava.ui.mediaitem.exchange.presenter.ExchangeContentDialogPresenter
import app.refill.ContextModule
import dimens.DimenUtils
import app.exchange.ExchangeDialogClickListener
import app.exchange.ExchangeDialogView
import app.image2.loadImage
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import ru.rt.video.app.networkdata.data.ExchangeContentData
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.tw.R
import ru.rt.video.app.uikit.textview.UiKitTextView
import support.findScreenComponent
import transformations.RoundedCornersTransform

class ExchangeContentDialog : MvpAppCompatFragment(), ExchangeDialogView {

    @InjectPresenter
    lateinit var presenter: ExchangeContentDialogPresenter

    /**
     * Both values are read from the arguments on first access. A missing key or another type fails
     * there with a cast exception. The lazy holder is unsynchronised, so access it from one
     * thread.
     */
    val exchangeContentData by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable("EXCHANGE_CONTENT_DATA") as ExchangeContentData
    }
    val mediaItemFullInfo by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable("MEDIA_ITEM_INFO") as MediaItemFullInfo
    }

    /**
     * Finishes the whole host activity, which ends the exchange flow rather than just this
     * fragment.
     */
    override fun closeExchangeDialog() =
        requireActivity().finish()

    override fun showExchangeInfo(mediaItemFullInfo: MediaItemFullInfo) {
        // The logo gets 8 dp rounded corners, and the title fills the exchange_content_title
        // format with the item name.
        requireView().findViewById<ImageView>(R.id.exchangeContentImage)!!
            .loadImage(
                mediaItemFullInfo.logo,
                transformations = *arrayOf(RoundedCornersTransform(DimenUtils.dpToPx(8), 0))
            )
        requireView().findViewById<UiKitTextView>(R.id.exchangeContentTitle)!!.text =
            resources.getString(R.string.exchange_content_title, mediaItemFullInfo.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be assigned before super.onCreate, because the binder's providePresenter reads this
        // field there and a lateinit read before assignment throws.
        presenter = findScreenComponent().createChannelCardFactory(ContextModule())
            .createExchangeContentDialogPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.exchange_content_dialog, container, false)

    override fun onResume() {
        super.onResume()
        // The like button takes focus on each resume unless the exchange button already has it.
        if (requireView().findViewById<UiKitTextView>(R.id.exchangeButton)!!.hasFocus().not()) {
            requireView().findViewById<UiKitTextView>(R.id.likeButton)!!.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same listener class gets 0 for the like button and 1 for the exchange button.
        requireView().findViewById<UiKitTextView>(R.id.likeButton)!!.onThrottledClick(
            ExchangeDialogClickListener(this, 0)
        )
        requireView().findViewById<UiKitTextView>(R.id.exchangeButton)!!.onThrottledClick(
            ExchangeDialogClickListener(this, 1)
        )
    }


    companion object {
        /** Class-load marker read by the click listeners; always 0. */
        @JvmField val initialValue = 0
    }
}
