package androidx.leanback.widget;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class v1_2 extends c3_2 {
    public v1_2() {
        this.b = null;
    }

    @Override
    public c3_2.b_2 k(ViewGroup viewGroup) {
        RelativeLayout relativeLayout = new RelativeLayout(viewGroup.getContext());
        // Zero width and height, so the row view takes up no space.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        return new c3_2.b_2(relativeLayout);
    }
}
