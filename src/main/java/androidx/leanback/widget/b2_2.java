package androidx.leanback.widget;

/**
 * Every constructor rejects a null f2_2 with IllegalArgumentException, so d is never null once
 * built.
 */
public class b2_2 extends z2_2 {
    public final f2_2 d;

    public final void c() {
        if (this.d == null) {
            throw new IllegalArgumentException("ObjectAdapter cannot be null");
        }
    }

    public b2_2(f2_2 objectAdapter) {
        this.d = objectAdapter;
        c();
    }

    public b2_2(r1_2 item, f2_2 objectAdapter) {
        super(item);
        this.d = objectAdapter;
        c();
    }

    public b2_2(long id, r1_2 item, f2_2 objectAdapter) {
        super(id, item);
        this.d = objectAdapter;
        c();
    }
}
