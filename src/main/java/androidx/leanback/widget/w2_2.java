package androidx.leanback.widget;

public abstract class w2_2 {
    public abstract v2_2 a(Object item);

    /**
     * Returns null unless a subclass overrides it.
     */
    public v2_2[] b() {
        return null;
    }
}
