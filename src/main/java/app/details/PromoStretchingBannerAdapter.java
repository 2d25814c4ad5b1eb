/*
 * Binds a single kind of row, the stretching promo banner. matches accepts only
 * PromoStretchingBannerUiItem, and onCreateViewHolder inflates the layout and wraps its image and
 * two text views in a ConstraintBinding held by an ImageOnlyViewHolder. onBindItem then fills that
 * binding from the item's Banner. The calculator goes to each holder at creation, while clicks go
 * through a ClickHandler built from this delegate.
 */
package app.details;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import ui.card2.LayoutCalculator;

import app.ui.click2.ClickHandler;

import collections.CollectionUtils;

import views.ViewInflater;

import app.ui.events.UiEventController;

import app.image2.ImageLoader;

import app.ui.item.PromoStretchingBannerUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;

import java.util.List;

import ru.ConstraintBinding;
import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import imaging.ImageTransform;

import app.util.TransportUtils;

import viewholders.ImageOnlyViewHolder;

public final class PromoStretchingBannerAdapter extends UiItemAdapterDelegate {

    /**
     * Passed to each holder at creation.
     */
    public final LayoutCalculator calculator;
    /**
     * Stored on the delegate; onBindItem passes the delegate itself to ClickHandler rather than
     * this handler.
     */
    public final UiEventController eventsHandler;

    /**
     * Neither argument is null-checked here; onCreateViewHolder checks the calculator each time it
     * runs.
     */
    public PromoStretchingBannerAdapter(UiEventController uiEventController, LayoutCalculator layoutCalculator) {
        this.eventsHandler = uiEventController;
        this.calculator = layoutCalculator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutCalculator layoutCalculator = this.calculator;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(layoutCalculator, "uiCalculator");
        View inflate = androidx.leanback.widget.LayoutInflaterHelper.a(viewGroup, R.layout.promo_stretching_banner, viewGroup, false);
        // i tracks the id being looked up so the exception names the first missing view. For
        // example, it names subtitleBlock when the image is found but that text view is not.
        int i = R.id.imageBlock;
        ImageView imageView = (ImageView) TransportUtils.findChildView(inflate, R.id.imageBlock);
        if (imageView != null) {
            i = R.id.subtitleBlock;
            UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(inflate, R.id.subtitleBlock);
            if (uiKitTextView != null) {
                i = R.id.titleBlock;
                UiKitTextView uiKitTextView2 = (UiKitTextView) TransportUtils.findChildView(inflate, R.id.titleBlock);
                if (uiKitTextView2 != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new ImageOnlyViewHolder(layoutCalculator, new ConstraintBinding((ConstraintLayout) inflate, imageView, uiKitTextView, uiKitTextView2));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public boolean matches(UiItem uiItem, List list, int i) {
        Intrinsics.checkNotNullParameter(uiItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return uiItem instanceof PromoStretchingBannerUiItem;
    }

    @Override
    public void onBindItem(UiItem uiItem, RecyclerView.ViewHolder viewHolder, List list) {
        PromoStretchingBannerUiItem promoStretchingBannerUiItem = (PromoStretchingBannerUiItem) uiItem;
        ImageOnlyViewHolder imageOnlyViewHolder = (ImageOnlyViewHolder) viewHolder;
        ConstraintBinding constraintBinding = imageOnlyViewHolder.binding;
        Banner banner = promoStretchingBannerUiItem.banner;
        constraintBinding.subtitleView.setText(banner.getTitle());
        constraintBinding.titleView.setText(banner.getSubtitle());
        // No image load starts when the banner has no first image URL.
        String firstImageUrl = CollectionUtils.getFirstImageUrl(banner.getImages());
        if (firstImageUrl != null) {
            // Width and height are read at bind time; on a holder not yet laid out both are 0.
            int height = constraintBinding.logoView.getHeight();
            int width = constraintBinding.logoView.getWidth();
            ImageView imageView = constraintBinding.logoView;
            Intrinsics.checkNotNullExpressionValue(imageView, "imageBlock");
            ImageLoader.loadImage(imageView, firstImageUrl, width, height, null, null, false, false, false, null, new ImageTransform[0], null, 1528);
        }
        // The root is tinted with the colour parsed from the banner's colour value, so each bind
        // replaces the previous row's tint.
        constraintBinding.getRootLayout().setBackgroundTintList(ColorStateList.valueOf(ViewInflater.parseColor(banner.getColor(), 0, 1)));
        // The listener is rebuilt from this delegate and the current item on every bind.
        imageOnlyViewHolder.itemView.setOnClickListener(new ClickHandler(this, promoStretchingBannerUiItem));
    }
}
