/*
 * Holds a card whose subtitleView frame is sized from LayoutCalculator's media item info card size
 * and whose root scales to 1.14 on focus; onAction drops the image drawable.
 */
package viewholders;

import android.view.View;
import android.widget.FrameLayout;

import app.download.CardBinding;

import app.ui.click.ViewExtensionsKt;

import app.focus.FocusScaleListener;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

public final class FramedViewHolder extends ReleasableViewHolder {

    public final CardBinding binding;

    public FramedViewHolder(
        CardBinding itemBinding,
        LayoutCalculator layoutCalculator
    ) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;

        CardBinding cardBinding = binding;
        // subtitleView is cast to FrameLayout; the cast throws ClassCastException if the binding
        // holds another view type there.
        FrameLayout frameLayout = (FrameLayout) cardBinding.subtitleView;
        CardItemSize itemSize = layoutCalculator.calculateMediaItemInfoCardSize();
        initView(frameLayout, cardBinding, itemSize);
    }

    private void initView(FrameLayout layoutView, CardBinding cardBinding, CardItemSize itemSize) {
        ViewExtensionsKt.setWidth(layoutView, itemSize.width);
        // The height also takes itemSize.width, so the frame is square: a 240 by 135 size gives a
        // 240 by 240 frame.
        ViewExtensionsKt.setHeight(layoutView, itemSize.width);
        layoutView.setClipToOutline(true);

        View root = cardBinding.getRoot();
        root.setElevation(0.0f);
        root.setOnFocusChangeListener(new FocusScaleListener(
            null, 1.14f, root, 200L));
    }

    @Override
    public void onAction() {
        binding.imageView.setImageDrawable(null);
    }
}
