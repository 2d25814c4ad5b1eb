/*
 * Action stylist that turns the action with id 1003 into an editable row using the refill-account
 * layout and leaves all other actions to the base stylist. That id maps to view type 11, which
 * selects both the layout and a RefillAccountViewHolder. On bind, the row's edit field is filled
 * from the action. It also gets a FocusChangeListener, which writes the edited text back into the
 * action title when focus leaves and then calls listener if one is set.
 */
package app.guidedactions;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import ru.rt.video.app.tw.R;

import views.ViewInflater;

public class RefillAccountStylist extends GuidedActionsStylist {
    /**
     * May stay null; the focus listener then updates the title without notifying anyone.
     */
    public ActionListener listener;

    public interface ActionListener {
        void onActionTextChanged(GuidedAction guidanceAction);
    }

    public final class RefillAccountViewHolder extends GuidedActionsStylist.ViewHolder {
        public RefillAccountViewHolder(View view) {
            super(view, false);
        }
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public int getItemViewType(GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        // Type 11 must match the checks in onCreateViewHolder and onProvideItemLayoutId.
        return guidanceAction.getId() == 1003 ? 11 : super.getItemViewType(guidanceAction);
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public void onBindViewHolder(GuidedActionsStylist.ViewHolder viewHolder, GuidedAction guidanceAction) {
        Intrinsics.checkNotNullParameter(viewHolder, "vh");
        Intrinsics.checkNotNullParameter(guidanceAction, "action");
        super.onBindViewHolder(viewHolder, guidanceAction);
        // The instanceof check limits the edit-field setup to type-11 rows; other holders keep
        // only the base binding.
        if (viewHolder instanceof RefillAccountViewHolder) {
            AppCompatEditText appCompatEditText = (AppCompatEditText) viewHolder.itemView.findViewById(R.id.zalnefen_item_title);
            appCompatEditText.setOnFocusChangeListener(new FocusChangeListener(guidanceAction, appCompatEditText, this));
            AppCompatEditText appCompatEditText2 = (AppCompatEditText) viewHolder.itemView.findViewById(R.id.zalnefen_item_title);
            appCompatEditText2.setText(guidanceAction.getTitle());
            appCompatEditText2.setHint(guidanceAction.getEditDescription());
            appCompatEditText2.setInputType(guidanceAction.getInputType());
        }
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // For type 11 the inflated view becomes the holder. For any other type the base stylist's
        // own holder is returned.
        View view = ViewInflater.inflate(viewGroup, i == 11 ? R.layout.refill_account_action : super.onProvideItemLayoutId(i), null, false, 6);
        if (i == 11) {
            return new RefillAccountViewHolder(view);
        }
        GuidedActionsStylist.ViewHolder viewHolder = super.onCreateViewHolder(viewGroup, i);
        Intrinsics.checkNotNullExpressionValue(viewHolder, "super.onCreateViewHolder(parent, viewType)");
        return viewHolder;
    }

    @Override // androidx.leanback.widget.GuidedActionsStylist
    public int onProvideItemLayoutId(int i) {
        return i == 11 ? R.layout.refill_account_action : super.onProvideItemLayoutId(i);
    }
}
