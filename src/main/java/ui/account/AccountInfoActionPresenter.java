/*
 * Shows each guided action of a leanback list as an account info row, with the action's title and
 * description in two text views. Every view type gets the same item layout wrapped in the local
 * holder type. Binding runs the base stylist first and then fills both texts, but only for holders
 * of that type.
 */
package ui.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import ru.rt.video.app.tw.R;

import kotlin.jvm.internal.Intrinsics;

import app.leanback.presenter.HeaderGuidedActionsStylist;

import views.ViewInflater;

public final class AccountInfoActionPresenter extends HeaderGuidedActionsStylist {

    public final class AccountInfoActionViewHolder extends GuidedActionsStylist.ViewHolder {
        public AccountInfoActionViewHolder(View view) {
            super(view, false);
        }
    }

    @Override
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder vh, GuidedAction action) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(action, "action");
        super.onBindViewHolder(vh, action);
        // Only holders made by onCreateViewHolder below pass this check, so the title and body
        // lookups run against the account info item layout.
        if (vh instanceof AccountInfoActionViewHolder) {
            View view = vh.itemView;
            ((TextView) view.findViewById(R.id.title)).setText(action.getTitle());
            ((TextView) view.findViewById(ru.rt.video.app.tw.R.id.body)).setText(action.getDescription());
        }
    }

    @Override
    public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new AccountInfoActionViewHolder(ViewInflater.inflate(parent, ru.rt.video.app.tw.R.layout.account_info_action_item, null, false, 6));
    }

    @Override
    public int onProvideItemLayoutId(int viewType) {
        return ru.rt.video.app.tw.R.layout.account_info_action_item;
    }
}
