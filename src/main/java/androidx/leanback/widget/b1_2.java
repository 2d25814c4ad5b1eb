package androidx.leanback.widget;

public interface b1_2 {
    /**
     * Maps an int to an a1_2 lookup.
     */
    a1_2 a(int i);
}
