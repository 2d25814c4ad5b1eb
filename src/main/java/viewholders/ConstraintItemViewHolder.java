/*
 * Releasable holder for a product card. It sizes the root to the service card dimensions, removes
 * its elevation, adds a focus listener and outline clipping, and drops both images on onAction.
 */
package viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import app.focus.FocusScaleListener;

import app.layouts.ProductCardBinding;

import app.ui.click.ViewExtensionsKt;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

import app.util4.ResourceResolver;

public final class ConstraintItemViewHolder extends ReleasableViewHolder {

    public static final int DEFAULT_INDEX = 0;
    public final ProductCardBinding itemBinding;
    public final ResourceResolver resourceResolver;

    public ConstraintItemViewHolder(ProductCardBinding itemBinding, LayoutCalculator layoutCalculator, ResourceResolver resourceResolver) {
        super(itemBinding.getRoot());

        ConstraintLayout root = itemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
        this.itemBinding = itemBinding;
        this.resourceResolver = resourceResolver;
        // The size is computed once per holder, so a later change in the calculator's result only
        // affects holders created afterwards.
        CardItemSize size = layoutCalculator.calculateServiceCardSize();

        ConstraintLayout view = itemBinding.getRoot();

        Intrinsics.checkNotNullExpressionValue(view, "");
        view.setElevation(0.0f);
        view.setOnFocusChangeListener(new FocusScaleListener(null, 1.06f, view, 200L));
        // Clipping to the outline keeps child images inside the shape of the root's outline.
        view.setClipToOutline(true);
        ViewExtensionsKt.setWidth(view, size.width);
        ViewExtensionsKt.setHeight(view, size.height);
    }

    @Override
    public void onAction() {
        // Setting both drawables to null leaves the recycled view holding no image from its
        // previous item.
        this.itemBinding.imageView.setImageDrawable(null);
        this.itemBinding.posterView.setImageDrawable(null);
    }
}
