/*
 * Holds a media card set up like ImageCardViewHolder: a focusable root that scales to 1.125 on
 * focus, and an imageView sized to the media item info card size. onAction removes the status
 * view's compound drawables and the favorite icon but leaves the main image as it is.
 */
package viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.click.ViewExtensionsKt;

import app.focus.FocusScaleListener;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

import ru.MediaItemCardBinding;

import app.util4.ResourceResolver;

public final class ImageItemViewHolder extends ReleasableViewHolder {

    public static final int DEFAULT_POSITION;
    public final MediaItemCardBinding binding;
    public final ResourceResolver resourceResolver;

    public ImageItemViewHolder(
        MediaItemCardBinding itemBinding,
        LayoutCalculator layoutCalculator,
        ResourceResolver resourceResolver
    ) {
        super(itemBinding.getRootLayout());
        this.binding = itemBinding;
        this.resourceResolver = resourceResolver;

        CardItemSize size = layoutCalculator.calculateMediaItemInfoCardSize();
        initView(itemBinding.getRootLayout(), size);
    }

    private void initView(ConstraintLayout root, CardItemSize size) {

        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setElevation(0.0f);
        root.setOnFocusChangeListener(new FocusScaleListener(null, 1.125f, root, 200L));

        // Cast to View, because the size helpers need nothing more specific.
        View imageView = (View) binding.imageView;
        ViewExtensionsKt.setHeight(imageView, size.height);
        ViewExtensionsKt.setWidth(imageView, size.width);
    }

    @Override
    public void onAction() {
        // Passing four nulls removes the left, top, right and bottom drawables in one call.
        binding.statusView.setCompoundDrawables(null, null, null, null);
        binding.favoriteView.setImageDrawable(null);
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
