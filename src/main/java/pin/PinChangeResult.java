/*
 * An immutable pair of a pin-change flag and a pin code, with equality, hash and text form based
 * on both fields.
 */
package pin;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class PinChangeResult {
    public final boolean wasPinChanged;
    public final String pinCode;

    public PinChangeResult(boolean wasPinChanged, String pinCode) {
        this.wasPinChanged = wasPinChanged;
        this.pinCode = pinCode;
    }

    /**
     * Mask bits other than 2 have no effect. The chosen value is checked for null, so a null
     * pinCode without bit 2 is rejected.
     */
    public PinChangeResult(boolean wasPinChanged, String pinCode, int mask) {
        // при установленном бите 2 берётся пустой пин-код
        String actualPinCode = (mask & 2) != 0 ? "" : pinCode;
        Intrinsics.checkNotNullParameter(actualPinCode, "pinCode");
        this.wasPinChanged = wasPinChanged;
        this.pinCode = actualPinCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PinChangeResult)) {
            return false;
        }
        PinChangeResult other = (PinChangeResult) o;
        if (wasPinChanged != other.wasPinChanged) {
            return false;
        }
        if (!Intrinsics.areEqual(pinCode, other.pinCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is pinCode.hashCode() + 31 when the pin was changed, and plain
        // pinCode.hashCode() when it was not.
        int hash = wasPinChanged ? 1 : 0;
        return pinCode.hashCode() + (hash * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PinChangeResult(wasPinChanged=");
        builder.append(wasPinChanged);
        builder.append(", pinCode=");
        // StringBuilders.finish receives the builder, the pin code and the closing parenthesis to
        // complete the text.
        return StringBuilders.finish(builder, pinCode, ')');
    }
}
