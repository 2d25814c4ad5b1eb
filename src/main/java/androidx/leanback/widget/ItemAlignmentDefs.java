/*
 * Keeps an array of item alignment definitions that starts with one default entry; a() accepts
 * only non-empty replacements.
 */
package androidx.leanback.widget;

public final class ItemAlignmentDefs {
    public ItemAlignmentDef[] a = {new ItemAlignmentDef()};

    public static class ItemAlignmentDef {
        public boolean f;
        public int a = -1;
        public int b = -1;
        public int c = 0;
        /**
         * Defaults to 50, the middle of the 0 to 100 range that a(float) accepts.
         */
        public float d = 50.0F;
        public boolean e = false;

        public final void a(float percent) {
            // Accepts 0 through 100 inclusive, or exactly -1. For example, 50 and -1 pass, while
            // 100.5 and -2 throw.
            if ((percent < 0.0F || percent > 100.0F) && percent != -1.0F) {
                throw new IllegalArgumentException();
            }
            this.d = percent;
        }
    }

    public void a(ItemAlignmentDef[] defs) {
        // An empty array throws IllegalArgumentException. The caller's array is stored as is, so
        // later edits to it show through.
        if (defs.length < 1) {
            throw new IllegalArgumentException();
        }
        this.a = defs;
    }
}
