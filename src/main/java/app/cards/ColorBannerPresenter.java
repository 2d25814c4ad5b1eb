/*
 * Binds a Banner to a PromoBannerCardView whose container width follows the LayoutCalculator's
 * stretching-banner size and whose background tint follows the banner's colour string.
 * createCardView also clips the parent to its outline. bindCard fills the title, subtitle and
 * first image, and cancelLoading empties the image view again.
 */
package app.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import java.io.Serializable;

import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import kotlin.jvm.internal.Intrinsics;
import app.leanback.presenter.AbstractCardPresenter;
import app.ui.click.ViewExtensionsKt;
import app.image2.ImageLoader;
import imaging.ImageTransform;
import views.ViewInflater;
import ui.card.PromoBannerCardView;
import ui.card2.LayoutCalculator;
import collections.CollectionUtils;

public final class ColorBannerPresenter extends AbstractCardPresenter {
    public final LayoutCalculator uiCalculator;

    /**
     * As in the other banner presenter, setting bit 4 of i2 gives the base presenter style 0;
     * otherwise i is used.
     */
    public ColorBannerPresenter(Context context, LayoutCalculator uiCalculator, int i, int i2) {
        super(context, (i2 & 4) != 0 ? 0 : i, app.ui.utils.UiUtilsKt.getAttrColor(context, R.color.default_card_presenter_background));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uiCalculator, "uiCalculator");
        this.uiCalculator = uiCalculator;
    }

    @Override
    public void bindCard(Serializable item, BaseCardView view) {
        Banner banner = (Banner) item;
        PromoBannerCardView cardView = (PromoBannerCardView) view;
        Intrinsics.checkNotNullParameter(banner, "item");
        Intrinsics.checkNotNullParameter(cardView, "cardView");
        // Only the width follows the stretching-banner size; the height is left to the card
        // layout.
        ViewExtensionsKt.setWidth(cardView.getContainer(), this.uiCalculator.calculateStretchingBannerSize().width);
        ImageView it = cardView.getImageView();
        ((UiKitTextView) cardView.findViewById(R.id.titleBlock)).setText(banner.getTitle());
        ((UiKitTextView) cardView.findViewById(R.id.subtitleBlock)).setText(banner.getSubtitle());
        String image = CollectionUtils.firstOrNull(banner.getImages());
        if (image != null) {
            // The loader gets the image view's current width and height as read at bind time,
            // which are 0 if the view has not been laid out yet.
            int height = it.getHeight();
            ImageLoader.loadImage(it, image, it.getWidth(), height, null, null, false, false, false, null, new ImageTransform[0], null, 1528);
        }
        // ColorStateList.valueOf wraps the parsed colour so the container gets the same tint in
        // every view state.
        cardView.getContainer().setBackgroundTintList(ColorStateList.valueOf(ViewInflater.parseColor(banner.getColor(), 0, 1)));
    }

    @Override
    public BaseCardView createCardView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Clipping is switched on for the parent, not the new card, and is set again each time a
        // card view is created for it.
        parent.setClipToOutline(true);
        return new PromoBannerCardView(parent.getContext(), null, 0, 6);
    }

    @Override
    public void cancelLoading(BaseCardView cardView) {
        PromoBannerCardView bannerView = (PromoBannerCardView) cardView;
        Intrinsics.checkNotNullParameter(bannerView, "cardView");
        bannerView.getImageView().setImageDrawable(null);
    }
}
