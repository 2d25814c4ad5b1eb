/*
 * An immutable pair of a validation flag and a pin code, compared, hashed and printed by both
 * fields.
 */
package pin;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class PinValidationResult {
    public final boolean wasPinValidated;
    public final String pinCode;

    public PinValidationResult(boolean wasPinValidated, String pinCode) {
        // A null pinCode is rejected at construction, which lets hashCode call pinCode.hashCode()
        // without a null branch.
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        this.wasPinValidated = wasPinValidated;
        this.pinCode = pinCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PinValidationResult)) {
            return false;
        }
        PinValidationResult other = (PinValidationResult) o;
        if (wasPinValidated != other.wasPinValidated) {
            return false;
        }
        if (!Intrinsics.areEqual(pinCode, other.pinCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The flag contributes 31 or 0, so the same pin code hashes to values 31 apart depending
        // on the flag.
        int hash = wasPinValidated ? 1 : 0;
        return pinCode.hashCode() + (hash * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PinValidationResult(wasPinValidated=");
        builder.append(wasPinValidated);
        builder.append(", pinCode=");
        return StringBuilders.finish(builder, pinCode, ')');
    }
}
