/*
 * RecyclerView that reports each focused child's adapter position to an optional
 * ItemFocusListener, such as ContentClickHandler, through onItemClick.
 */
package app.tv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public class FocusAwareRecyclerView extends RecyclerView {

    public ItemFocusListener itemFocusListener;

    public FocusAwareRecyclerView(Context context, AttributeSet attributeSet) {
        // Delegates with a default style attribute of 0.
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void requestChildFocus(View view, View view2) {
        ItemFocusListener itemFocusListener;
        // The superclass applies focus first, so the listener sees the child that is already
        // focused. If no listener is set or the child is null, nothing is reported.
        super.requestChildFocus(view, view2);
        if (view != null && (itemFocusListener = this.itemFocusListener) != null) {
            itemFocusListener.onItemClick(getChildAdapterPosition(view));
        }
    }

    public final void setItemFocusListener(ItemFocusListener itemFocusListener) {
        Intrinsics.checkNotNullParameter(itemFocusListener, "listener");
        this.itemFocusListener = itemFocusListener;
    }

    public FocusAwareRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
