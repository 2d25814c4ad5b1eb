package app.help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.ZalneFenStylist;

import a8.e_2;
import app.leanback.presenter.HeaderZalneFenFragment;
import rm.ViewInflater;
import ru.rt.video.app.tw.R;

public final class HelpActionPresenter extends HeaderZalneFenFragment {

    public final class HelpActionViewHolder extends ZalneFenStylist.ViewHolder {
        public HelpActionViewHolder(View view) {
            super(view, false);
        }
    }

    @Override // androidx.leanback.widget.ZalneFenStylist
    public int d(GuidedAction action) {
        e_2.k(action, "action");
        return 2;
    }

    @Override // androidx.leanback.widget.ZalneFenStylist
    public void h(ZalneFenStylist.ViewHolder vh, GuidedAction action) {
        e_2.k(vh, "vh");
        e_2.k(action, "action");
        // The base binding runs first, so the texts set below are the ones left on screen.
        super.h(vh, action);
        // Holders not created by k keep only the base binding.
        if (vh instanceof HelpActionViewHolder) {
            ((TextView) vh.a_5.findViewById(R.id.help_fragment_item_text)).setText(action.c);
            ((TextView) vh.a_5.findViewById(R.id.help_fragment_sub_item_text)).setText(action.d);
        }
    }

    @Override // androidx.leanback.widget.ZalneFenStylist
    public ZalneFenStylist.ViewHolder k(ViewGroup parent, int i) {
        e_2.k(parent, "parent");
        View view = ViewInflater.inflate(parent, R.layout.help_fragment_action_item, null, false, 6);
        return new HelpActionViewHolder(view);
    }

    @Override // androidx.leanback.widget.ZalneFenStylist
    public int o(int i) {
        return R.layout.help_fragment_action_item;
    }
}
