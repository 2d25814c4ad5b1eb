package androidx.leanback.widget;

public abstract class w3_2 extends u3_2 {
    /**
     * Adds a subtitle setter to the inherited title operations.
     */
    public abstract void h(CharSequence subtitle);
}
