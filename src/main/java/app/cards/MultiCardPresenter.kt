/*
 * Presents three kinds of leanback cards, chosen once by the constructor's type: 0 shows a
 * Collection, 1 a Service, and any other value a BankCardAction. The same type selects the view
 * class in createCardView, the cast and binding in bindCard, and the cleanup in cancelLoading. An
 * item of the wrong class for the presenter's type therefore fails at the cast. Only type 1, which
 * equals TYPE_SERVICE, gets the CustomContentCardTheme style; every other type passes 0.
 */
package app.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.leanback.widget.BaseCardView
import app.image2.loadImage
import app.image2.loadImageWithDefaults
import transformations.RoundedCornersTransform
import app.leanback.presenter.AbstractCardPresenter
import app.payment.bankcard.BankCardAction
import ui.card.CollectionCardView
import ui.card.SearchServiceCardView
import app.ui.click.setGone
import app.ui.click.setVisible
import app.ui.utils.getAttrColor
import com.bumptech.glide.Glide
import java.io.Serializable
import ru.rt.video.app.networkdata.data.Collection
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tw.R

class MultiCardPresenter(context: Context, val type: Int) :
    AbstractCardPresenter<BaseCardView, Serializable>(
        context,
        if (type == 1) {
            R.style.CustomContentCardTheme
        } else {
            0
        }
    ) {

    override fun bindCard(item: Serializable, view: BaseCardView) {
        when (type) {
            TYPE_COLLECTION -> {
                val collection = item as Collection
                val collectionCard = view as CollectionCardView
                collectionCard.title.text = collection.name

                val description = collection.description
                // A null or empty description makes the text view gone, so it takes no space under
                // the title.
                if (description.isNullOrEmpty()) {
                    collectionCard.description.setGone()
                } else {
                    collectionCard.description.text = description
                    collectionCard.description.setVisible()
                }

                // The logo loads without the fade-in animation and is rounded by the
                // image_corner_radius dimension.
                collectionCard.logo.loadImage(collection.logo,
                        addFadeInAnim = false,
                        transformations = *arrayOf(RoundedCornersTransform(collectionCard.context.resources.getDimensionPixelSize(R.dimen.image_corner_radius), 0)))
            }
            TYPE_SERVICE -> {
                val service = item as Service
                val searchServiceCardView = view as SearchServiceCardView

                // Views are looked up by id on every bind, and the !! makes a missing id throw
                // instead of skipping the field.
                searchServiceCardView.findViewById<TextView>(R.id.serviceTitle)!!.text = service.name
                searchServiceCardView.findViewById<ImageView>(R.id.serviceImage)!!.loadImage(service.image)
                searchServiceCardView.findViewById<ImageView>(R.id.serviceIcon)!!.loadImageWithDefaults(service.icon)

                // Status is shown only for an active service that has an endTime. For example,
                // active true with endTime null hides it, and so does any inactive service.
                if (service.active) {
                    if (service.endTime != null) {
                        // The text is the purchase status of the first purchase option. With no
                        // options the chain yields null, which is set as the text while the status
                        // row is still shown.
                        searchServiceCardView.findViewById<TextView>(R.id.serviceActiveStatus)!!.text =
                                service.purchaseOptions?.firstOrNull()?.purchaseInfo?.status
                        searchServiceCardView.showServiceStatus()
                    } else {
                        searchServiceCardView.hideServiceStatus()
                    }
                } else {
                    searchServiceCardView.hideServiceStatus()
                }
            }
            else -> {
                // Every type other than 0 and 1 lands here, so the item must be a BankCardAction.
                val bankCardAction = item as BankCardAction
                // The color resource chosen below is passed through getAttrColor before it becomes
                // the background.
                view.setBackgroundColor(context.getAttrColor(getCardBackgroundColor(bankCardAction)))
                val cardName = view.findViewById<TextView>(R.id.title)
                cardName!!.text = bankCardAction.title
            }
        }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView {
        return when (type) {
            TYPE_COLLECTION -> {
                CollectionCardView(context)
            }
            TYPE_SERVICE -> {
                SearchServiceCardView(context)
            }
            else -> {
                // Inflated against the parent for layout params but not attached. The root of
                // bank_card_view must be a BaseCardView or the cast throws.
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.bank_card_view,
                                parent, false
                        ) as BaseCardView
            }
        }
    }

    override fun cancelLoading(view: BaseCardView) {
        when (type) {
            TYPE_COLLECTION -> {
                val collectionCard = view as CollectionCardView
                super.cancelLoading(collectionCard)
                // Only collection cards clear their pending Glide request for the logo before
                // dropping the drawable; service and bank cards rely on super alone.
                Glide.with(collectionCard.context).clear(collectionCard.logo)
                collectionCard.logo.setImageDrawable(null)
            }
            else -> super.cancelLoading(view)
        }
    }

    // Returns a color resource id, not a color. isDefault counts only when bankCard is non-null,
    // so a missing bank card gets the default background.
    @ColorRes
    fun getCardBackgroundColor(bankCardAction: BankCardAction): Int {
        return if (bankCardAction.bankCard?.isDefault == true) {
            R.color.paris
        } else {
            R.color.default_card_presenter_background
        }
    }


    // The status text and its icon are always toggled together, both gone or both visible.
    fun SearchServiceCardView.hideServiceStatus() {
        findViewById<TextView>(R.id.serviceActiveStatus)!!.setGone()
        findViewById<ImageView>(R.id.serviceStatusIcon)!!.setGone()
    }

    fun SearchServiceCardView.showServiceStatus() {
        findViewById<TextView>(R.id.serviceActiveStatus)!!.setVisible()
        findViewById<ImageView>(R.id.serviceStatusIcon)!!.setVisible()
    }

    companion object {
        const val TYPE_COLLECTION = 0
        const val TYPE_SERVICE = 1
    }
}
