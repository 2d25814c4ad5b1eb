/*
 * Immutable value pairing an input string with a caret position and a caret gravity, with equality
 * and hashing over all three fields. Gravity is one of two subclasses, Forward and Backward, each
 * carrying an enabled flag; the constructor rejects a null string or gravity but places no bounds
 * on the position.
 */
package text.input;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CaretString {
    public final String string;
    /**
     * Not checked against the string's length, so negative or out-of-range positions are stored as
     * given.
     */
    public final int caretPosition;
    public final CaretGravity caretGravity;

    public CaretString(String string, int caretPosition, CaretGravity caretGravity) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        Intrinsics.checkParameterIsNotNull(caretGravity, "caretGravity");
        this.string = string;
        this.caretPosition = caretPosition;
        this.caretGravity = caretGravity;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CaretString) {
                CaretString caretString = (CaretString) other;
                if (Intrinsics.areEqual(this.string, caretString.string)) {
                    // Gravity equality uses the subclasses' own equals; Forward and Backward do
                    // not override it, so two separately built gravities with the same flag
                    // compare unequal.
                    if ((this.caretPosition == caretString.caretPosition) && Intrinsics.areEqual(this.caretGravity, caretString.caretGravity)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.string;
        // Example: string hash h and position p give 31*(31*h + p), and the gravity hash is then
        // added.
        int result = 31 * (((str != null ? str.hashCode() : 0) * 31) + this.caretPosition);
        return result + (caretGravity != null ? caretGravity.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = StringBuilders.create("CaretString(string=");
        sb.append(this.string);
        sb.append(", caretPosition=");
        sb.append(this.caretPosition);
        sb.append(", caretGravity=");
        sb.append(this.caretGravity);
        sb.append(")");
        return sb.toString();
    }

    public abstract static class CaretGravity {
        public CaretGravity(DefaultConstructorMarker marker) {}

        public static final class Forward extends CaretGravity {
            public final boolean enabled;

            public Forward(boolean enabled) {
                super(null);
                this.enabled = enabled;
            }
        }

        public static final class Backward extends CaretGravity {
            public final boolean enabled;

            public Backward(boolean enabled) {
                super(null);
                this.enabled = enabled;
            }
        }
    }
}
