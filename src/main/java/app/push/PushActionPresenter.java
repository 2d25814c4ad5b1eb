/*
 * Leanback stylist that renders push messages as card rows. For each row it inflates push_action,
 * and after the base binding it writes a push action's first label into the push text view. It
 * also raises or lowers the card's elevation as focus moves.
 */
package app.push;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.recyclerview.widget.RecyclerView;

import app.leanback.presenter.HeaderGuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

public final class PushActionPresenter extends HeaderGuidedActionsStylist {

    /**
     * Built with false for the base holder's sub-action flag, so every push row is treated as a
     * top-level action.
     */
    public static final class PushViewHolder extends GuidedActionsStylist.ViewHolder {
        public PushViewHolder(View rootView) {
            super(rootView, false);
        }
    }

    @Override
    public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new PushViewHolder(ViewInflater.inflate(viewGroup, R.layout.push_action, null, false, 6));
    }

    @Override
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder viewHolder, GuidedAction guidedAction) {
        Intrinsics.checkNotNullParameter(viewHolder, "vh");
        Intrinsics.checkNotNullParameter(guidedAction, "action");
        // The base binding runs first, so the push text set below is applied last; rows that are
        // not push holders with push actions keep only the base binding.
        super.onBindViewHolder(viewHolder, guidedAction);
        if ((viewHolder instanceof PushViewHolder) && (guidedAction instanceof PushAction)) {
            RecyclerView.ViewHolder pushViewHolder = (PushViewHolder) viewHolder;
            Action pushAction = (PushAction) guidedAction;
            Intrinsics.checkNotNullParameter(pushAction, "action");
            ((TextView) pushViewHolder.itemView.findViewById(R.id.push)).setText(pushAction.getLabel1());
        }
    }

    @Override
    public int onProvideItemLayoutId() {
        return R.layout.push_action;
    }

    @Override
    public void onAnimateItemFocused(GuidedActionsStylist.ViewHolder viewHolder, boolean focused) {
        View itemView = viewHolder == null ? null : viewHolder.itemView;
        CardView card = itemView instanceof CardView ? (CardView) itemView : null;
        // A null holder, or a root view that is not a CardView, leaves the focus animation
        // untouched.
        if (card == null) {
            return;
        }
        Resources resources = viewHolder.itemView.getContext().getResources();
        float focusedElevation = resources.getDimension(R.dimen.push_focused_card_item_elevation);
        float restingElevation = resources.getDimension(R.dimen.push_resting_card_item_elevation);
        // Both elevations are read from dimension resources on every focus change; for example,
        // focused true picks push_focused_card_item_elevation.
        card.setCardElevation(focused ? focusedElevation : restingElevation);
    }
}
