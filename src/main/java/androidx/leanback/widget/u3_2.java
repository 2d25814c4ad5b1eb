package androidx.leanback.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class u3_2 {

    public interface a_2 {
        u3_2 getTitleViewAdapter();
    }

    /**
     * May return null; the other setters default to no-ops until a subclass overrides them.
     */
    public abstract View a();

    public void b(boolean visible) {
    }

    public void c(Drawable drawable) {
    }

    /**
     * Does nothing when a() returns null, so the listener is silently dropped.
     */
    public void d(View.OnClickListener listener) {
        View titleView = a();
        if (titleView != null) {
            titleView.setOnClickListener(listener);
        }
    }

    public void e(SearchOrbView.Colors colors) {
    }

    public void f(CharSequence title) {
    }

    public void g(int color) {
    }
}
