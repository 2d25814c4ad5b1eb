package androidx.leanback.widget;

public class ItemAlignmentAxes {
    public final a_2 a = new a_2(1);
    public final a_2 b = new a_2(0);
    /**
     * Starts as b, the instance built with orientation 0.
     */
    public a_2 c = this.b;

    public static final class a_2 extends ItemAlignmentDefs.a_2 {
        public int g;

        public a_2(int orientation) {
            this.g = orientation;
        }
    }
}
