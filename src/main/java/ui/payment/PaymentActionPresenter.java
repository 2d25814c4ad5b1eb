/*
 * Renders payment choices in a Leanback guided-step list, using a card layout for linked bank
 * cards and a plain row layout for other payment methods. getItemViewType returns 1 for a linked
 * card and 2 otherwise. onProvideItemLayoutId and onCreateViewHolder turn that type into a layout
 * and a matching holder class. onBindViewHolder fills the holder from the PurchaseSelection, and
 * onAnimateItemFocused recolors it. Both holders show the amount from the selection's variant when
 * it lists a method with the same id, and fall back to the selection's own amount otherwise.
 */
package ui.payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;

import app.image2.ImageLoader;
import app.purchase.options2.PurchaseSelection;

import imaging.ImageTransform;

import java.util.Iterator;

import views.ViewInflater;

import ru.rt.video.app.networkdata.data.OptionsPaymentMethod;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.tw.R;

import compat.ResourceColors;

@SuppressWarnings("MagicNumber")
public final class PaymentActionPresenter extends GuidedActionsStylist {

    /**
     * Type 1 is used only for a PurchaseSelection whose payment method name is LINKED_CARD. Any
     * other action, including a plain GuidedAction, gets type 2.
     */
    @Override
    public int getItemViewType(GuidedAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (action instanceof PurchaseSelection && ((PurchaseSelection) action).getPaymentMethod().getName() == PaymentName.LINKED_CARD) {
            return 1;
        }
        return 2;
    }

    // Highlights the card and its texts while the item is active.
    @Override
    public void onAnimateItemFocused(ViewHolder viewHolder, boolean editing) {
        // A null holder is ignored, and holders of any other class pass through both checks
        // without being recolored.
        if (viewHolder == null) {
            return;
        }
        Context context = viewHolder.itemView.getContext();
        if (viewHolder instanceof LinkedCardViewHolder) {
            ((LinkedCardViewHolder) viewHolder).setSelected(context, editing);
        } else if (viewHolder instanceof ActionViewHolder) {
            ((ActionViewHolder) viewHolder).setSelected(context, editing);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, GuidedAction action) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(action, "action");
        // The base stylist binds the standard guided-action fields first. Custom fields are filled
        // only for PurchaseSelection actions, so any other action keeps just the base binding.
        super.onBindViewHolder(vh, action);
        if (!(action instanceof PurchaseSelection)) {
            return;
        }
        if (vh instanceof LinkedCardViewHolder) {
            ((LinkedCardViewHolder) vh).bind((PurchaseSelection) action);
        } else if (vh instanceof ActionViewHolder) {
            ((ActionViewHolder) vh).bind((PurchaseSelection) action);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layoutId = onProvideItemLayoutId(viewType);
        // The layout comes from onProvideItemLayoutId, so the inflated view always matches the
        // holder class chosen below.
        View v = ViewInflater.inflate(parent, layoutId, null, false, 6);
        ViewHolder vh;
        // Type 1 gets a LinkedCardViewHolder. Every other type, including 2, gets an
        // ActionViewHolder, which matches the fallback layout.
        if (viewType == 1) {
            vh = new LinkedCardViewHolder(v);
        } else {
            vh = new ActionViewHolder(v);
        }
        return vh;
    }

    @Override
    public int onProvideItemLayoutId(int viewType) {
        // Any type other than 1 falls back to the plain action layout, so an unexpected type still
        // inflates a usable row.
        if (viewType == 1) {
            return R.layout.choice_payment_linked_card_action_item;
        }
        return R.layout.choice_payment_action_item;
    }

    public final class LinkedCardViewHolder extends ViewHolder {

        public LinkedCardViewHolder(View view) {
            // In Leanback, false marks this holder as a top-level action rather than a sub-action.
            super(view, false);
        }

        /**
         * Expects a view inflated from the linked-card layout, since it looks up titleLinkedCard,
         * descriptionLinkedCard, amountLinkedCard and icon by id.
         */
        public final void bind(PurchaseSelection action) {
            Intrinsics.checkNotNullParameter(action, "action");

            ((TextView) itemView.findViewById(R.id.titleLinkedCard)).setText(action.getPaymentMethod().getCardNumber());
            ((TextView) itemView.findViewById(R.id.descriptionLinkedCard)).setText(action.getPaymentMethod().getBankName());

            // The selection's own amount is the default. It is replaced only when the variant is
            // present and lists a method with the same id. Example: a selection with id 7 and
            // amount A, in a variant listing ids 3 and 7 where id 7 has amount B, shows B. If the
            // variant lists only id 3, A is shown.
            String amount = action.getOptionsPaymentMethod().getTextAmount();
            Variant variant = action.variant;
            if (variant != null) {
                OptionsPaymentMethod optionsPaymentMethod = null;
                Iterator<OptionsPaymentMethod> iterator = variant.getPaymentMethods().iterator();
                while (iterator.hasNext()) {
                    OptionsPaymentMethod method = iterator.next();
                    // The first method with a matching id wins and ends the scan, so any later
                    // duplicates are ignored.
                    if (action.getOptionsPaymentMethod().getId() == method.getId()) {
                        optionsPaymentMethod = method;
                        break;
                    }
                }
                if (optionsPaymentMethod != null) {
                    amount = optionsPaymentMethod.getTextAmount();
                }
            }
            ((TextView) itemView.findViewById(R.id.amountLinkedCard)).setText(amount);
            ImageView icon = (ImageView) itemView.findViewById(ru.rt.video.app.tw.R.id.icon);
            // Loads the payment method's icon through the shared loader, passing two color
            // drawables taken from resources and an empty transform array.
            ImageLoader.loadImage(icon, action.getPaymentMethod().getIcon(), -1, -1, icon.getContext().getDrawable(ru.rt.video.app.tw.R.color.luxembourg), icon.getContext().getDrawable(ru.rt.video.app.tw.R.color.bern), true, true, false, null, new ImageTransform[0], null);
        }

        /**
         * When selected, the card gets a translucent background and the title and amount turn
         * washington. When not selected, the background is transparent and the text is amsterdam.
         * The description text keeps its color in both states.
         */
        public final void setSelected(Context context, boolean selected) {
            if (selected) {
                ((CardView) itemView.findViewById(R.id.containerLinkedCard)).setCardBackgroundColor(ResourceColors.ColorResolver.getColor(context, R.color.amsterdam_30));
                ((TextView) itemView.findViewById(R.id.titleLinkedCard)).setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.washington));
                ((TextView) itemView.findViewById(R.id.amountLinkedCard)).setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.washington));
            } else {
                ((CardView) itemView.findViewById(R.id.containerLinkedCard)).setCardBackgroundColor(ResourceColors.ColorResolver.getColor(context, R.color.transparent));
                ((TextView) itemView.findViewById(R.id.titleLinkedCard)).setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.amsterdam));
                ((TextView) itemView.findViewById(R.id.amountLinkedCard)).setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.amsterdam));
            }
        }
    }

    /**
     * Holder for the other payment methods. It fills the title and amount only, with no icon or
     * bank name.
     */
    public final class ActionViewHolder extends ViewHolder {

        public ActionViewHolder(View view) {
            super(view, false);
        }

        public final void bind(PurchaseSelection action) {
            Intrinsics.checkNotNullParameter(action, "action");

            ((TextView) itemView.findViewById(ru.rt.video.app.tw.R.id.title)).setText(action.getPaymentMethod().getDescription());

            // Uses the same variant override as LinkedCardViewHolder.bind: a variant method with
            // the same id supplies the amount when one is found.
            String amount = action.getOptionsPaymentMethod().getTextAmount();
            Variant variant = action.variant;
            if (variant != null) {
                OptionsPaymentMethod optionsPaymentMethod = null;
                Iterator<OptionsPaymentMethod> iterator = variant.getPaymentMethods().iterator();
                while (iterator.hasNext()) {
                    OptionsPaymentMethod method = iterator.next();
                    if (action.getOptionsPaymentMethod().getId() == method.getId()) {
                        optionsPaymentMethod = method;
                        break;
                    }
                }
                if (optionsPaymentMethod != null) {
                    amount = optionsPaymentMethod.getTextAmount();
                }
            }
            ((TextView) itemView.findViewById(R.id.amount)).setText(amount);
        }

        /**
         * Uses the same colors as LinkedCardViewHolder.setSelected, applied to the container,
         * title and amount ids of the plain layout.
         */
        public final void setSelected(Context context, boolean selected) {
            if (selected) {
                ((CardView) itemView.findViewById(R.id.container)).setCardBackgroundColor(ResourceColors.ColorResolver.getColor(context, R.color.amsterdam_30));
                ((TextView) itemView.findViewById(ru.rt.video.app.tw.R.id.title)).setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.washington));
                ((TextView) itemView.findViewById(R.id.amount)).setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.washington));
            } else {
                ((CardView) itemView.findViewById(R.id.container)).setCardBackgroundColor(ResourceColors.ColorResolver.getColor(context, R.color.transparent));
                ((TextView) itemView.findViewById(ru.rt.video.app.tw.R.id.title)).setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.amsterdam));
                ((TextView) itemView.findViewById(R.id.amount)).setTextColor(ResourceColors.ColorResolver.getColor(context, R.color.amsterdam));
            }
        }
    }
}
