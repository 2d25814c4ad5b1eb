/*
 * Routes one View.OnClickListener type to about twenty different click handlers. Each public
 * constructor pairs a numeric code with a typed pair of objects. onClick switches on that code,
 * casts c and d back to the types that constructor accepted, and forwards the click to them.
 * Because the primary constructor is private, the code and the types of c and d always match, so
 * those two casts hold for instances built here. Most branches post a payload through an event
 * handler or call a stored callback. A few drive views directly, such as a motion layout, a player
 * controller or voice search.
 */
package androidx.leanback.widget

import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import app.analytic.data.ButtonClickData as ButtonClickEvent
import app.layouts.ProductCardBinding
import app.ui.item.MediaItemItem
import app.payment3.CreditCardPaymentMethodUiItem
import app.payment3.PersonalAccountPaymentMethodUiItem
import viewholders.ClickableCardViewHolder
import viewholders.LayoutViewHolder
import com.tordaria.zabava.ui.search.view.SearchFragment
import app.ui.item.UiItemAdapterDelegate
import epg.EpgActionsPresenter
import androidx.leanback.widget.ItemBridgeAdapter.ViewHolder as BridgeViewHolder
import ui.notification.NotificationDialog
import compat.ResourceColors
import pickeritems.PickerVariant
import pickerview.VariantPickerView
import popups.PopupNotificationDialog
import purchase.buttons.PurchaseOptionBinder
import purchase.buttons.PurchaseBundleBinder
import purchase.buttons.SingleOptionBinder
import ru.rt.video.app.analytic.events.AnalyticButtonName
import ru.rt.video.app.analytic.events.AnalyticClickContentTypes
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.KaraokeItem
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.tw.R
import ru.rt.video.app.tw.feature.tutorial.view.TutorialFragment
import ru.rt.video.app.uikit.UiKitButton
import ru.rt.video.app.uikit.UiKitEditText
import ru.rt.video.player.ui.views.PlayerView
import selection.SelectableItem
import selection.SelectableItemAdapter
import app.ui.binding.PlayerControlsBinding
import tvguide.ChannelEpgAction
import app.ui.events.UiEventController
import app.ui.item.ServiceTargetUiItem
import app.details.MultiTypeDelegate
import app.ui.item.PromoMediumBannerUiItem

/**
 * Click listener shared by several views; [b_5] selects the handler for the pair [c] and [d].
 */
class SharedClickListener private constructor(val b_5: Int, val c: Any, val d: Any) : View.OnClickListener {
    /**
     * Codes are not assigned in declaration order. Code 13, from the credit-card constructor, has
     * no branch of its own and falls to the else branch in onClick.
     */
    constructor(c: PlaybackTransportRowPresenter.ViewHolder, d: Action) : this(0, c, d)
    constructor(c: SelectableItem, d: SelectableItemAdapter.ItemViewHolder) : this(1, c, d)
    constructor(c: SearchFragment, d: SearchBar) : this(4, c, d)
    constructor(c: PurchaseOptionBinder, d: PurchaseOption) : this(7, c, d)
    constructor(c: SingleOptionBinder, d: PurchaseOption) : this(8, c, d)
    constructor(c: PurchaseBundleBinder, d: PurchaseOption) : this(9, c, d)
    constructor(c: UiEventController, d: ProductCardBinding) : this(11, c, d)
    constructor(c: UiEventController, d: Channel) : this(18, c, d)
    constructor(c: UiEventController, d: KaraokeItem) : this(14, c, d)
    constructor(c: UiEventController, d: PromoMediumBannerUiItem) : this(16, c, d)
    constructor(c: UiEventController, d: ServiceTargetUiItem) : this(17, c, d)
    constructor(c: MultiTypeDelegate, d: MediaItemItem) : this(12, c, d)
    constructor(c: () -> Unit, d: PopupNotificationDialog) : this(5, c, d)
    constructor(c: () -> Boolean, d: PlayerView) : this(20, c, d)
    constructor(c: () -> Unit, d: NotificationDialog) : this(3, c, d)
    constructor(c: PlayerControlsBinding, d: TutorialFragment) : this(10, c, d)
    constructor(c: VariantPickerView, d: List<PickerVariant>) : this(6, c, d)
    constructor(c: UiKitEditText, d: (UiKitEditText, Int) -> Unit) : this(19, c, d)
    constructor(c: EpgActionsPresenter, d: BridgeViewHolder) : this(2, c, d)
    constructor(c: ClickableCardViewHolder, d: CreditCardPaymentMethodUiItem) : this(13, c, d)
    constructor(c: LayoutViewHolder, d: PersonalAccountPaymentMethodUiItem) : this(15, c, d)
    constructor(c: app.transformer.TransformerTitleBlockView, d: List<app.card.model.ExtendedCardItem>) : this(21, c, d)

    /**
     * Every branch returns right after its work, so exactly one handler runs per click. The view
     * argument is read only by codes 6 and 21.
     */
    override fun onClick(view: View) {
        when (b_5) {
            0 -> {
                val item = d as Action
                (c as PlaybackTransportRowPresenter.ViewHolder).run {
                    this_0.q.onActionClicked(item)
                }
                return
            }
            1 -> {
                val item = c as SelectableItem
                (d as SelectableItemAdapter.ItemViewHolder).run {
                    // A locked item swallows the click: takeIf yields null, so the listener is
                    // never told.
                    item
                        .takeIf { !it.isLocked }
                        ?.also { listener.onItemSelected(it) }
                }
                return
            }
            2 -> {
                // The holder's bound item must be a ChannelEpgAction; any other item type makes
                // the cast throw ClassCastException.
                val holder = d as BridgeViewHolder
                (c as EpgActionsPresenter).run {
                    (holder.item as ChannelEpgAction).let { onActionClick(it) }
                }
                return
            }
            // The callback runs before dismiss, so if the callback throws, the popup stays shown.
            5 -> {
                (c as () -> Unit)()
                (d as PopupNotificationDialog).dismiss()
                return
            }
            6 -> {
                val variants = d as List<PickerVariant>
                (c as VariantPickerView).run {
                    // The clicked view's id is matched against each variant's viewId, and the
                    // first match wins. If no variant matches, !! throws NullPointerException.
                    val value = variants.firstOrNull { it.viewId == view.id }!!
                    onVariantClick(value)
                }
                return
            }
            7 -> {
                val purchaseOption = d as PurchaseOption
                (c as PurchaseOptionBinder).run {
                    uiEventsHandler.postEvent(payload = purchaseOption)
                }
                return
            }
            8 -> {
                val purchaseOption = d as PurchaseOption
                (c as SingleOptionBinder).run {
                    uiEventsHandler.postEvent(payload = purchaseOption)
                }
                return
            }
            9 -> {
                val purchaseOption = d as PurchaseOption
                (c as PurchaseBundleBinder).run {
                    // Instead of the option itself, this posts a bundle built from the option's
                    // serviceId and componentId.
                    val args = bundleGenerator.createBundle(purchaseOption.serviceId, purchaseOption.componentId)
                    uiEventsHandler.postEvent(payload = args)
                }
                return
            }
            10 -> {
                (c as PlayerControlsBinding).run {
                    // Only when the layout's current state is not -1 is it first sent to the end
                    // of its active transition.
                    if (nestedMotionLayout.currentState != -1) {
                        nestedMotionLayout.transitionToEnd()
                    }
                    // At progress exactly 1f, the next transition is picked from the current scene
                    // and run. For example, sceneTwo selects transitionTwo, and any unlisted state
                    // falls back to transitionOne.
                    if (nestedMotionLayout.progress == 1f) {
                        val id = when (nestedMotionLayout.currentState) {
                            R.id.sceneOne -> R.id.transitionOne
                            R.id.sceneTwo -> R.id.transitionTwo
                            R.id.sceneThree -> R.id.transitionThree
                            else -> R.id.transitionOne
                        }
                        nestedMotionLayout.setTransition(id)
                        nestedMotionLayout.transitionToEnd()
                    }
                }
                return
            }
            11 -> {
                val binding = d as ProductCardBinding
                (c as UiEventController).run {
                    // The payload is the buy button's view id, not the product data.
                    postEvent(
                        (binding.buyButton as UiKitButton).id
                    )
                }
                return
            }
            18 -> {
                val channel = d as Channel
                (c as UiEventController).run {
                    postEvent(
                        payload = channel,
                    )
                }
                return
            }
            14 -> {
                val karaoke = d as KaraokeItem
                (c as UiEventController).run {
                    postEvent(
                        payload = karaoke,
                    )
                }
                return
            }
            16 -> {
                val uiItem = d as PromoMediumBannerUiItem
                (c as UiEventController)
                    .run {
                        // Only the banner held by the UI item is posted, not the item itself.
                        postEvent(
                            payload = uiItem
                                .banner,
                        )
                    }
                return
            }
            17 -> {
                val uiItem = d as ServiceTargetUiItem
                (c as UiEventController)
                    .run {
                        // Only the target held by the UI item is posted.
                        postEvent(
                            payload = uiItem
                                .target,
                        )
                    }
                return
            }
            20 -> {
                // The callback always runs; its result only decides whether the controller is
                // forced visible.
                val result = (c as () -> Boolean)()

                // Whatever the result, if customPlayerControlView is non-null, its showTimeoutMs
                // is reset to the player's controllerShowTimeoutMs.
                if (result) {
                    (d as PlayerView).maybeShowController(true)
                }

                (d as PlayerView)
                    .customPlayerControlView
                    ?.showTimeoutMs = (d as PlayerView).controllerShowTimeoutMs
                return
            }
            3 -> {
                (c as () -> Unit)()
                (d as NotificationDialog).dismiss()
                return
            }
            19 -> {
                val onIconClicked = d as (UiKitEditText, Int) -> Unit
                (c as UiKitEditText).run {
                    // The right icon's tag carries the index. A missing or non-Int tag makes the
                    // click do nothing, and focus is not requested either.
                    val index = binding.rightIcon.tag as? Int
                    index?.let {
                        onIconClicked(this, it)
                        requestFocus()
                    }
                }
                return
            }
            4 -> {
                val searchFragment: SearchFragment = c as SearchFragment;
                val searchBar: SearchBar = d as SearchBar
                // This is a three-way toggle. Without RECORD_AUDIO it only requests that
                // permission, with request code 0. With the permission and no recognition running,
                // it logs a voice-input button click and then starts recognition. While
                // recognizing, it stops recognition.
                if (ResourceColors.checkSelfPermission(searchFragment.requireContext(), RECORD_AUDIO) != PERMISSION_GRANTED) {
                    searchFragment.requestPermissions(arrayOf(RECORD_AUDIO), 0);
                } else if (!searchBar.isRecognizing) {
                    val presenter = searchFragment.searchPresenter;
                    val event = ButtonClickEvent(
                        presenter.buildAnalytic(),
                        0,
                        "",
                        AnalyticClickContentTypes.NOT_AVAILABLE.type,
                        AnalyticButtonName.VOICE_INPUT.title
                    )
                    presenter.analyticsInteractor.sendButtonClick(event);

                    searchFragment.startRecognition()
                } else {
                    searchBar.stopRecognition();
                }
                return
            }
            12 -> {
                val uiItem = d as MediaItemItem
                (c as MultiTypeDelegate).run {
                    // The wrapped mediaItem is posted, not the MediaItemItem around it.
                    uiEventsHandler.postEvent(payload = uiItem.mediaItem)
                }
                return
            }
            15 -> {
                val uiItem = d as PersonalAccountPaymentMethodUiItem
                (c as LayoutViewHolder).run {
                    // The UI item is handed to the holder's onClick function property.
                    uiItem
                        .let(onClick)
                }
                return
            }
            21 -> {
                (c as app.transformer.TransformerTitleBlockView).onVariantClicked(view, d as List<app.card.model.ExtendedCardItem>)
                return
            }
            else -> {
                // Only code 13 reaches this branch, because every other code has its own branch.
                val uiItem = d as CreditCardPaymentMethodUiItem
                (c as ClickableCardViewHolder).run {
                    uiItem
                        .let(onClick)
                }
                return
            }
        }
    }
}
