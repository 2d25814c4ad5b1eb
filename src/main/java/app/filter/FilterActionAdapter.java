/*
 * A guided-actions stylist for a filter list. Every action reports view type 2, which creates a
 * FilterItemViewHolder on the filter item layout showing the title and a checked indicator. Type 1
 * maps to a button layout with a plain holder. The filter title is written to the header only if
 * it already exists.
 */
package app.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionEditText;
import androidx.leanback.widget.GuidedActionsStylist;

import kotlin.jvm.internal.Intrinsics;

import app.leanback.presenter.HeaderGuidedActionsStylist;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

public final class FilterActionAdapter extends HeaderGuidedActionsStylist {
  /**
   * Kept for getFilterTitle; setFilterTitle writes it to the header only when headerView is
   * already non-null.
   */
  private String filterTitle;

  public String getFilterTitle() {
    return filterTitle;
  }

  /** Shows the title in the sticky header once the header view exists. */
  public void setFilterTitle(String filterTitle) {
    this.filterTitle = filterTitle;
    if (headerView != null && filterTitle != null) {
      setHeaderTitle(filterTitle);
    }
  }

  public final class FilterItemViewHolder extends GuidedActionsStylist.ViewHolder {
    public FilterItemViewHolder(View view, boolean z) {
      super(view, z);
    }
  }

  @Override
  public int getItemViewType(GuidedAction guidedAction) {
    Intrinsics.checkNotNullParameter(guidedAction, "action");
    // Every action is given type 2, which onCreateViewHolder and onProvideItemLayoutId map to the
    // filter item layout.
    return 2;
  }

  @Override
  public void onBindViewHolder(GuidedActionsStylist.ViewHolder viewHolder, GuidedAction guidedAction) {
    Intrinsics.checkNotNullParameter(viewHolder, "vh");
    Intrinsics.checkNotNullParameter(guidedAction, "action");
    super.onBindViewHolder(viewHolder, guidedAction);
    // Filter rows show the title and the check mark; INVISIBLE rather than GONE keeps the
    // indicator's space so unchecked rows stay aligned. Any other holder gets the title on its
    // edit-text view instead.
    if (viewHolder instanceof FilterItemViewHolder) {
      ((TextView) viewHolder.itemView.findViewById(R.id.filter_item_text)).setText(guidedAction.getTitle());
      viewHolder.itemView.findViewById(R.id.filter_item_indicator).setVisibility(guidedAction.isChecked() ? View.VISIBLE : View.INVISIBLE);
      return;
    }
    ((GuidedActionEditText) viewHolder.itemView.findViewById(R.id.zalnefen_item_title)).setText(guidedAction.getTitle());
  }

  @Override
  public GuidedActionsStylist.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View view = ViewInflater.inflate(viewGroup, i == 1 ? R.layout.filter_button_action_item : R.layout.filter_action_item, null, false, 6);
    // Type 1 gets a plain holder for the button layout; every other type gets
    // FilterItemViewHolder, which onBindViewHolder relies on to pick its branch.
    return i == 1 ? new GuidedActionsStylist.ViewHolder(view, false) : new FilterItemViewHolder(view, false);
  }

  @Override
  public int onProvideItemLayoutId(int i) {
    // Must stay in step with the layout choice in onCreateViewHolder for the same type.
    return i == 1 ? R.layout.filter_button_action_item : R.layout.filter_action_item;
  }
}
