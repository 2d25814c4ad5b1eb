/*
 * Keeps a Leanback rows fragment's alignment in step with the selected row. A position can be
 * registered per row class, and each selection aligns the host to its class's position, or to the
 * pending position when the class has none. A position of 0 means unset and changes nothing. The
 * host is held weakly, so alignment is skipped once the fragment is gone.
 */
package app.ui.support;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.Row;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RowSelectionTracker implements androidx.leanback.widget.OnItemViewSelectedListener {
  public int pendingPosition;
  public int selectedPosition;
  public final Map<Class<?>, Integer> positionsByType = new LinkedHashMap<>();
  public final WeakReference<androidx.leanback.app.RowsSupportFragment> hostRef;

  public RowSelectionTracker(androidx.leanback.app.RowsSupportFragment host, DefaultConstructorMarker constructorMarker) {
    this.hostRef = new WeakReference<>(host);
  }

  @Override
  public void onItemSelected(Presenter.ViewHolder viewHolder, Object obj,
      RowPresenter.ViewHolder rowViewHolder, Row obj2) {
    applyRowPosition((Row) obj2);
  }

  /**
   * Replaces i with selectedPosition when i equals the pending position and selectedPosition is
   * one of the registered values. For example, with pending 300 and a registered 120 selected, 300
   * becomes 120. The result is computed before pendingPosition is recorded, so the first resumed
   * call returns i unchanged.
   */
  public final int resolvePosition(int i) {
    int position = i == this.pendingPosition
        && this.positionsByType.containsValue(Integer.valueOf(this.selectedPosition))
        ? this.selectedPosition : i;
    Fragment fragment = this.hostRef.get();
    // Remember the first position requested once the host is resumed.
    if (fragment != null && fragment.isResumed() && this.pendingPosition == 0) {
      this.pendingPosition = i;
    }
    return position;
  }

  public void applyRowPosition(Row row) {
    if (row == null) {
      return;
    }
    Integer num = this.positionsByType.get(row.getClass());
    if (num == null) {
      num = Integer.valueOf(this.pendingPosition);
    }
    int intValue = num.intValue();
    if (intValue == 0) {
      return;
    }
    this.selectedPosition = intValue;
    androidx.leanback.app.RowsSupportFragment host = this.hostRef.get();
    if (host == null) {
      return;
    }
    host.setAlignment(intValue);
  }

  public final <T> RowSelectionTracker registerPosition(Class<T> cls, int i) {
    this.positionsByType.put(cls, Integer.valueOf(i));
    return this;
  }
}
