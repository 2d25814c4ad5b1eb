package androidx.leanback.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ForwardingTitleViewAdapter extends TitleViewAdapter {

    public interface Provider extends TitleViewAdapter.Provider {
        ForwardingTitleViewAdapter getTitleViewAdapter();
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

    // leanback's TitleViewAdapter calls (the branded fragments hold the adapter as that type):
    // a() is the search affordance view, f the title, c the badge, d the search click listener,
    // e the search colours, b the animation switch, g the components' visibility flags.

    @Override
    public View getSearchAffordanceView() {
        return a();
    }

    @Override
    public void setTitle(CharSequence title) {
        f(title);
    }

    @Override
    public void setBadgeDrawable(Drawable drawable) {
        c(drawable);
    }

    @Override
    public void setOnSearchClickedListener(View.OnClickListener listener) {
        d(listener);
    }

    @Override
    public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
        e(colors);
    }

    @Override
    public void setAnimationEnabled(boolean enable) {
        b(enable);
    }

    @Override
    public void updateComponentsVisibility(int flags) {
        g(flags);
    }
}
