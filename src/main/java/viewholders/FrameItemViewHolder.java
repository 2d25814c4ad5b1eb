/*
 * Holder for a FrameLayout-rooted card. It uses the same service card size and focus listener as
 * the product card, clears the frame's foreground and elevation, and defines no onAction of its
 * own.
 */
package viewholders;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import app.focus.FocusScaleListener;

import app.ui.click.ViewExtensionsKt;

import ui.card2.CardItemSize;
import ui.card2.LayoutCalculator;

import ru.MediaBlockBinding;

public final class FrameItemViewHolder extends BaseViewHolder {

    public static final int DEFAULT_INDEX = 0;
    public final MediaBlockBinding itemBinding;

    public FrameItemViewHolder(MediaBlockBinding itemBinding, LayoutCalculator layoutCalculator) {
        super((FrameLayout) itemBinding.first);

        FrameLayout root = (FrameLayout) itemBinding.first;
        Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
        this.itemBinding = itemBinding;
        CardItemSize size = layoutCalculator.calculateServiceCardSize();
        FrameLayout view = (FrameLayout) itemBinding.first;

        // A null foreground means nothing is drawn over the frame's children.
        view.setForeground(null);
        view.setElevation(0.0f);
        view.setOnFocusChangeListener(new FocusScaleListener(null, 1.06f, view, 200L));
        ViewExtensionsKt.setWidth(view, size.width);
        ViewExtensionsKt.setHeight(view, size.height);
    }
}
