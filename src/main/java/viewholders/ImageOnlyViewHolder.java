/*
 * Holds a full-width banner whose root takes the width of LayoutCalculator's stretching banner
 * size, clips to its outline and scales to 1.03 on focus; onAction drops the logo drawable.
 */
package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.click.ViewExtensionsKt;

import app.focus.FocusScaleListener;

import ui.card2.LayoutCalculator;

import ru.ConstraintBinding;

public final class ImageOnlyViewHolder extends ReleasableViewHolder {

    public final ConstraintBinding binding;

    public ImageOnlyViewHolder(
        LayoutCalculator layoutCalculator,
        ConstraintBinding itemBinding
    ) {
        super(itemBinding.getRootLayout());
        this.binding = itemBinding;

        ConstraintLayout rootLayout = itemBinding.getRootLayout();
        ConstraintLayout root = rootLayout;

        // Only the width is set here; the height is left as inflated.
        ViewExtensionsKt.setWidth(root, layoutCalculator.calculateStretchingBannerSize().width);
        root.setElevation(0.0f);
        root.setOnFocusChangeListener(new FocusScaleListener(null, 1.03f, root, 200L));
        root.setClipToOutline(true);
    }

    @Override
    public void onAction() {
        binding.logoView.setImageDrawable(null);
    }
}
