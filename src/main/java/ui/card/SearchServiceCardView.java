/*
 * Focusable Leanback card that shows the search service layout and lets callers show or hide its
 * active-status line.
 */
package ui.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;

import ru.rt.video.app.tw.R;

public final class SearchServiceCardView extends BaseCardView {

    public SearchServiceCardView(Context context) {
        this(context, null, 0, 6);
    }

    public SearchServiceCardView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask) {
        // Bit 4 of defaultMask selects the image card style over defStyleAttr; the one-argument
        // constructor passes 6, so that constructor always gets the image card style.
        super(context, null, (defaultMask & 4) != 0 ? R.attr.imageCardViewStyle : defStyleAttr);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        LayoutInflater.from(this.getContext()).inflate(R.layout.search_service_card_view, (ViewGroup)this);
        // Clearing the foreground after inflation means no drawable is drawn over the card.
        this.setForeground((Drawable)null);
    }

    /** Shows the active service's status line. */
    public final void showServiceStatus() {
        // The status view is looked up by id on each call, so it has to exist in the inflated
        // layout.
        findViewById(R.id.serviceActiveStatus).setVisibility(android.view.View.VISIBLE);
    }

    /** Hides the status line (inactive services and those without an end time). */
    public final void hideServiceStatus() {
        // GONE, unlike INVISIBLE, also removes the line's space from the layout.
        findViewById(R.id.serviceActiveStatus).setVisibility(android.view.View.GONE);
    }
}
