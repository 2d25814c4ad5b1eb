/*
 * Adds an abstract subtitle setter, h, to the forwarding title adapter.
 */
package androidx.leanback.widget;

public abstract class SubtitleTitleViewAdapter extends ForwardingTitleViewAdapter {
    public abstract void h(CharSequence subtitle);
}
