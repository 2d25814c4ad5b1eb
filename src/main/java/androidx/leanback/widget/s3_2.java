package androidx.leanback.widget;

public class s3_2 implements Runnable {
    public final t3_2 b;

    public s3_2(t3_2 owner) {
        this.b = owner;
    }

    @Override
    public void run() {
        // 4 is View.INVISIBLE, which hides the view but keeps its layout space.
        b.b.setVisibility(4);
    }
}
