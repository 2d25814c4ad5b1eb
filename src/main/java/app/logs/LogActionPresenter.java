/*
 * A leanback GuidedActionsStylist that draws log entries as cards: it inflates log_action_item
 * rows into LogActionViewHolder, raises card elevation on focus, and colors each row's text by its
 * LogApiRecord. Binding first lets the base class bind, then sets the text from the action's
 * description; the text color comes from the response code and is overridden when the record is
 * marked priority.
 */
package app.logs;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;

import app.log.LogApiRecord;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

import compat.ResourceColors;

/**
 * This class describes log action presenter.
 */

public final class LogActionPresenter extends GuidedActionsStylist {

    /**
     * This method changes the card elevation when focus has changed.
     *
     * @param vh is current holder
     * @param hasFocus is indicator of focused view
     */
    @Override
    public void onAnimateItemFocused(ViewHolder vh, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        View view = vh.itemView;
        // Only CardView roots change elevation; other item views are left as they are.
        if (view instanceof CardView) {
            Resources resources = view.getContext().getResources();
            float elevation = resources.getDimension(R.dimen.log_focused_card_item_elevation);
            float elevation2 = resources.getDimension(R.dimen.log_resting_card_item_elevation);
            ((CardView) vh.itemView).setCardElevation(hasFocus ? elevation : elevation2);
        }
    }

    /**
     * This method configures log item view holder.
     *
     * @param vh is current holder
     * @param action is log item
     */
    @Override
    public void onBindViewHolder(ViewHolder vh, GuidedAction action) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        Intrinsics.checkNotNullParameter(action, "action");
        super.onBindViewHolder(vh, action);
        // Rows that are not a LogActionViewHolder holding a LogActionItem keep only the base class
        // binding.
        if (vh instanceof LogActionViewHolder && action instanceof LogActionItem) {
            LogActionViewHolder actionVh = (LogActionViewHolder) vh;
            LogActionItem actionItem = (LogActionItem) action;
            Intrinsics.checkNotNullParameter(actionItem, "action");

            ((TextView) actionVh.itemView.findViewById(R.id.log_item_text)).setText(actionItem.getDescription());

            LogApiRecord record = actionItem.record;
            boolean isResponseSuccess = false;

            // A null record or any code other than 200 counts as failure, e.g. 404 or 500 gives
            // the moscow color; 200 restores the colors saved when the holder was created.
            if (record != null && record.getCode() == 200) {
                isResponseSuccess = true;
            }

            if (!isResponseSuccess) {
                ((TextView) actionVh.itemView.findViewById(R.id.log_item_text)).setTextColor(
                        ResourceColors.ColorLookup.getColor(actionVh.itemView.getContext(), R.color.moscow));
            } else {
                ((TextView) actionVh.itemView.findViewById(R.id.log_item_text)).setTextColor(actionVh.defaultTextColors);
            }

            LogApiRecord record2 = actionItem.record;
            // A record is required here: checkNotNull throws when it is null, after the color
            // above has already been set.
            Intrinsics.checkNotNull(record2);
            // Priority takes precedence over the success or failure color because it is applied
            // last.
            if (record2.isPriority()) {
                ((TextView) actionVh.itemView.findViewById(R.id.log_item_text)).setTextColor(
                        ResourceColors.ColorLookup.getColor(actionVh.itemView.getContext(), R.color.sydney));
            }
        }
    }

    /**
     * This method creates view holder for log item.
     *
     * @param parent is view holder parent
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Uses the same layout id that onProvideItemLayoutId returns.
        View view = ViewInflater.inflate(parent, R.layout.log_action_item, (ViewGroup) null, false, 6);
        return new LogActionViewHolder(view);
    }

    /**
     * This method returns layout id for log item.
     *
     * @return layout id
     */
    @Override
    public int onProvideItemLayoutId() {
        return R.layout.log_action_item;
    }

    public static final class LogActionViewHolder extends ViewHolder {
        /**
         * Text colors captured from the fresh layout, so a rebound row can return to them after a
         * failure or priority color was set.
         */
        private final ColorStateList defaultTextColors;

        public LogActionViewHolder(View view) {
            super(view, false);
            defaultTextColors = ((TextView) view.findViewById(R.id.log_item_text)).getTextColors();
        }
    }
}
