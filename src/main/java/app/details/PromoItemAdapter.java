/*
 * Acts as one list delegate for four kinds of row, chosen by viewType: medium promo banners (0),
 * small promo banners (1), service targets (2) and credit card payment methods (any other value,
 * set to 3 by the last constructor). For the chosen kind, matches accepts only the item class that
 * kind binds. onCreateViewHolder inflates that kind's layout and wraps the looked-up child views
 * in a binding and holder. onBindItem casts the item and holder back to those types and fills
 * texts, images and click listeners. The two untyped fields carry the kind's collaborators and
 * every branch casts them, so viewType and the stored objects must agree.
 */
package app.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ui.card2.LayoutCalculator;

import app.download.CardBinding;

import app.ui.click2.ClickHandler;

import collections.CollectionUtils;

import ru.rt.video.app.tw.R;

import app.ui.events.UiEventController;

import app.image2.ImageLoader;

import app.ui.item.PromoMediumBannerUiItem;
import app.ui.item.PromoSmallBannerUiItem;
import app.ui.item.ServiceTargetUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.payment3.CreditCardPaymentMethodUiItem;

import ru.ConstraintBinding;
import ru.EditTextBinding;
import ru.MediaBlockBinding;
import ru.rt.video.app.payment.api.data.BankCard;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.regex.StringUtils;

import imaging.ImageTransform;

import app.util4.ResourceResolver;

import app.util.TransportUtils;

import viewholders.BannerViewHolder;
import viewholders.ClickableCardViewHolder;
import viewholders.FrameItemViewHolder;
import viewholders.FramedViewHolder;

import app.ui.click.ViewExtensionsKt;

public final class PromoItemAdapter extends UiItemAdapterDelegate {

    /**
     * Holds the LayoutCalculator that kinds 0 to 2 hand to their holders at creation, or the
     * ResourceResolver that the card kind hands to its holder for string lookup.
     */
    public final Object calculator;
    /**
     * Holds a UiEventController for kinds 0 to 2 and an Function1 for the card kind. Each branch casts
     * it back, so the constructor used must match the viewType.
     */
    public final Object handler;
    // Selects which kind of item this delegate creates and binds.
    public final int viewType;

    /**
     * Use only with 0, 1 or 2. The other branches cast the fields to Function1 and ResourceResolver, and
     * only the last constructor stores those. Both paths below store the same values; only the
     * labels differ.
     */
    public PromoItemAdapter(UiEventController uiEventController, LayoutCalculator layoutCalculator, int i) {
        this.viewType = i;
        if (i != 1) {
            // The checks throw on null before any field is set, so a constructor call with a null
            // argument never yields a delegate.
            Intrinsics.checkNotNullParameter(uiEventController, "uiEvensHandler");
            Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
            this.handler = uiEventController;
            this.calculator = layoutCalculator;
            return;
        }
        Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
        Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
        this.handler = uiEventController;
        this.calculator = layoutCalculator;
    }

    /**
     * Fixes the kind to 2, the service target row; it takes the same two objects as the first
     * constructor in reverse order and checks both for null.
     */
    public PromoItemAdapter(LayoutCalculator layoutCalculator, UiEventController uiEventController) {
        this.viewType = 2;
        Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
        Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
        this.calculator = layoutCalculator;
        this.handler = uiEventController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Each case reuses one id variable. Before each lookup it is set to the id being sought,
        // so when a lookup returns null the exception built after the nested ifs names exactly
        // that view. For example, if bannerGradient is absent from the medium layout, i3 still
        // holds bannerGradient's id and the message carries its resource name.
        int i = this.viewType;
        String string;
        // Shared title id, looked up by the medium banner, service target and card layouts.
        int i2 = R.id.title;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutCalculator layoutCalculator = (LayoutCalculator) this.calculator;
                Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
                // Inflated with attachToRoot false so RecyclerView can attach the row itself; the
                // root is later cast to ConstraintLayout and passed to the binding both as its
                // root and as a named child.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(ru.rt.video.app.tw.R.layout.promo_medium_banner, viewGroup, false);
                int i3 = ru.rt.video.app.tw.R.id.bannerBackground;
                ImageView imageView = (ImageView) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.bannerBackground);
                if (imageView != null) {
                    i3 = ru.rt.video.app.tw.R.id.bannerGradient;
                    View childView = TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.bannerGradient);
                    if (childView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i3 = ru.rt.video.app.tw.R.id.space;
                        Space space = (Space) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.space);
                        if (space != null) {
                            i3 = ru.rt.video.app.tw.R.id.subtitle;
                            UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.subtitle);
                            if (uiKitTextView != null) {
                                // i3 is set to the title id before the last lookup so that a
                                // missing title is reported under that id.
                                i3 = i2;
                                UiKitTextView uiKitTextView2 = (UiKitTextView) TransportUtils.findChildView(inflate, i2);
                                if (uiKitTextView2 != null) {
                                    // BannerViewHolder takes the calculator first and the binding
                                    // second.
                                    return new BannerViewHolder(layoutCalculator, new EditTextBinding(constraintLayout, imageView, childView, constraintLayout, space, uiKitTextView, uiKitTextView2));
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the nested lookups returned null.
                string = inflate.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(string));
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutCalculator layoutCalculator2 = (LayoutCalculator) this.calculator;
                Intrinsics.checkNotNullParameter(layoutCalculator2, "uiCalculator");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(ru.rt.video.app.tw.R.layout.promo_small_banner, viewGroup, false);
                // The small banner root is cast before any child lookup, so a layout with another
                // root type fails with ClassCastException rather than the missing-view message.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate2;
                int i4 = ru.rt.video.app.tw.R.id.imageContainer;
                FrameLayout frameLayout = (FrameLayout) TransportUtils.findChildView(inflate2, ru.rt.video.app.tw.R.id.imageContainer);
                if (frameLayout != null) {
                    i4 = ru.rt.video.app.tw.R.id.infoTitle;
                    UiKitTextView uiKitTextView3 = (UiKitTextView) TransportUtils.findChildView(inflate2, ru.rt.video.app.tw.R.id.infoTitle);
                    if (uiKitTextView3 != null) {
                        i4 = ru.rt.video.app.tw.R.id.smallBannerImage;
                        ImageView imageView2 = (ImageView) TransportUtils.findChildView(inflate2, ru.rt.video.app.tw.R.id.smallBannerImage);
                        if (imageView2 != null) {
                            // FramedViewHolder takes the binding first and the calculator second,
                            // the reverse of BannerViewHolder.
                            return new FramedViewHolder(new CardBinding(constraintLayout2, constraintLayout2, frameLayout, uiKitTextView3, imageView2), layoutCalculator2);
                        }
                    }
                }
                string = inflate2.getResources().getResourceName(i4);
                throw new NullPointerException("Missing required view with ID: ".concat(string));
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutCalculator layoutCalculator3 = (LayoutCalculator) this.calculator;
                Intrinsics.checkNotNullParameter(layoutCalculator3, "uiCalculator");
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(ru.rt.video.app.tw.R.layout.service_target_item, viewGroup, false);
                FrameLayout frameLayout2 = (FrameLayout) inflate3;
                // Only the title is looked up in this layout, so the error path below names the
                // title id directly without a tracking variable.
                UiKitTextView uiKitTextView4 = (UiKitTextView) TransportUtils.findChildView(inflate3, i2);
                if (uiKitTextView4 != null) {
                    return new FrameItemViewHolder(new MediaBlockBinding(frameLayout2, frameLayout2, uiKitTextView4), layoutCalculator3);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i2)));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // The card kind checks no calculator; its collaborators are cast only when the
                // holder is built below.
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(ru.rt.video.app.tw.R.layout.credit_card_payment_method_type_item, viewGroup, false);
                int i5 = ru.rt.video.app.tw.R.id.description;
                UiKitTextView uiKitTextView5 = (UiKitTextView) TransportUtils.findChildView(inflate4, ru.rt.video.app.tw.R.id.description);
                if (uiKitTextView5 != null) {
                    i5 = R.id.icon;
                    ImageView imageView3 = (ImageView) TransportUtils.findChildView(inflate4, R.id.icon);
                    if (imageView3 != null) {
                        i5 = i2;
                        UiKitTextView uiKitTextView6 = (UiKitTextView) TransportUtils.findChildView(inflate4, R.id.title);
                        if (uiKitTextView6 != null) {
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate4;
                            // The holder gets handler as its click callback and calculator as the
                            // resolver it later uses to build the subtitle string.
                            return new ClickableCardViewHolder(new ConstraintBinding(constraintLayout3, uiKitTextView5, imageView3, uiKitTextView6, 0), (Function1) this.handler, (ResourceResolver) this.calculator);
                        }
                    }
                }
                string = inflate4.getResources().getResourceName(i5);
                throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
    }

    @Override
    public boolean matches(UiItem uiItem, List list, int i) {
        // Only the item's class decides the match; the list is checked for null and the position
        // is not read.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(uiItem, "item");
                Intrinsics.checkNotNullParameter(list, "items");
                return uiItem instanceof PromoMediumBannerUiItem;
            case 1:
                Intrinsics.checkNotNullParameter(uiItem, "item");
                Intrinsics.checkNotNullParameter(list, "items");
                return uiItem instanceof PromoSmallBannerUiItem;
            case 2:
                Intrinsics.checkNotNullParameter(uiItem, "item");
                Intrinsics.checkNotNullParameter(list, "items");
                return uiItem instanceof ServiceTargetUiItem;
            default:
                Intrinsics.checkNotNullParameter(uiItem, "item");
                Intrinsics.checkNotNullParameter(list, "items");
                return uiItem instanceof CreditCardPaymentMethodUiItem;
        }
    }

    @Override
    public void onBindItem(UiItem uiItem, RecyclerView.ViewHolder viewHolder, List list) {
        // The casts below rely on matches having accepted the item and on onCreateViewHolder
        // having built the holder for the same viewType; a mismatch throws ClassCastException.
        int i = this.viewType;
        // z collects the gradient visibility and i2 the card icon resource; both keep false or 0
        // in branches that don't set them.
        boolean z = false;
        int i2 = 0;
        switch (i) {
            case 0:
                PromoMediumBannerUiItem promoMediumBannerUiItem = (PromoMediumBannerUiItem) uiItem;
                BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
                UiEventController uiEventController = (UiEventController) this.handler;
                Intrinsics.checkNotNullParameter(uiEventController, "uiEvensHandler");
                EditTextBinding editTextBinding = bannerViewHolder.binding;
                String title = promoMediumBannerUiItem.banner.getTitle();
                String subtitle = promoMediumBannerUiItem.banner.getSubtitle();
                editTextBinding.title.setText(title);
                editTextBinding.subtitle.setText(subtitle);
                UiKitTextView uiKitTextView = editTextBinding.subtitle;
                Intrinsics.checkNotNullExpressionValue(uiKitTextView, "this.subtitle");
                // The subtitle is shown only when non-empty. For example, subtitle "" hides it
                // while the title stays visible.
                ViewExtensionsKt.setVisibleOrGone(uiKitTextView, subtitle.length() > 0);
                View view = editTextBinding.bannerGradient;
                Intrinsics.checkNotNullExpressionValue(view, "bannerGradient");
                // The gradient behind the texts shows when the title or the subtitle has text
                // per StringUtils.hasText. For example, title "A" with subtitle "" shows it.
                if (StringUtils.hasText(title) || StringUtils.hasText(subtitle)) {
                    z = true;
                }
                ViewExtensionsKt.setVisibleOrGone(view, z);
                // Only the banner's first image URL is used; when it is null no load is started.
                String firstImageUrl = CollectionUtils.getFirstImageUrl(promoMediumBannerUiItem.banner.getImages());
                if (firstImageUrl != null) {
                    ImageView imageView = editTextBinding.bannerBackground;
                    Intrinsics.checkNotNullExpressionValue(imageView, "bannerBackground");
                    ImageLoader.loadImage(imageView, firstImageUrl, 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
                }
                // The listener is replaced on each bind, so a recycled row posts the banner it
                // currently shows, passing the banner object rather than the item.
                editTextBinding.root.setOnClickListener(v -> uiEventController.postUiEventWithoutExtra(0, promoMediumBannerUiItem.banner, false));
                return;
            case 1:
                PromoSmallBannerUiItem promoSmallBannerUiItem = (PromoSmallBannerUiItem) uiItem;
                FramedViewHolder framedViewHolder = (FramedViewHolder) viewHolder;
                CardBinding cardBinding = framedViewHolder.binding;
                String firstImageUrl2 = CollectionUtils.getFirstImageUrl(promoSmallBannerUiItem.banner.getImages());
                if (firstImageUrl2 != null) {
                    ImageView imageView2 = cardBinding.imageView;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "smallBannerImage");
                    ImageLoader.loadImage(imageView2, firstImageUrl2, 0, 0, null, null, false, false, false, null, new ImageTransform[0], null, 1534);
                }
                cardBinding.titleView.setText(promoSmallBannerUiItem.banner.getTitle());
                // The listener is built from this delegate and the item, so a click refers to the
                // item bound last.
                framedViewHolder.itemView.setOnClickListener(new ClickHandler(this, promoSmallBannerUiItem));
                return;
            case 2:
                ServiceTargetUiItem serviceTargetUiItem = (ServiceTargetUiItem) uiItem;
                FrameItemViewHolder frameItemViewHolder = (FrameItemViewHolder) viewHolder;
                // This cast of handler holds only for kinds 0 to 2, which are the only kinds
                // stored by the constructors that take a UiEventController.
                UiEventController uiEventController2 = (UiEventController) this.handler;
                Intrinsics.checkNotNullParameter(uiEventController2, "uiEventsHandler");
                String title2 = serviceTargetUiItem.target.getTitle();
                // A null title clears the view's text, so a recycled holder does not keep the
                // previous item's.
                if (title2 != null) {
                    frameItemViewHolder.itemBinding.titleView.setText(title2);
                } else {
                    frameItemViewHolder.itemBinding.titleView.setText("");
                }
                ((FrameLayout) frameItemViewHolder.itemBinding.first).setOnClickListener(v -> uiEventController2.postUiEventWithoutExtra(0, serviceTargetUiItem.target, false));
                return;
            default:
                CreditCardPaymentMethodUiItem creditCardPaymentMethodUiItem = (CreditCardPaymentMethodUiItem) uiItem;
                ClickableCardViewHolder clickableCardViewHolder = (ClickableCardViewHolder) viewHolder;
                ConstraintBinding constraintBinding = clickableCardViewHolder.binding;
                // The click hands the whole item to the holder's callback, which is the Function1
                // given to the last constructor.
                constraintBinding.getRootLayout().setOnClickListener(v -> clickableCardViewHolder.onClick.invoke(creditCardPaymentMethodUiItem));
                // The subtitle is a formatted resource string with the raw card type string as its
                // argument; the title is the card number exactly as the card returns it.
                constraintBinding.subtitleView.setText(clickableCardViewHolder.resourceResolver.getString(ru.rt.video.app.tw.R.string.purchase_back_card_title, creditCardPaymentMethodUiItem.bankCard.getType()));
                constraintBinding.titleView.setText(creditCardPaymentMethodUiItem.bankCard.getCardNumber());
                // Maps the converted card type to a drawable. EC_MC and MASTERCARD share one icon,
                // and any other value falls to 0. For example, a card whose type converts to MIR
                // gets ic_mir and a visible icon.
                switch (BankCard.Companion.convertFromStringToBankCardType(creditCardPaymentMethodUiItem.bankCard.getType())) {
                    case EC_MC:
                        i2 = ru.rt.video.app.tw.R.drawable.ic_master_card;
                        break;
                    case MAESTRO:
                        i2 = ru.rt.video.app.tw.R.drawable.ic_maestro;
                        break;
                    case MASTERCARD:
                        i2 = ru.rt.video.app.tw.R.drawable.ic_master_card;
                        break;
                    case MIR:
                        i2 = ru.rt.video.app.tw.R.drawable.ic_mir;
                        break;
                    case VISA:
                        i2 = ru.rt.video.app.tw.R.drawable.ic_visa;
                        break;
                    default:
                        i2 = 0;
                        break;
                }
                // 0 means the card type has no icon
                if (!(i2 == 0)) {
                    ImageView imageView3 = constraintBinding.logoView;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "icon");
                    imageView3.setImageResource(i2);
                }
                // Visibility is set after the image, so a 0 result leaves the icon invisible
                // rather than gone, while a nonzero one both replaces the image and shows it.
                ImageView imageView4 = constraintBinding.logoView;
                Intrinsics.checkNotNullExpressionValue(imageView4, "icon");
                ViewExtensionsKt.setVisibleOrInvisible(imageView4, i2 != 0);
                return;
        }
    }

    /**
     * Builds the card kind: viewType 3 reaches the default branches, which read handler as the
     * click callback and calculator as the resolver. Neither argument is null-checked here.
     */
    public PromoItemAdapter(Function1 function1, ResourceResolver resourceResolver) {
        this.viewType = 3;
        this.handler = function1;
        this.calculator = resourceResolver;
    }
}
