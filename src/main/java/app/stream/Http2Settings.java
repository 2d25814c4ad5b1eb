/*
 * Holds up to ten HTTP/2 setting values by index, with one bit in presentFlags marking each slot
 * that was set; merge copies only the slots the other instance has set.
 */
package app.stream;

import kotlin.jvm.internal.Intrinsics;

public final class Http2Settings {
    public final int getInitialWindowSize() {
        // Bit 128 is 1 << 7, so slot 7 is read only if it was set; otherwise 65535 is returned.
        return (this.presentFlags & 128) != 0 ? this.values[7] : 65535;
    }

    public final Http2Settings setValue(int index, int value) {
        // Indexes outside 0 to 9 are ignored, and this is still returned for chaining.
        if (index >= 0) {
            int[] iArr = this.values;
            if (index < iArr.length) {
                this.presentFlags = (1 << index) | this.presentFlags;
                iArr[index] = value;
            }
        }
        return this;
    }

    public int presentFlags;
    public final int[] values = new int[10];

    public final void merge(final Http2Settings other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            boolean isSet = false;
            if ((other.presentFlags & (1 << i)) != 0) {
                isSet = true;
            }
            if (isSet) {
                this.setValue(i, other.values[i]);
            }
        }
    }
}
