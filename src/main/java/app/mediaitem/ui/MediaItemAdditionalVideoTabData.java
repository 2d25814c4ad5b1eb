/*
 * Pairs a tab with its video data, with no fields of its own, so equals compares only type and
 * toString returns constant text.
 */
package app.mediaitem.ui;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemAdditionalVideoTabData {
    // Tab and video data are always null, so any two instances are equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemAdditionalVideoTabData)) {
            return false;
        }
        // Only reached after instanceof has succeeded, so the argument is non-null here.
        Objects.requireNonNull((MediaItemAdditionalVideoTabData) obj);
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    // Always throws a NullPointerException.
    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        // Constant text, because there are no fields to read.
        return "MediaItemAdditionalVideoTabData(tab=null, videoData=null)";
    }
}
