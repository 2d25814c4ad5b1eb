package androidx.leanback.widget;

/**
 * Implemented by views that accept a key listener of the nested type ImeKeyListener.
 */
public interface ImeKeyListenerHost {
    void setImeKeyListener(ImeKeyListener listener);

    interface ImeKeyListener {
    }
}
