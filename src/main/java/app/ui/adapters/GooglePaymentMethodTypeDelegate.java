/*
 * Adapter delegate that matches a single payment-method item type and builds a holder over a
 * layout with description, icon and title views. onCreateViewHolder looks up each required child
 * in turn and wraps all three, with the root, in a binding. The delegate overrides no bind method.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.LayoutInflaterHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.ConstraintBinding;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

import app.payment3.GooglePlayPaymentMethodUiItem;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;
import app.util.TransportUtils;
import viewholders.SimpleViewHolder;

public final class GooglePaymentMethodTypeDelegate extends UiItemAdapterDelegate<GooglePlayPaymentMethodUiItem, SimpleViewHolder> {
    @Override // app.ui.item.UiItemAdapterDelegate
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflaterHelper.a(parent, R.layout.google_payment_method_type_item, parent, false);
        // i tracks the id currently being looked up, so when a lookup returns null the exception
        // names exactly that view.
        int i = R.id.description;
        UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(inflate, R.id.description);
        if (uiKitTextView != null) {
            i = ru.rt.video.app.tw.R.id.icon;
            ImageView imageView = (ImageView) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.icon);
            if (imageView != null) {
                i = ru.rt.video.app.tw.R.id.title;
                UiKitTextView uiKitTextView2 = (UiKitTextView) TransportUtils.findChildView(inflate, ru.rt.video.app.tw.R.id.title);
                if (uiKitTextView2 != null) {
                    // The root is cast to ConstraintLayout, so the layout's top element must be
                    // one; the trailing 1 is passed to the binding as it stands.
                    return new SimpleViewHolder(new ConstraintBinding((ConstraintLayout) inflate, uiKitTextView, imageView, uiKitTextView2, 1));
                }
            }
        }
        // Reached only when one of the three lookups fails. For example, a missing icon leaves i
        // at the icon id, so the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public final boolean matches(UiItem item, List<UiItem> items, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof GooglePlayPaymentMethodUiItem;
    }
}
