/*
 * Adapter delegate that acts as one of three item kinds, chosen by variant. Variant 0 shows action
 * payment items as a single button, 1 shows personal-account payment items as a card with two
 * texts and two images, and 2 shows channel items as a small card with a logo. Creation and
 * matching treat any value other than 0 and 1 as the channel case. Because create, match and bind
 * all switch on the same variant, the casts at bind time depend on each instance pairing its own
 * item type with its own holder type.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.SharedClickListener;
import androidx.recyclerview.widget.RecyclerView;

import imaging.ImageTransform;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import ru.PairHolder;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.download.CardBinding;
import app.image2.ImageLoader;
import app.payment3.ActionPaymentMethodUiItem;
import app.payment3.PersonalAccountPaymentMethodUiItem;
import app.ui.click2.ClickHandler;
import app.ui.events.UiEventController;
import app.ui.item.ChannelItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;
import app.util.TransportUtils;

import viewholders.ButtonViewHolder;
import viewholders.SmallChannelCardViewHolder;
import viewholders.LayoutViewHolder;

public final class PaymentChannelDelegate extends UiItemAdapterDelegate<UiItem, RecyclerView.ViewHolder> {
    // Selects which of the merged delegates this instance acts as.
    public final int variant;
    /**
     * The type depends on variant. Variants 0 and 1 cast it to Function1, and variant 2 casts it to
     * UiEventController.
     */
    public final Object handler;

    /**
     * Always variant 2. This gives the channel bind the UiEventController it casts handler to.
     */
    public PaymentChannelDelegate(UiEventController uiEventsHandler) {
        // Fixing the variant here keeps the channel bind's cast of handler valid.
        this.variant = 2;
        this.handler = uiEventsHandler;
    }

    /**
     * Meant for variants 0 and 1, which cast handler to Function1. With variant 2, binding would fail
     * when handler is cast to UiEventController.
     */
    public PaymentChannelDelegate(Function1 callback, int i) {
        this.variant = i;
        this.handler = callback;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each case must create the holder type that the bind step for the same variant casts to.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_method_action_item, parent, false);
                Objects.requireNonNull(view, "rootView");
                // The layout's root is the button itself, so the same view fills both slots of the
                // pair, and the holder receives handler as its Function1 callback.
                return new ButtonViewHolder(new PairHolder((UiKitButton) view, (UiKitButton) view), (Function1) this.handler);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_account_payment_method_type_item, parent, false);
                // The lookups run in the order description, icon, title, logo. i follows the id
                // being looked up so that the exception names the first one missing.
                int i = R.id.description;
                UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(view2, R.id.description);
                if (uiKitTextView != null) {
                    i = ru.rt.video.app.tw.R.id.icon;
                    ImageView imageView = (ImageView) TransportUtils.findChildView(view2, ru.rt.video.app.tw.R.id.icon);
                    if (imageView != null) {
                        i = ru.rt.video.app.tw.R.id.title;
                        UiKitTextView uiKitTextView2 = (UiKitTextView) TransportUtils.findChildView(view2, ru.rt.video.app.tw.R.id.title);
                        if (uiKitTextView2 != null) {
                            i = R.id.winkLogo;
                            ImageView imageView2 = (ImageView) TransportUtils.findChildView(view2, R.id.winkLogo);
                            if (imageView2 != null) {
                                // When all four views are found, the root and the views go into
                                // the card binding, and handler is passed to the holder as its
                                // callback.
                                return new LayoutViewHolder(new CardBinding((ConstraintLayout) view2, uiKitTextView, imageView, uiKitTextView2, imageView2), (Function1) this.handler);
                            }
                        }
                    }
                }
                // Reached when any lookup returns null. For example, a missing title leaves i at
                // the title id.
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i)));
            default:
                // Any variant other than 0 and 1 builds the channel card, whose only required
                // child is the main image.
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_channel_card, parent, false);
                ImageView imageView3 = (ImageView) TransportUtils.findChildView(view3, R.id.channel_main_image);
                if (imageView3 != null) {
                    return new SmallChannelCardViewHolder(new PairHolder((ConstraintLayout) view3, imageView3));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view3.getResources().getResourceName(R.id.channel_main_image)));
        }
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final boolean matches(UiItem item, List<UiItem> items, int i) {
        // Every branch null-checks item and list. Only the item's type decides the match, and the
        // position is ignored.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(items, "items");
                return item instanceof ActionPaymentMethodUiItem;
            case 1:
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(items, "items");
                return item instanceof PersonalAccountPaymentMethodUiItem;
            default:
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(items, "items");
                return item instanceof ChannelItem;
        }
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final void bindItem(UiItem uiItem, int i, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // Variant 1, and any value other than 0 and 2, falls through to the base bindItem. Variant
        // 1's own view setup is in onBindItem.
        switch (this.variant) {
            case 0:
                // These casts rely on matches and onCreateViewHolder having paired this item type
                // with this holder type for variant 0.
                ActionPaymentMethodUiItem uiItem2 = (ActionPaymentMethodUiItem) uiItem;
                ButtonViewHolder viewHolder2 = (ButtonViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(uiItem2, "item");
                Intrinsics.checkNotNullParameter(viewHolder2, "viewHolder");
                Intrinsics.checkNotNullParameter(payloads, "payloads");
                ((UiKitButton) viewHolder2.binding.second).setOnClickListener(new ClickHandler(viewHolder2, uiItem2));
                ((UiKitButton) viewHolder2.binding.second).setTitle(uiItem2.title);
                break;
            case 2:
                ChannelItem item = (ChannelItem) uiItem;
                SmallChannelCardViewHolder viewHolder3 = (SmallChannelCardViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(item, "item");
                Intrinsics.checkNotNullParameter(viewHolder3, "viewHolder");
                Intrinsics.checkNotNullParameter(payloads, "payloads");
                // handler holds a UiEventController only when the single-argument constructor
                // built this instance.
                UiEventController uiEventsHandler = (UiEventController) this.handler;
                Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
                Channel channel = item.channel;
                ConstraintLayout layout = (ConstraintLayout) viewHolder3.itemBinding.first;
                // Each bind replaces the card's click listener, so a recycled holder reports the
                // channel it now shows.
                layout.setOnClickListener(new SharedClickListener(uiEventsHandler, channel));
                ImageView channelMainImage = (ImageView) viewHolder3.itemBinding.second;
                Intrinsics.checkNotNullExpressionValue(channelMainImage, "channelMainImage");
                // The full logo is loaded with zero size values, an empty transform array and both
                // flags false. The final 54 is passed through as it stands.
                ImageLoader.loadImageWithDefaults(channelMainImage, channel.getFullLogo(), 0, 0, new ImageTransform[0], false, false, 54);
                break;
            default:
                super.bindItem(uiItem, i, viewHolder, payloads);
                break;
        }
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final void onBindItem(UiItem uiItem, RecyclerView.ViewHolder viewHolder, List list) {
        // Only variant 1 does work here; every other variant leaves this method empty.
        switch (this.variant) {
            case 1:
                PersonalAccountPaymentMethodUiItem item = (PersonalAccountPaymentMethodUiItem) uiItem;
                LayoutViewHolder itemViewHolder = (LayoutViewHolder) viewHolder;
                CardBinding cardBinding = itemViewHolder.binding;
                // A fresh listener on each bind ties clicks to the item now shown. The card's
                // title view then receives the item's description text.
                cardBinding.getLayout().setOnClickListener(new PaymentMethodClickListener(itemViewHolder, item));
                cardBinding.titleView.setText(item.description);
                break;
            default:
                break;
        }
    }
}
