/*
 * Guidance stylist whose layout is picked by the number passed to the constructor.
 */
package app.guidedactions;

import androidx.leanback.widget.GuidanceStylist;

import ru.rt.video.app.tw.R;

public final class GuidanceInputStylist extends GuidanceStylist {
    // Selects which layout onProvideLayoutId returns.
    public final int variant;

    public GuidanceInputStylist(int i) {
        this.variant = i;
    }

    @Override // androidx.leanback.widget.GuidanceStylist
    public int onProvideLayoutId() {
        // 0 and 1 each have their own layout; any other value, negatives included, gets the
        // account-info layout.
        switch (this.variant) {
            case 0:
                return R.layout.guidance_input_layout;
            case 1:
                return R.layout.filter_type_left_pane;
            default:
                return R.layout.account_info_guidance_fragment;
        }
    }
}
