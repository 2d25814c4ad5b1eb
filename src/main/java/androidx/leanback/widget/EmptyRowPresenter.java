/*
 * Row presenter with no header whose rows are bare RelativeLayouts, giving placeholder rows that
 * hold no content.
 */
package androidx.leanback.widget;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class EmptyRowPresenter extends RowPresenter {
    public EmptyRowPresenter() {
        setHeaderPresenter(null);
    }

    @Override
    public RowPresenter.ViewHolder createRowViewHolder(ViewGroup viewGroup) {
        RelativeLayout relativeLayout = new RelativeLayout(viewGroup.getContext());
        // A width and height of 0 keep the row from taking up any layout space.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        return new RowPresenter.ViewHolder(relativeLayout);
    }
}
