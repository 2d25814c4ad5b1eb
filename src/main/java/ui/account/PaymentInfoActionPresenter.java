/*
 * Renders payment info actions in a leanback list using two row kinds chosen by action id: id 3
 * becomes a button row with a title only, and any other id becomes a detail row with title and
 * description. Detail rows with id 1 get a pink description and a visible canceled label, while id
 * 2 gets a dimmed description and the label hidden. The chosen view type drives both the inflated
 * layout and the holder class.
 */
package ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import app.ui.click.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.leanback.presenter.HeaderGuidedActionsStylist;

import ru.rt.video.app.tw.R;

import app.ui.utils.UiUtilsKt;

import views.ViewInflater;

public final class PaymentInfoActionPresenter extends HeaderGuidedActionsStylist {

    public final class PaymentInfoButtonViewHolder extends GuidedActionsStylist.ViewHolder {
        public PaymentInfoButtonViewHolder(View view) {
            super(view, false);
        }
    }

    @Override
    public int getItemViewType(GuidedAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // View type 1 marks the button row and 2 every other row; onCreateViewHolder and
        // onProvideItemLayoutId map these same values to layouts, so all three must change
        // together.
        return action.getId() == 3L ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder vh, GuidedAction action) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(action, "action");
        super.onBindViewHolder(vh, action);
        // Button rows get only the title; the return skips the description and the id-based
        // styling below.
        if (vh instanceof PaymentInfoButtonViewHolder) {
            ((TextView) vh.itemView.findViewById(R.id.payment_info_fragment_item_text)).setText(action.getTitle());
            return;
        }
        View view = vh.itemView;
        ((TextView) view.findViewById(R.id.payment_info_fragment_item_text)).setText(action.getTitle());
        ((TextView) view.findViewById(R.id.payment_info_fragment_sub_item_text)).setText(action.getDescription());
        // Ids other than 1 and 2 take neither branch, so their description color and canceled
        // label stay as the view already had them, which for a reused view means from its earlier
        // binding.
        long actionId = action.getId();
        if (actionId == 1) {
            TextView subItemText = (TextView) view.findViewById(R.id.payment_info_fragment_sub_item_text);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            subItemText.setTextColor(UiUtilsKt.getAttrColor(context, R.color.deep_carmine_pink));
            TextView canceledText = (TextView) view.findViewById(R.id.payment_info_item_purchase_canceled_text);
            Intrinsics.checkNotNullExpressionValue(canceledText, "payment_info_item_purchase_canceled_text");
            ViewExtensionsKt.setVisible(canceledText);
        } else if (actionId == 2) {
            TextView subItemText = (TextView) view.findViewById(R.id.payment_info_fragment_sub_item_text);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            subItemText.setTextColor(UiUtilsKt.getAttrColor(context, R.color.white_50));
            TextView canceledText = (TextView) view.findViewById(R.id.payment_info_item_purchase_canceled_text);
            Intrinsics.checkNotNullExpressionValue(canceledText, "payment_info_item_purchase_canceled_text");
            ViewExtensionsKt.setGone(canceledText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = super.onCreateView(inflater, container);
        // The grid is configured after super.onCreateView returns, once the stylist has built the
        // view it belongs to.
        getActionsGridView().setWindowAlignment(1);
        return view;
    }

    @Override
    public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, viewType == 1 ? R.layout.purchase_info_action_button_item : R.layout.purchase_info_action_item, null, false, 6);
        // Type 1 gets the dedicated button holder, which the bind step checks for; every other
        // type uses the plain leanback holder.
        return viewType == 1 ? new PaymentInfoButtonViewHolder(view) : new GuidedActionsStylist.ViewHolder(view, false);
    }

    @Override
    public int onProvideItemLayoutId(int viewType) {
        return viewType == 1 ? R.layout.purchase_info_action_button_item : R.layout.purchase_info_action_item;
    }
}
