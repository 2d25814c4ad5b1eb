package androidx.leanback.widget;

/**
 * Enter action of the title scene in t3_2: shows the title view again.
 */
public class r3_2 implements Runnable {
    public final t3_2 b;

    public r3_2(t3_2 owner) {
        this.b = owner;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE.
        b.b.setVisibility(0);
    }
}
