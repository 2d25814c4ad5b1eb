/*
 * Holds a wide promo banner whose width spans three medium banners plus the spacing between them.
 * It clips to its outline and scales to 1.06 on focus. onAction drops both the banner image and
 * the logo drawables.
 */
package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.click.ViewExtensionsKt;

import app.focus.FocusScaleListener;

import ui.card2.LayoutCalculator;

import ru.PromoBannerBinding;

import app.util4.ResourceResolver;

public final class TwoImageViewHolder extends ReleasableViewHolder {

    public static final int DEFAULT_POSITION;
    public final PromoBannerBinding binding;
    public final ResourceResolver resourceResolver;

    public TwoImageViewHolder(
        LayoutCalculator layoutCalculator,
        PromoBannerBinding itemBinding,
        ResourceResolver resourceResolver
    ) {
        super(itemBinding.rootLayout);
        this.binding = itemBinding;
        this.resourceResolver = resourceResolver;

        ConstraintLayout constraintLayout = itemBinding.rootLayout;
        constraintLayout.setClipToOutline(true);
        // Two row spacings cover the two gaps between three banners.
        int padding = layoutCalculator.uiData.getMediaItemRowSpacing() * 2;

        // For a banner width of 300 and a spacing of 16, the root is set to 300*3 + 16*2 = 932
        // pixels.
        int width = layoutCalculator.calculateMediumBannerSize().width * 3;
        ((Number) layoutCalculator.uiData.screenWidth$delegate.getValue()).intValue();
        ConstraintLayout constraintLayout2 = constraintLayout;
        ViewExtensionsKt.setWidth(constraintLayout2, width + padding);
        constraintLayout2.setElevation(0.0f);
        constraintLayout2.setOnFocusChangeListener(new FocusScaleListener(null, 1.06f, constraintLayout2, 200L));
    }

    @Override
    public void onAction() {
        PromoBannerBinding viewBinding = binding;
        viewBinding.bannerImage.setImageDrawable(null);
        viewBinding.logoView.setImageDrawable(null);
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
