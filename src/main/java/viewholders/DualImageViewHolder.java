/*
 * Holds a media card whose image container is sized to LayoutCalculator's media item info card
 * size and whose root scales to 1.125 on focus. onAction cancels any pending Glide load on the
 * image, drops its drawable and empties the time and title texts, so a reused holder starts blank.
 */
package viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.ui.click.ViewExtensionsKt;

import app.focus.FocusScaleListener;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

import ru.MediaItemCardBinding;

import app.util4.ResourceResolver;

public final class DualImageViewHolder extends ReleasableViewHolder {

    public static final int DEFAULT_POSITION;
    public final MediaItemCardBinding binding;
    public final ResourceResolver resourceResolver;

    public DualImageViewHolder(
        MediaItemCardBinding viewBinding,
        ResourceResolver resourceResolver,
        LayoutCalculator layoutCalculator
    ) {
        super(viewBinding.getRootLayout());
        this.binding = viewBinding;
        this.resourceResolver = resourceResolver;

        CardItemSize mediaItemInfoCardSize = layoutCalculator.calculateMediaItemInfoCardSize();
        initView(viewBinding, mediaItemInfoCardSize);
    }

    private void initView(MediaItemCardBinding viewBinding, CardItemSize mediaItemInfoCardSize) {
        // The size goes on the image container, not on the root, and clipping to the outline keeps
        // the image inside the container's shape.
        FrameLayout frameLayout = (FrameLayout) viewBinding.imageContainer;
        ViewExtensionsKt.setHeight(frameLayout, mediaItemInfoCardSize.height);
        ViewExtensionsKt.setWidth(frameLayout, mediaItemInfoCardSize.width);
        frameLayout.setClipToOutline(true);

        View rootLayout = viewBinding.getRootLayout();
        rootLayout.setElevation(0.0f);
        rootLayout.setOnFocusChangeListener(new FocusScaleListener(null, 1.125f, rootLayout, 200L));
    }

    @Override
    public void onAction() {
        // Clearing through Glide first cancels a load still in flight, which could otherwise set
        // an old image after the drawable is nulled below.
        Glide.with((ImageView) binding.imageView).clear((ImageView) binding.imageView);

        ((ImageView) binding.imageView).setImageDrawable(null);
        binding.timeView.setText("");
        binding.titleView.setText("");
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
