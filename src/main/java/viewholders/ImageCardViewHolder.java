/*
 * Holds a channel card whose root is focusable, even in touch mode, and scales to 1.125 on focus,
 * and whose resizeableArea image is sized to the media item info card size. onAction cancels the
 * Glide request on mainImage, so a reused holder does not receive an old load.
 */
package viewholders;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import app.ui.click.ViewExtensionsKt;

import app.focus.FocusScaleListener;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

import ru.ChannelCardBinding;

import app.util4.ResourceResolver;

public final class ImageCardViewHolder extends ReleasableViewHolder {

    public static final int DEFAULT_POSITION;
    public final ChannelCardBinding binding;
    public final ResourceResolver resourceResolver;

    public ImageCardViewHolder(
        ChannelCardBinding itemBinding,
        LayoutCalculator layoutCalculator,
        ResourceResolver resourceResolver
    ) {
        super(itemBinding.getRootLayout());
        this.binding = itemBinding;
        this.resourceResolver = resourceResolver;

        CardItemSize itemSize = layoutCalculator.calculateMediaItemInfoCardSize();
        initView(itemBinding.getRootLayout(), itemSize);
    }

    private void initView(ConstraintLayout root, CardItemSize itemSize) {

        // Focus in touch mode lets a tap give the card focus, not only key navigation, so the
        // scale listener also runs on touch.
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setElevation(0.0f);
        root.setOnFocusChangeListener(new FocusScaleListener(null, 1.125f, root, 200L));

        // The size goes on resizeableArea, not on the root.
        ImageView imageView = (ImageView) binding.resizeableArea;
        ViewExtensionsKt.setHeight(imageView, itemSize.height);
        ViewExtensionsKt.setWidth(imageView, itemSize.width);
    }

    @Override
    public void onAction() {
        Glide.with((ImageView) binding.mainImage).clear((ImageView) binding.mainImage);
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
