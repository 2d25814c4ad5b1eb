/*
 * Lets one View.OnClickListener class serve many different click sites. Each secondary constructor
 * stores an owner, an argument and a fixed kind number. onClick switches on that kind, casts owner
 * and argument back to the types that constructor took, and forwards the click. Most branches post
 * a UI event carrying the argument through a UiEventController. The rest drive a leanback actions
 * adapter, an on-screen keyboard, a holder's callback, or a popup that reports analytics and opens
 * store or link targets. The primary constructor is private, so every stored kind comes from one
 * of the constructor signatures below.
 */
package app.ui.click2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import purchase.buttons.FreeCertificateBinder
import purchase.buttons.OptionListBinder
import purchase.buttons.PurchaseOptionBinder
import app.layouts.ProductCardBinding
import app.details.DescriptionBlockDelegate.DescriptionViewHolder
import app.details.PromoItemAdapter
import app.details.PromoStretchingBannerAdapter
import ru.ChannelCardBinding
import com.tordaria.zabava.ui.blocking.view.BlockingFragment
import com.tordaria.zabava.ui.popup.view.PopupFragment
import app.genres.GenresDelegate.GenresViewHolder as GenreViewHolder
import app.ui.item.PromoLargeBannerUiItem
import app.ui.item.PromoSmallBannerUiItem
import app.ui.item.PromoStretchingBannerUiItem
import app.payment3.ActionPaymentMethodUiItem
import app.persons.PersonsAdapter.PersonViewHolder
import app.ui.support.PopupMessage
import app.leanback.presenter.ActionsRowPresenter
import purchases.ui.PurchaseHistoryUiItem
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.Genre
import ru.rt.video.app.networkdata.data.Person
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetGooglePlay
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.push.PostUserMessageReportBody
import ru.rt.video.app.networkdata.data.push.PushStatus
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw_keyboard.KeyboardView
import ru.rt.video.app.tw_uikit.edittext.UiKitEditText
import app.purchase.states.Action
import app.ui.events.UiEventController
import app.ui.utils.showToastText
import viewholders.ButtonViewHolder
import viewholders.PurchaseItemViewHolder

/**
 * owner is the object that acts on the click, and argument is the data it acts on. Both are kept
 * as Any and are only recovered by the casts in onClick, so a kind must always be paired with the
 * owner and argument types its constructor uses.
 */
class ClickHandler private constructor(
    // Вид обработчика: определяет, какое действие выполняется при нажатии.
    val kind: Int,
    val owner: Any,
    val argument: Any,
) : View.OnClickListener {

    /**
     * Kind 0 lets a blocking fragment handle a Target itself. The constructor at kind 10 takes the
     * same Target but only posts it as a UI event.
     */
    constructor(fragment: BlockingFragment, target: Target<*>) :
            this(0, fragment, target)

    constructor(presenter: ActionsRowPresenter, ibvh: ItemBridgeAdapter.ViewHolder) :
            this(1, presenter, ibvh)

    constructor(popupMessage: PopupMessage, fragment: PopupFragment) :
            this(2, popupMessage, fragment)

    constructor(binder: PurchaseOptionBinder, purchaseOption: PurchaseOption) :
            this(3, binder, purchaseOption)

    constructor(binder: OptionListBinder, firstPurchaseOption: PurchaseOption) :
            this(4, binder, firstPurchaseOption)

    constructor(binder: FreeCertificateBinder, action: Action) :
            this(5, binder, action)

    constructor(uiEventsHandler: UiEventController, binding: ProductCardBinding) :
            this(6, uiEventsHandler, binding)

    /**
     * Kind numbers do not follow declaration order. Kind 20 has no branch of its own and is
     * handled by the else branch in onClick.
     */
    constructor(uiEventsHandler: UiEventController, channel: Channel) :
            this(15, uiEventsHandler, channel)

    constructor(uiEventsHandler: UiEventController, epg: Epg) :
            this(16, uiEventsHandler, epg)

    constructor(uiEventsHandler: UiEventController, item: Service) :
            this(20, uiEventsHandler, item)

    constructor(uiEventsHandler: UiEventController, target: Target<*>) :
            this(10, uiEventsHandler, target)

    constructor(uiEventsHandler: UiEventController, uiItem: PromoLargeBannerUiItem) :
            this(18, uiEventsHandler, uiItem)

    constructor(viewHolder: DescriptionViewHolder, binding: ChannelCardBinding) :
            this(9, viewHolder, binding)

    /**
     * Kind 8 binds a text field to the on-screen keyboard; the field is the owner and the keyboard
     * is the argument.
     */
    constructor(input: UiKitEditText, keyboardView: KeyboardView) :
            this(8, input, keyboardView)

    constructor(adapter: PromoItemAdapter, item: PromoSmallBannerUiItem) :
            this(11, adapter, item)

    constructor(adapter: PromoStretchingBannerAdapter, item: PromoStretchingBannerUiItem) :
            this(12, adapter, item)

    constructor(viewHolder: GenreViewHolder, genre: Genre) :
            this(13, viewHolder, genre)

    constructor(viewHolder: PersonViewHolder, person: Person) :
            this(14, viewHolder, person)

    constructor(viewHolder: ButtonViewHolder, uiItem: ActionPaymentMethodUiItem) :
            this(17, viewHolder, uiItem)

    constructor(viewHolder: PurchaseItemViewHolder, uiItem: PurchaseHistoryUiItem) :
            this(19, viewHolder, uiItem)

    /**
     * Обработчик нажатия на элементы, пользователей интерфейса
     */
    override fun onClick(view: View?) {
        // Ручное приведение владельца и аргумента к актуальным типам.
        // Может упасть с исключением, если что-то пойдет не так.
        when (kind) {
            // The fragment's messageProvider receives the whole Target to act on.
            0 -> {
                val fragment = owner as BlockingFragment
                val target = argument as Target<*>

                fragment.messageProvider.handleBannerTarget(target)
            }
            1 -> {
                val presenter = owner as ActionsRowPresenter
                val ibvh = argument as ItemBridgeAdapter.ViewHolder

                // The adapter item is cast to the leanback Action, which is written out in full
                // because the imported Action is the purchase-state type.
                presenter.actionsAdapter.onActionClicked(ibvh.item as androidx.leanback.widget.Action)
            }
            2 -> {
                val popupMessage = owner as PopupMessage
                val fragment = argument as PopupFragment

                // The clicked report is sent only when the popup has a target and the presenter's
                // message id is non-null. The report carries no items in its first list and one
                // status, the CLICKED type.
                if (popupMessage.target != null) {
                    val presenter = fragment.presenter
                    val messageId = presenter.popupMessage.messageId
                    val statuses = arrayOf(PushStatus.CLICKED.type)
                    if (messageId != null) {
                        presenter.pushAnalytic.sendPushAnalytic(
                            messageId,
                            PostUserMessageReportBody(emptyList(), statuses.asList())
                        )
                    }
                }

                if (popupMessage.target is TargetGooglePlay) {
                    val context: Context = fragment.requireActivity()

                    val problemToOpenGooglePlay = fragment.resourceResolver.getString(R.string.problem_to_open_google_play)
                    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))

                    // Checking resolveActivity before startActivity avoids the
                    // ActivityNotFoundException that starting an unresolvable intent would throw.
                    if (marketIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(marketIntent)
                    } else {
                        val playIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))

                        if (playIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(playIntent)
                        } else {
                            context.showToastText(problemToOpenGooglePlay)
                        }
                    }
                } else if (popupMessage.target?.item is TargetLink) {
                    // Link targets are passed whole to the fragment's imageLoader rather than
                    // opened here.
                    fragment.imageLoader.handleBannerTarget(popupMessage.target)
                }

                // This check runs after any target handling, whatever the target type. When it
                // holds, the whole hosting activity is finished, not just the popup fragment.
                if (fragment.message.dismissAfterActionClicked()) {
                    fragment.requireActivity().finish()
                }
            }
            3 -> {
                val binder = owner as PurchaseOptionBinder
                val purchaseOption = argument as PurchaseOption

                // Purchase option clicks post with event id 0 and the option as payload.
                binder.uiEventsHandler.postUiEventWithoutExtra(0, purchaseOption, false)
            }
            4 -> {
                val binder = owner as OptionListBinder
                val firstPurchaseOption = argument as PurchaseOption

                // The clicked view's id is used so one option list can tell its buttons apart.
                // When onClick gets a null view, the binder's own view id is used instead.
                binder.uiEventsHandler.postUiEventWithoutExtra(view?.id ?: binder.view.id,
                    firstPurchaseOption, false)
            }
            5 -> {
                val binder = owner as FreeCertificateBinder
                val action = argument as Action

                // Certificate actions post the Action itself as the payload, with event id 0.
                binder.uiEventsHandler.postUiEventWithoutExtra(0, action, false)
            }
            6 -> {
                val uiEventsHandler = owner as UiEventController
                val binding = argument as ProductCardBinding

                // Only the icon button's id identifies this event; the payload is null.
                uiEventsHandler.postUiEventWithoutExtra(
                    (binding.iconButton as View).id, null, false
                )
            }
            8 -> {
                val input = owner as UiKitEditText
                val keyboardView = argument as KeyboardView

                // The field takes focus first. Then any field the keyboard was bound to is
                // detached before this one is attached, so input goes to the field just tapped.
                input.requestFocusFromTouch()

                keyboardView.detachInput()
                keyboardView.attachInput(input)
            }
            9 -> {
                val viewHolder = owner as DescriptionViewHolder
                val binding = argument as ChannelCardBinding

                // The card root's id alone identifies the event, with a null payload, as in kind
                // 6.
                viewHolder.uiEventsHandler.postUiEventWithoutExtra(
                    binding.root.id, null, false
                )
            }
            10 -> {
                val uiEventsHandler = owner as UiEventController
                val target = argument as Target<*>

                // Here the Target is forwarded as an event payload instead of being handled
                // directly as in kind 0.
                uiEventsHandler.postUiEventWithoutExtra(0, target, false)
            }
            11 -> {
                val adapter = owner as PromoItemAdapter
                // The adapter's handler is cast to UiEventController, and the banner inside the
                // item is posted rather than the item.
                val item = argument as PromoSmallBannerUiItem

                (adapter.handler as UiEventController).postUiEventWithoutExtra(0, item.banner, false)
            }
            12 -> {
                val adapter = owner as PromoStretchingBannerAdapter
                val item = argument as PromoStretchingBannerUiItem

                // As in kind 11, the payload is the item's banner, posted through the adapter's
                // eventsHandler.
                adapter.eventsHandler.postUiEventWithoutExtra(
                    0, item.banner, false
                )
            }
            13 -> {
                val viewHolder = owner as GenreViewHolder
                val genre = argument as Genre

                // Genre, person, channel and EPG clicks in the next branches all post the model
                // object itself with event id 0.
                viewHolder.uiEventsHandler.postUiEventWithoutExtra(0, genre, false)
            }
            14 -> {
                val viewHolder = owner as PersonViewHolder
                val person = argument as Person

                viewHolder.uiEventsHandler.postUiEventWithoutExtra(0, person, false)
            }
            15 -> {
                val uiEventsHandler = owner as UiEventController
                val channel = argument as Channel

                uiEventsHandler.postUiEventWithoutExtra(0, channel, false)
            }
            16 -> {
                val uiEventsHandler = owner as UiEventController
                val epg = argument as Epg

                uiEventsHandler.postUiEventWithoutExtra(0, epg, false)
            }
            17 -> {
                val viewHolder = owner as ButtonViewHolder
                val uiItem = argument as ActionPaymentMethodUiItem

                // Payment method buttons bypass the event controller and call the holder's own
                // onClick lambda with the UI item.
                viewHolder.onClick.invoke(uiItem)
            }
            18 -> {
                val uiEventsHandler = owner as UiEventController
                val uiItem = argument as PromoLargeBannerUiItem

                // Large banners, like small and stretching ones, post only their banner.
                uiEventsHandler.postUiEventWithoutExtra(0, uiItem.banner, false)
            }
            19 -> {
                val viewHolder = owner as PurchaseItemViewHolder
                val uiItem = argument as PurchaseHistoryUiItem

                // Purchase history rows also call a holder callback directly, passing the whole
                // history item.
                viewHolder.onPurchaseItemClick.invoke(uiItem)
            }
            else -> {
                // Only the Service constructor produces a kind without its own branch. Any other
                // unmatched kind would fail these casts with a ClassCastException.
                val uiEventsHandler = owner as UiEventController
                val item = argument as Service

                uiEventsHandler.postUiEventWithoutExtra(0, item, false)
            }
        }
    }
}
