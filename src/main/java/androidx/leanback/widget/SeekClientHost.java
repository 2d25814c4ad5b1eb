package androidx.leanback.widget;

public interface SeekClientHost {
    /**
     * Implementations receive a listener of the nested class a_2.
     */
    void b(a_2 listener);

    class a_2 {
    }
}
