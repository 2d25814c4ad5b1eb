package androidx.leanback.widget;

/**
 * Title view adapter of the app's title views that also show a subtitle under the title.
 */
public abstract class TitleViewAdapterBase extends TitleViewAdapter {
    public abstract void setSubtitle(CharSequence subtitle);
}
