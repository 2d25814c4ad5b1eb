/*
 * Holds the poster and asset data for an additional video, with no fields of its own, so equals
 * compares only type and toString returns constant text.
 */
package app.mediaitem.ui;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemAdditionalVideoData {
    // Poster and asset are always null, so any two instances are equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItemAdditionalVideoData)) {
            return false;
        }
        // The argument has already passed instanceof, so it is non-null and this check never
        // throws.
        Objects.requireNonNull((MediaItemAdditionalVideoData) obj);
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
        // Constant text, because no field values exist to append.
        return "MediaItemAdditionalVideoData(poster=null, asset=null)";
    }
}
