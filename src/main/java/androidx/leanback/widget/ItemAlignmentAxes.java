/*
 * Holds two alignment axes, built with orientation values 1 and 0, and c, which points at the
 * active one and starts as b. Each axis stores its orientation in g on top of the inherited
 * alignment settings.
 */
package androidx.leanback.widget;

public class ItemAlignmentAxes {
    public final Axis a = new Axis(1);
    public final Axis b = new Axis(0);
    public Axis c = this.b;

    public static final class Axis extends ItemAlignmentDefs.ItemAlignmentDef {
        public int g;

        public Axis(int orientation) {
            this.g = orientation;
        }
    }
}
