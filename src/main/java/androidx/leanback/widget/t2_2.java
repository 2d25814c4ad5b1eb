package androidx.leanback.widget;

import android.view.View;

public abstract class t2_2 extends c3_2 {

    public static class a_2 extends c3_2.b_2 {
        public a_2(View view) {
            super(view);
        }
    }

    /**
     * This does nothing here, and subclasses may override it.
     */
    public void F(c3_2.b_2 viewHolder) {
    }
}
