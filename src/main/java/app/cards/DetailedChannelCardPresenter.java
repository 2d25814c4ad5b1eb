/*
 * Extends ChannelCardPresenter to render a channel in the channel_card_view layout, sized by the
 * LayoutCalculator's channel card size. createCardView applies that size once per created view.
 * onBindChannel loads the logo, tints the container background from the poster colour and, for
 * MediaItemWithTextAreaCardView cards, fills the name, formatted number and usage status. The
 * favourite icon depends on the EpgItem the inherited item factory builds for the channel, and
 * cancelLoading clears Glide's request after the base cleanup.
 */
package app.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BaseCardView;

import com.bumptech.glide.Glide;
import com.tordaria.zabava.ui.mediaview.widget.MediaItemWithTextAreaCardView;

import java.util.Arrays;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import kotlin.jvm.internal.Intrinsics;
import app.ui.click.ViewExtensionsKt;
import app.image2.ImageLoader;
import app.ui.support.MediaItemUiHelper;
import app.ui.utils.UiUtilsKt;
import imaging.ImageTransform;
import views.ViewInflater;
import tv.EpgItem;
import app.util4.UsageStatus;
import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

public final class DetailedChannelCardPresenter extends ChannelCardPresenter {
    public final LayoutCalculator uiCalculator;
    public final int cardLayoutId;

    /**
     * If bit 4 of i2 is set, the style falls back to CustomContentCardTheme; the layout id is
     * fixed and only read back through getCardLayoutId.
     */
    public DetailedChannelCardPresenter(Context context, LayoutCalculator uiCalculator, int i, int i2) {
        super(context, (i2 & 4) != 0 ? R.style.CustomContentCardTheme : i);
        this.uiCalculator = uiCalculator;
        this.cardLayoutId = R.layout.channel_card_view;
    }

    @Override
    public BaseCardView createCardView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseCardView v = super.createCardView(parent);
        // The size is applied when the view is created, not on bind, so a view keeps the size
        // computed at its creation even if the calculator later returns another.
        CardItemSize size = this.uiCalculator.calculateChannelCardSize();
        ConstraintLayout channelCardContainer = (ConstraintLayout) v.findViewById(R.id.channelCardContainer);
        Intrinsics.checkNotNullExpressionValue(channelCardContainer, "");
        ViewExtensionsKt.setHeight(channelCardContainer, size.height);
        ViewExtensionsKt.setWidth(channelCardContainer, size.width);
        return v;
    }

    @Override
    public void cancelLoading(BaseCardView cardView) {
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        super.cancelLoading(cardView);
        // Glide's clear cancels any pending request for the logo view and releases what it loaded,
        // so a reused card does not receive a late image.
        Glide.with((ImageView) cardView.findViewById(R.id.channel_main_image))
                .clear((ImageView) cardView.findViewById(R.id.channel_main_image));
    }

    @Override
    public void onBindChannel(Channel item, BaseCardView card) {
        int i;
        // A transparent card background lets the container's tinted background drawable show
        // through.
        card.setBackgroundColor(0);
        ImageView channel_main_image = (ImageView) card.findViewById(R.id.channel_main_image);
        Intrinsics.checkNotNullExpressionValue(channel_main_image, "cardView.channel_main_image");
        // The logo height is the channel_logo_height dimension converted to pixels, while the
        // width argument is 0.
        ImageLoader.loadImageWithDefaults(channel_main_image, item.getLogo(), 0, card.getContext().getResources().getDimensionPixelSize(R.dimen.channel_logo_height), new ImageTransform[0], false, false, 50);
        Drawable background = ((ConstraintLayout) card.findViewById(R.id.channelCardContainer)).getBackground();
        Intrinsics.checkNotNullExpressionValue(background, "cardView.channelCardContainer.background");
        // The parsed poster colour is applied to the container's existing background drawable
        // instead of replacing that drawable.
        UiUtilsKt.setDrawableColor(background, ViewInflater.parseColor(item.getPosterBgColor(), 0, 1));
        // The text fields exist only on MediaItemWithTextAreaCardView, so other card types get
        // just the logo, colour and favourite icon.
        if (card instanceof MediaItemWithTextAreaCardView) {
            MediaItemWithTextAreaCardView cardView = (MediaItemWithTextAreaCardView) card;
            cardView.getCardTitle().setText(item.getName());
            UiKitTextView channelNumber = (UiKitTextView) cardView.findViewById(R.id.channelNumber);
            // The channel number is formatted with CHANNEL_NUMBER_FORMAT, and Arrays.copyOf passes
            // it as the single format argument.
            String format = String.format(Channel.Companion.getCHANNEL_NUMBER_FORMAT(), Arrays.copyOf(new Object[]{Integer.valueOf(item.getNumber())}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            channelNumber.setText(format);
            Context context = cardView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            UsageStatus usageStatus = MediaItemUiHelper.createUsageBadge(context, item.getUsageModel()).usageStatus;
            // Without a usage status the status view is hidden, so a reused card does not keep the
            // previous channel's status.
            if (usageStatus != null) {
                cardView.getCardStatus().setText(usageStatus.text);
                ViewExtensionsKt.setVisible(cardView.getCardStatus());
            } else {
                ViewExtensionsKt.setGone(cardView.getCardStatus());
            }
        }
        // The favourite icon is shown only when the mapped item allows favourites and the channel
        // is a favourite.
        EpgItem epgItem = getItemFactory().invoke(item);
        ImageView channelFavoriteIcon = (ImageView) card.findViewById(R.id.channelFavoriteIcon);
        // A layout without channelFavoriteIcon skips this step, and the EpgItem built above then
        // goes unused.
        if (channelFavoriteIcon != null) {
            if (!epgItem.showFavorite || !item.isFavorite()) {
                i = View.GONE;
            } else {
                i = View.VISIBLE;
            }
            channelFavoriteIcon.setVisibility(i);
        }
    }

    @Override
    public int getCardLayoutId() {
        return this.cardLayoutId;
    }
}
