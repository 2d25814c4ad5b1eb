package androidx.leanback.widget;

/**
 * Implemented by views that accept a key listener of the nested type a_2.
 */
public interface ImeKeyListenerHost {
    void setImeKeyListener(a_2 listener);

    interface a_2 {
    }
}
