/*
 * Guidance stylist that picks its layout by variant and, for variant 0, makes the title text
 * shrink to fit. Variant 0 uses the message layout. Every other value uses the filter left pane
 * with the base view creation.
 */
package app.guidedactions;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.AutoSizeableTextView;
import androidx.leanback.widget.GuidanceStylist;

import ru.rt.video.app.tw.R;

public final class GuidanceMessageStylist extends GuidanceStylist {
    // Selects the layout and whether the title text auto-sizes.
    public final int variant;

    public GuidanceMessageStylist(int i) {
        this.variant = i;
    }

    @Override // androidx.leanback.widget.GuidanceStylist
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, GuidanceStylist.Guidance guidance) {
        switch (this.variant) {
            case 0:
                View view = super.onCreateView(layoutInflater, viewGroup, guidance);
                // The title view is read only after super.onCreateView, which inflates the layout
                // and sets up that view.
                TextView textView = getTitleView();
                // Uniform auto-size from 16 to 36 in steps of 1. API 27 and above have it on
                // TextView itself; older versions get it only through AutoSizeableTextView, and
                // other title views keep a fixed size.
                if (Build.VERSION.SDK_INT >= 27) {
                    textView.setAutoSizeTextTypeUniformWithConfiguration(16, 36, 1, 2);
                } else if (textView instanceof AutoSizeableTextView) {
                    ((AutoSizeableTextView) textView).setAutoSizeTextTypeUniformWithConfiguration(16, 36, 1, 2);
                }
                return view;
            default:
                return super.onCreateView(layoutInflater, viewGroup, guidance);
        }
    }

    @Override // androidx.leanback.widget.GuidanceStylist
    public int onProvideLayoutId() {
        int i = this.variant;
        if (i == 0) {
            return R.layout.guidance_message_layout;
        }
        return R.layout.filter_type_left_pane;
    }
}
