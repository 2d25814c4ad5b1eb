/*
 * Draws each action of a Leanback guided-step screen from one help item layout that shows the
 * action's title and description. onCreateViewHolder inflates that layout and wraps it in a
 * HelpActionViewHolder. onBindViewHolder lets the base stylist bind first and then fills the two
 * text views. The text views are filled only when the holder is that type.
 */
package app.help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;
import app.leanback.presenter.HeaderGuidedActionsStylist;
import views.ViewInflater;
import ru.rt.video.app.tw.R;

public final class HelpActionPresenter extends HeaderGuidedActionsStylist {

    public final class HelpActionViewHolder extends GuidedActionsStylist.ViewHolder {
        public HelpActionViewHolder(View view) {
            // False marks the holder as a top-level action rather than a sub-action.
            super(view, false);
        }
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public int getItemViewType(GuidedAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Every action reports the same view type, 2, so the list never asks for a second kind of
        // holder.
        return 2;
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder vh, GuidedAction action) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(action, "action");
        super.onBindViewHolder(vh, action);
        // Holders of any other type keep only what the base stylist bound.
        if (vh instanceof HelpActionViewHolder) {
            ((TextView) vh.itemView.findViewById(R.id.help_fragment_item_text)).setText(action.getTitle());
            ((TextView) vh.itemView.findViewById(R.id.help_fragment_sub_item_text)).setText(action.getDescription());
        }
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflate(parent, R.layout.help_fragment_action_item, null, false, 6);
        return new HelpActionViewHolder(view);
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public int onProvideItemLayoutId(int i) {
        // Reports the same layout that onCreateViewHolder inflates, whatever the index.
        return R.layout.help_fragment_action_item;
    }
}
