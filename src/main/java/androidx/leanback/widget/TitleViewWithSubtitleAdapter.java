/*
 * Adapts a TitleViewWithSubtitle to the forwarding title adapter calls by passing title and
 * subtitle text on to it.
 */
package androidx.leanback.widget;

import android.view.View;

public final class TitleViewWithSubtitleAdapter extends SubtitleTitleViewAdapter {
    public final TitleViewWithSubtitle a;

    public TitleViewWithSubtitleAdapter(TitleViewWithSubtitle titleView) {
        this.a = titleView;
    }

    @Override
    public View a() {
        // Returns no search affordance view, so the inherited search click listener setter does
        // nothing.
        return null;
    }

    @Override
    public void f(CharSequence title) {
        // A null title is ignored and the current text stays. Subtitles below follow the same
        // rule.
        if (title != null) {
            this.a.setTitle(title);
        }
    }

    @Override
    public void h(CharSequence subtitle) {
        if (subtitle != null) {
            this.a.setSubtitle(subtitle);
        }
    }
}
