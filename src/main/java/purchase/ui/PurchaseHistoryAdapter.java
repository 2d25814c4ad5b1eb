/*
 * Adapter delegate that inflates and binds purchase-history rows for PurchaseHistoryUiItem
 * entries. onCreateViewHolder finds the row's child views and wraps them, with the resource
 * resolver and click callback, in a PurchaseItemViewHolder. bindItem fills in amount, title,
 * description, status styling and a payment icon, then installs a PurchaseFocusListener that calls
 * back into this adapter's onFocusPosition and onSelectPosition. onFailedToRecycle removes that
 * listener again.
 */
package purchase.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;
import app.tv.ui.ActionListener;
import app.ui.click.ViewExtensionsKt;
import app.ui.click2.ClickHandler;
import app.ui.item.UiItem;
import app.ui.item.UiItemAdapterDelegate;
import app.util.TransportUtils;
import java.util.List;
import kotlin.jvm.functions.Function1;
import purchases.ui.PurchaseHistoryUiItem;
import ru.GuidelineBinding;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;
import app.util4.ResourceResolver;
import viewholders.PurchaseItemViewHolder;
import kotlin.Unit;

public final class PurchaseHistoryAdapter extends UiItemAdapterDelegate {
    public final Function1<Integer, Unit> onFocusPosition;
    public final Function1<UiItem, Unit> onItemClick;
    public final Function1<Integer, Unit> onSelectPosition;
    public final ResourceResolver resourceResolver;

    public PurchaseHistoryAdapter(ResourceResolver resourceResolver, Function1<? super UiItem, Unit> onItemClick, Function1<? super Integer, Unit> onFocusPosition, Function1<? super Integer, Unit> onSelectPosition) {
        this.resourceResolver = resourceResolver;
        this.onItemClick = (Function1<UiItem, Unit>) onItemClick;
        this.onFocusPosition = (Function1<Integer, Unit>) onFocusPosition;
        this.onSelectPosition = (Function1<Integer, Unit>) onSelectPosition;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_history_item, parent, false);
        // i always holds the ID of the view being looked up, so a null lookup makes the exception
        // name that view; for example, a layout without purchaseIcon fails naming purchaseIcon
        // even though amount and description were found.
        int i = R.id.purchaseAmount;
        UiKitTextView uiKitTextView = (UiKitTextView) TransportUtils.findChildView(view, R.id.purchaseAmount);
        if (uiKitTextView != null) {
            i = R.id.purchaseDescription;
            UiKitTextView uiKitTextView2 = (UiKitTextView) TransportUtils.findChildView(view, R.id.purchaseDescription);
            if (uiKitTextView2 != null) {
                i = R.id.purchaseIcon;
                ImageView imageView = (ImageView) TransportUtils.findChildView(view, R.id.purchaseIcon);
                if (imageView != null) {
                    i = R.id.purchaseStatusText;
                    UiKitTextView uiKitTextView3 = (UiKitTextView) TransportUtils.findChildView(view, R.id.purchaseStatusText);
                    if (uiKitTextView3 != null) {
                        i = R.id.purchaseTitle;
                        UiKitTextView uiKitTextView4 = (UiKitTextView) TransportUtils.findChildView(view, R.id.purchaseTitle);
                        if (uiKitTextView4 != null) {
                            // The root is cast to ConstraintLayout, and the five children are
                            // passed in the order amount, description, icon, status text, title.
                            return new PurchaseItemViewHolder(new GuidelineBinding((ConstraintLayout) view, uiKitTextView, uiKitTextView2, imageView, uiKitTextView3, uiKitTextView4), this.resourceResolver, this.onItemClick);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public void onFailedToRecycle(RecyclerView.ViewHolder holder) {
        // Holders that implement ActionListener get onAction called first; the focus listener set
        // in bindItem is then always cleared, so the row stops reporting focus to this adapter.
        if (holder instanceof ActionListener) {
            ((ActionListener) holder).onAction();
        }
        holder.itemView.setOnFocusChangeListener(null);
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public boolean matches(UiItem item, List items, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof PurchaseHistoryUiItem;
    }

    @Override // app.ui.item.UiItemAdapterDelegate
    public void bindItem(UiItem uiItem, int i, RecyclerView.ViewHolder viewHolder, List payloads) {
        int i2;
        PurchaseHistoryUiItem item = (PurchaseHistoryUiItem) uiItem;
        PurchaseItemViewHolder viewHolder2 = (PurchaseItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder2, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Intrinsics.checkNotNullParameter(item, "uiItem");
        GuidelineBinding guidelineBinding = viewHolder2.itemBinding;
        // Clicks on the row's root go through a ClickHandler built from this holder and item.
        guidelineBinding.getRootLayout().setOnClickListener(new ClickHandler(viewHolder2, item));
        // firstTitle shows the amount, badgeView the title, secondTitle the description, and
        // guideline is the status text view.
        guidelineBinding.firstTitle.setText(item.amount);
        UiKitTextView uiKitTextView = (UiKitTextView) guidelineBinding.badgeView;
        String str = item.title;
        uiKitTextView.setText(str);
        guidelineBinding.secondTitle.setText(item.description);
        UiKitTextView uiKitTextView2 = (UiKitTextView) guidelineBinding.guideline;
        Intrinsics.checkNotNullExpressionValue(uiKitTextView2, "purchaseStatusText");
        // areEqual tolerates null, so a missing status counts as not rejected; only the exact
        // string rejected passes true to setVisibleOrInvisible and marks both the status text and
        // the amount as selected.
        ViewExtensionsKt.setVisibleOrInvisible(uiKitTextView2, Intrinsics.areEqual(item.status, "rejected"));
        ((UiKitTextView) guidelineBinding.guideline).setSelected(Intrinsics.areEqual(item.status, "rejected"));
        guidelineBinding.firstTitle.setSelected(Intrinsics.areEqual(item.status, "rejected"));
        // A null payment name maps to -1 and falls to the default; otherwise the ordinal goes
        // through the holder's switch map, so cases 1 and 2 give the personal-account icon, 3 to 5
        // the bank-card icon, and any other value the purchase-account icon.
        PaymentName paymentName = item.paymentName;
        // Choose the icon by payment method
        switch (paymentName == null ? -1 : PurchaseItemViewHolder.PaymentNameMap.$SwitchMap$ru$rt$video$app$networkdata$data$PaymentName[paymentName.ordinal()]) {
            case 1:
            case 2:
                i2 = R.drawable.ic_personal_account;
                break;
            case 3:
            case 4:
            case 5:
                i2 = R.drawable.ic_bank_card;
                break;
            default:
                i2 = R.drawable.ic_purchase_account;
                break;
        }
        guidelineBinding.imageView.setImageDrawable(viewHolder2.resourceResolver.getDrawable(i2));
        // A fresh listener is set on every bind with the position i passed here, replacing any
        // earlier one on the reused view.
        viewHolder2.itemView.setOnFocusChangeListener(new PurchaseFocusListener(this, i));
    }
}
