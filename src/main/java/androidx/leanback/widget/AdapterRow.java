package androidx.leanback.widget;

/**
 * Every constructor rejects a null ObjectAdapter with IllegalArgumentException, so d is never null once
 * built.
 */
public class AdapterRow extends Row {
    public final ObjectAdapter d;

    public final void c() {
        if (this.d == null) {
            throw new IllegalArgumentException("ObjectAdapter cannot be null");
        }
    }

    public AdapterRow(ObjectAdapter objectAdapter) {
        this.d = objectAdapter;
        c();
    }

    public AdapterRow(HeaderItem item, ObjectAdapter objectAdapter) {
        super(item);
        this.d = objectAdapter;
        c();
    }

    public AdapterRow(long id, HeaderItem item, ObjectAdapter objectAdapter) {
        super(id, item);
        this.d = objectAdapter;
        c();
    }
}
