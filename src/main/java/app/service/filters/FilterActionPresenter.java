/*
 * Binds leanback guided filter actions into the filter_action_item layout. After the base binding
 * it writes the title into the text view, shows the indicator only for checked actions and, for
 * ServiceTypeAction items, sets the text color from the action's index.
 */
package app.service.filters;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import app.guidedactions.ServiceTypeAction;
import app.leanback.presenter.HeaderGuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

public final class FilterActionPresenter extends HeaderGuidedActionsStylist {
    @Override
    public int onProvideItemLayoutId() {
        return R.layout.filter_action_item;
    }

    @Override
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder vh, GuidedAction action) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(action, "action");
        // The base binding runs first, so the text and indicator set below are not overwritten by
        // it.
        super.onBindViewHolder(vh, action);
        ((TextView) vh.itemView.findViewById(R.id.filter_item_text)).setText(action.getTitle());
        // INVISIBLE rather than GONE keeps the indicator's space, so checked and unchecked rows
        // line up.
        vh.itemView.findViewById(R.id.filter_item_indicator).setVisibility(action.isChecked() ? View.VISIBLE : View.INVISIBLE);
        if (action instanceof ServiceTypeAction) {
            ((TextView) vh.itemView.findViewById(R.id.filter_item_text)).setTextColor(((ServiceTypeAction) action).index);
        }
    }
}
