/*
 * Builds a focusable Leanback card for one tab by inflating the tab item layout into itself and
 * keeping its name text view and content view in public fields, which TabFocusListener reads to
 * match, scale and tint the card. A missing child makes the constructor throw rather than leave a
 * half-built card.
 */
package app.tabs.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.BaseCardView;

import app.util.TransportUtils;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.textview.UiKitTextView;

public final class TabCardView extends BaseCardView {
    public View view;
    public UiKitTextView name;

    public TabCardView(Context context) {
        // Mask 4 makes the style R.attr.imageCardViewStyle, so the 0 passed as defStyleAttr is not
        // used.
        this(context, null, 0, 4);
    }

    // Bit 4 of mask selects the default card style attribute.
    public TabCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        super(context, null, (mask & 4) != 0 ? R.attr.imageCardViewStyle : defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(R.layout.uikit_tab_item_card_view, this);
        // missingId holds the id of the lookup in progress, first the name and then the content
        // view, so the exception reports whichever id was not found.
        int missingId = R.id.name;
        UiKitTextView nameView = (UiKitTextView) TransportUtils.findChildView(this, R.id.name);
        if (nameView != null) {
            missingId = R.id.view;
            View contentView = TransportUtils.findChildView(this, R.id.view);
            if (contentView != null) {
                this.view = contentView;
                this.name = nameView;
                this.setForeground(null);
                return;
            }
        }

        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final UiKitTextView getName() {
        return name;
    }

    public final View getView() {
        return view;
    }
}
