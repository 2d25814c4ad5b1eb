/*
 * Lays out the rows of a Leanback guided-action list. Action id 3 gets the remember-PIN row with a
 * checkbox, id 4 the reset-PIN row, and every other id the default row.
 */
package app.pinview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

public final class PinActionsStylist extends GuidedActionsStylist {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The layout choice must stay in step with onProvideItemLayoutId: view type 1 is
        // remember-PIN, 2 is reset-PIN, anything else the default item. The false flag marks a
        // top-level action, not a sub-action.
        return new ViewHolder(ViewInflater.inflate(viewGroup, viewType != 1 ? viewType != 2 ? R.layout.lb_zalnefen_item : R.layout.reset_pin_action : R.layout.remember_pin_action, null, false, 6), false);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(viewHolder, "vh");
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        super.onBindViewHolder(viewHolder, guidanceAction);
        // Only the remember-PIN row has extra views; its checkbox is reset from the action's
        // checked state on every bind, since holders are reused.
        if (guidanceAction.getId() == 3) {
            Context context = viewHolder.itemView.getContext();
            ((CheckBox) viewHolder.itemView.findViewById(R.id.rememberPin)).setChecked(guidanceAction.isChecked());
            ((TextView) viewHolder.itemView.findViewById(R.id.rememberPinText)).setText(context.getString(R.string.pin_remember));
        }
    }

    @Override
    public int onProvideItemLayoutId(int viewType) {
        return viewType != 1 ? viewType != 2 ? R.layout.lb_zalnefen_item : R.layout.reset_pin_action : R.layout.remember_pin_action;
    }

    @Override
    public int getItemViewType(GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        long id = guidanceAction.getId();
        return id == ((long) 3) ? 1 : id == ((long) 4) ? 2 : 3;
    }
}
