/*
 * Holds a banner card sized to LayoutCalculator's medium banner size, with no foreground, clipping
 * to its outline and a focus scale of 1.14. onAction clears the image, so the holder no longer
 * keeps the last drawable.
 */
package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.click.ViewExtensionsKt;

import app.focus.FocusScaleListener;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

import ru.EditTextBinding;

public final class BannerViewHolder extends ReleasableViewHolder {

    public static final int DEFAULT_POSITION;
    public final EditTextBinding binding;

    public BannerViewHolder(
        LayoutCalculator layoutCalculator,
        EditTextBinding itemBinding
    ) {
        super(itemBinding.rootLayout);
        this.binding = itemBinding;

        // The size is read once, at construction; a later change in LayoutCalculator does not
        // resize a holder that already exists.
        CardItemSize itemSize = layoutCalculator.calculateMediumBannerSize();
        initView(itemBinding.rootLayout, itemSize);
    }

    private void initView(ConstraintLayout layout, CardItemSize itemSize) {
        layout.setClipToOutline(true);
        layout.setForeground(null);
        ViewExtensionsKt.setHeight(layout, itemSize.height);
        ViewExtensionsKt.setWidth(layout, itemSize.width);
        layout.setElevation(0.0f);
        // Passes null where MediaItemCardViewHolder passes itself as the FocusChangeCallback.
        layout.setOnFocusChangeListener(new FocusScaleListener(null, 1.14f, layout, 200));
    }

    @Override
    public void onAction() {
        binding.imageView.setImageDrawable(null);
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
