/*
 * Presents rows of tab cards on top of Leanback's ListRowPresenter, with no header presenter, no
 * select effect and no shadow. Item spacing comes from a dimension resource when each row view
 * holder is created. Clipping is turned off on the grid and on an enclosing list row so children
 * can draw beyond their bounds. When paddingEnabled is false, every expand and select pass
 * overwrites the grid's start, top and bottom padding with the configured values.
 */
package app.tabs.card;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.HorizontalGridView;

import androidx.recyclerview.widget.RecyclerView;

import ru.rt.video.app.tw.R;

public class TabRowPresenter extends ListRowPresenter {
   /**
    * A dimension resource id, not pixels; createRowViewHolder resolves it with
    * getDimensionPixelSize.
    */
   public final int spacing;
   /**
    * True leaves the grid padding as Leanback sets it; false applies paddingStart, paddingTop and
    * paddingBottom.
    */
   public final boolean paddingEnabled;
   public final int paddingTop;
   public final int paddingBottom;
   public final int paddingStart;

   /** Every argument at its default: tab_spacing, padding enabled, zero paddings. */
   public TabRowPresenter() {
      this(0, false, 0, 0, 0, 31);
   }

   // Bits of mask select default values for the matching arguments.
   public TabRowPresenter(int spacing, boolean paddingEnabled, int paddingTop, int paddingBottom, int paddingStart, int mask) {
      // Zoom factor 0 and no focus dimmer, so the row itself adds no focus zoom or dimming.
      super(0, false);
      // Each bit replaces one argument: 1 spacing, 2 paddingEnabled, 4 top, 8 bottom, 16 start.
      // Mask 1 with spacing 0 thus stores R.dimen.tab_spacing, and 31 replaces all five.
      if ((mask & 1) != 0) {
         spacing = R.dimen.tab_spacing;
      }

      if ((mask & 2) != 0) {
         paddingEnabled = true;
      }

      if ((mask & 4) != 0) {
         paddingTop = 0;
      }

      if ((mask & 8) != 0) {
         paddingBottom = 0;
      }

      if ((mask & 16) != 0) {
         paddingStart = 0;
      }

      setHeaderPresenter(null);
      setSelectEffectEnabled(false);
      this.spacing = spacing;
      this.paddingEnabled = paddingEnabled;
      this.paddingTop = paddingTop;
      this.paddingBottom = paddingBottom;
      this.paddingStart = paddingStart;
      setHeaderPresenter(null);
      setSelectEffectEnabled(false);
   }

   @Override
   public boolean isUsingDefaultListSelectEffect() {
      // False keeps ListRowPresenter from applying its default list select effect to the item
      // views.
      return false;
   }

   @Override
   public boolean isUsingDefaultShadow() {
      // False means the items get no default shadow from the presenter.
      return false;
   }

   @Override
   public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
      ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
      // Spacing is set for each created row, turning the stored resource id into pixels with that
      // row's resources.
      holder.getGridView().setHorizontalSpacing(holder.view.getResources().getDimensionPixelSize(this.spacing));
      return holder;
   }

   @Override
   public void initializeRowViewHolder(RowPresenter.ViewHolder viewHolder) {
      super.initializeRowViewHolder(viewHolder);
      ListRowPresenter.ViewHolder rowHolder = viewHolder instanceof ListRowPresenter.ViewHolder ? (ListRowPresenter.ViewHolder) viewHolder : null;
      if (rowHolder != null) {
         // The super call has given the row its item bridge adapter.
      }

      if (rowHolder != null) {
         HorizontalGridView grid = rowHolder.getGridView();
         if (grid != null) {
            // and the grid its child-selected listener, which selects the row's child view.
         }
      }

      // Clipping is turned off on the grid and, when the row view sits inside another list row, on
      // that parent's padding and children as well, so content can extend past the padding and
      // bounds.
      View rootView = viewHolder.view;
      ListRowView rowView;
      if (rootView instanceof ListRowView) {
         rowView = (ListRowView) rootView;
      } else {
         rowView = null;
      }

      RecyclerView gridView;
      if (rowView == null) {
         gridView = null;
      } else {
         gridView = rowView.getGridView();
      }

      if (gridView != null) {
         gridView.setClipToPadding(false);
      }

      ViewParent parent;
      if (rowView == null) {
         parent = null;
      } else {
         parent = rowView.getParent();
      }

      ListRowView parentRow;
      if (parent instanceof ListRowView) {
         parentRow = (ListRowView) parent;
      } else {
         parentRow = null;
      }

      if (parentRow != null) {
         parentRow.setClipToPadding(false);
      }

      ViewParent parentAgain;
      if (rowView == null) {
         parentAgain = null;
      } else {
         parentAgain = rowView.getParent();
      }

      ListRowView clipRow = null;
      if (parentAgain instanceof ListRowView) {
         clipRow = (ListRowView) parentAgain;
      }

      if (clipRow != null) {
         clipRow.setClipChildren(false);
      }
   }

   @Override
   public void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object item) {
      super.onBindRowViewHolder(viewHolder, item);
      RowHeaderPresenter.ViewHolder header = viewHolder.getHeaderViewHolder();
      TextView title;
      if (header == null) {
         title = null;
      } else {
         // The title is looked up only when the row has a header view holder; without one nothing
         // changes.
         title = header.view.findViewById(androidx.leanback.R.id.row_header);
      }

      if (title != null) {
         title.setTypeface(Typeface.SANS_SERIF);
      }
   }

   @Override
   public void onRowViewExpanded(RowPresenter.ViewHolder vh, boolean selected) {
      // Header visibility, activation, vertical padding and footer, as the list row does them.
      super.onRowViewExpanded(vh, selected);
      ListRowPresenter.ViewHolder rowHolder = (ListRowPresenter.ViewHolder) vh;


      if (!(vh instanceof ListRowPresenter.ViewHolder)) {
         rowHolder = null;
      }

      // This runs after the super call so it overrides the vertical padding the list row has just
      // set. The end padding is kept: start 24, top 8, bottom 8 with a current end of 16 gives
      // (24, 8, 16, 8).
      if (!this.paddingEnabled && rowHolder != null) {
         ViewGroup grid = rowHolder.getGridView();
         grid.setPadding(this.paddingStart, this.paddingTop, grid.getPaddingEnd(), this.paddingBottom);
      }
   }

   @Override
   public void onRowViewSelected(RowPresenter.ViewHolder viewHolder, boolean fullBind) {
      super.onRowViewSelected(viewHolder, fullBind);
      ListRowPresenter.ViewHolder rowHolder = viewHolder instanceof ListRowPresenter.ViewHolder ? (ListRowPresenter.ViewHolder) viewHolder : null;
      View rootView;
      if (rowHolder == null) {
         rootView = null;
      } else {
         rootView = rowHolder.view;
      }

      ListRowView rowView = null;
      if (rootView instanceof ListRowView) {
         rowView = (ListRowView) rootView;
      }

      // Clipping is also turned off on the selected row view itself, beside the grid and parent
      // handled at initialization.
      if (rowView != null) {
         rowView.setClipChildren(false);
         rowView.setClipToPadding(false);
      }

      // Same padding override as on expand, applied after the super selection handling.
      if (!this.paddingEnabled && rowHolder != null) {
         ViewGroup grid = rowHolder.getGridView();
         grid.setPadding(this.paddingStart, this.paddingTop, grid.getPaddingEnd(), this.paddingBottom);
      }
   }
}
