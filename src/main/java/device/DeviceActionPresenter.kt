/*
 * Builds and binds Leanback cards in one of two modes set by kind. Kind 0 inflates device cards
 * and fills them from a DeviceAction. Any other kind inflates InfoCardView cards for a
 * MediaItemDetail and picks black or white text from the item's background color. createCardView
 * and bindCard must agree on kind, because both cast the view and the item to the types of that
 * mode.
 */
package device

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.cards.MediaItemDetail
import app.leanback.presenter.AbstractCardPresenter
import app.image2.ImageLoaderCalls as ImageLoader
import app.ui.utils.getAttrColor
import com.tordaria.zabava.ui.mediaview.widget.InfoCardView
import java.io.Serializable
import ru.rt.video.app.tw.R

class DeviceActionPresenter(context: Context, val kind: Int) : AbstractCardPresenter<BaseCardView, Serializable>(context) {
    override fun bindCard(item: Serializable, cardView: BaseCardView) {
        when (kind) {
            0 -> {
                // A card of the wrong type throws ClassCastException here; no type check is made
                // first.
                val deviceAction = item as DeviceAction
                // Active devices get the paris color and all others the default card background,
                // both resolved through getAttrColor.
                cardView.setBackgroundColor(
                    getAttrColor(
                        context, if (deviceAction.isActive) R.color.paris
                        else R.color.default_card_presenter_background
                    )
                )
                val deviceImage = cardView.findViewById<ImageView>(R.id.deviceImage)
                // The icon is loaded at devices_logo_size pixels, and the generic device drawable
                // shows until it arrives or if it fails.
                ImageLoader.loadImage(
                    deviceImage, deviceAction.deviceTypeIcon,
                    context.resources.getDimensionPixelSize(R.dimen.devices_logo_size),
                    placeholder = context.getDrawable(R.drawable.device_icon_generic)
                )
                cardView.findViewById<TextView>(R.id.deviceName).text = deviceAction.terminalName
                // Long terminal names are cut off with an ellipsis at the end rather than
                // wrapping.
                cardView.findViewById<TextView>(R.id.deviceName).ellipsize = TextUtils.TruncateAt.END
                cardView.findViewById<TextView>(R.id.deviceType).text = deviceAction.title
                // The lock icon appears only for devices that cannot be deleted.
                cardView.findViewById<ImageView>(R.id.lockIcon).visibility = if (deviceAction.isDeletable) View.GONE else View.VISIBLE
            }
            else -> {
                val mediaItem = item as MediaItemDetail
                val infoCardView = cardView as InfoCardView
                infoCardView.findViewById<TextView>(R.id.media_item_detail_text).text = mediaItem.text
                // Runs after the text is set and reads the same backgroundColor that it also
                // paints onto the card.
                updateTextColorForLuminance(mediaItem, infoCardView)
            }
        }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        return when (kind) {
            // attachToRoot is false because the Leanback row attaches the returned view itself.
            0 -> LayoutInflater.from(context).inflate(R.layout.device_card_view, parent, false) as BaseCardView
            else -> {
                val infoCardView = LayoutInflater.from(context).inflate(R.layout.media_item_detail_card, parent, false) as InfoCardView
                infoCardView.setCardType(0)
                infoCardView
            }
        }
    }

    // Picks white or black text from the relative luminance (Y of CIE XYZ) of the background color
    fun updateTextColorForLuminance(mediaItem: MediaItemDetail, view: InfoCardView) {
        // The background is painted before the text color is chosen, so both always come from the
        // same color int.
        view.setBackgroundColor(mediaItem.backgroundColor)
        val textView = view.findViewById<TextView>(R.id.media_item_detail_text)
        val input = mediaItem.backgroundColor
        // A fresh 3-element array takes X, Y and Z, as androidx ColorUtils.colorToXYZ fills
        // its output array.
        val firstPass = DoubleArray(3).also { tempArray2 ->
            tempArray2.fill(0.0)
        }
        // Each channel is scaled to 0..1 and converted from sRGB to linear light: below 0.04045 by
        // dividing by 12.92, otherwise by the 2.4-power curve.
        val red = (Color.red(input) / 255.0).let { if (it < 0.04045) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        val green = (Color.green(input) / 255.0).let { if (it < 0.04045) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        val blue = (Color.blue(input) / 255.0).let { if (it < 0.04045) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        if (firstPass.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }
        firstPass[0] = (0.4124 * red + 0.3576 * green + 0.1805 * blue) * 100.0
        // Y weights green most; the three weights add up to 1, so Y spans 0 for black to 100 for
        // white.
        firstPass[1] = (0.2126 * red + 0.7152 * green + 0.0722 * blue) * 100.0
        firstPass[2] = (0.0193 * red + 0.1192 * green + 0.9505 * blue) * 100.0
        val luminance = (firstPass[1] / 100.0).toFloat()
        // Example: white gives 1.0 per channel, so Y is 100 and luminance 1.0, which gives black
        // text (0xFF000000); mid grey 0x808080 gives about 0.216 per channel, so luminance is
        // about 0.216, below 0.6, which gives white text (0xFFFFFFFF).
        val textColorInt = if (luminance < 0.6f) -0x1 else -0x1000000
        textView.setTextColor(textColorInt)
    }
}
