package app.push;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.c_2;
import androidx.leanback.widget.j1_2;
import androidx.leanback.widget.o1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.leanback.presenter.HeaderZalneFenFragment;

import a8.e_2;

import app.reminders.ViewInflater;

import ru.rt.video.app.tw.R;

public final class PushActionPresenter extends HeaderZalneFenFragment {

    public static final class PushViewHolder extends o1_2.e_2 {
        public PushViewHolder(View rootView) {
            super(rootView, false);
        }
    }

    @Override
    public o1_2.e_2 j(ViewGroup viewGroup) {
        e_2.k(viewGroup, "parent");
        return new PushViewHolder(ViewInflater.inflate(viewGroup, R.layout.push_action, null, false, 6));
    }

    @Override
    public void h(o1_2.e_2 viewHolder, j1_2 guidedAction) {
        e_2.k(viewHolder, "vh");
        e_2.k(guidedAction, "action");
        // The base binding runs first, and the push text is set on top of it.
        super.h(viewHolder, guidedAction);
        // Holders or actions of other types get only the base binding.
        if ((viewHolder instanceof PushViewHolder) && (guidedAction instanceof PushAction)) {
            RecyclerView.c0_2 pushViewHolder = (PushViewHolder) viewHolder;
            c_2 pushAction = (PushAction) guidedAction;
            e_2.k(pushAction, "action");
            ((TextView) pushViewHolder.a_5.findViewById(R.id.push)).setText(pushAction.c);
        }
    }

    @Override
    public int n() {
        return R.layout.push_action;
    }

    @Override
    public void g(o1_2.e_2 viewHolder, boolean focused) {
        // A null holder, or a root view that is not a CardView, is ignored.
        View itemView = viewHolder == null ? null : viewHolder.a_5;
        CardView card = itemView instanceof CardView ? (CardView) itemView : null;
        if (card == null) {
            return;
        }
        Resources resources = viewHolder.a_5.getContext().getResources();
        // getDimension returns pixels, the unit setCardElevation takes.
        float focusedElevation = resources.getDimension(R.dimen.push_focused_card_item_elevation);
        float restingElevation = resources.getDimension(R.dimen.push_resting_card_item_elevation);
        card.setCardElevation(focused ? focusedElevation : restingElevation);
    }
}
