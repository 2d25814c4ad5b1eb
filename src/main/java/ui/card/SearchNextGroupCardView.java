/*
 * Focusable Leanback card that always uses the image card style and shows the search next-group
 * layout.
 */
package ui.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;

import ru.rt.video.app.tw.R;

public final class SearchNextGroupCardView extends BaseCardView {
    public SearchNextGroupCardView(Context context) {

        // No AttributeSet is passed, so the card takes its look only from the style attribute.
        super(context,  (AttributeSet) null, R.attr.imageCardViewStyle);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        LayoutInflater.from(this.getContext()).inflate(R.layout.search_next_group_item, (ViewGroup)this);
    }
}
