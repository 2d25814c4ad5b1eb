/*
 * Value holder for one release: its name, code, size and upload date. It has field-by-field
 * equality, a hash built from the same four fields, and a readable string form. The constructor
 * rejects null name, code and uploadedAt; size is the only field allowed to be null.
 */
package app.release2;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

import java.util.Date;

import hashing.HashCombiner;

public final class ReleaseInfo {

    public final String name;

    public final String code;

    /**
     * Nullable; equals, hashCode and toString all accept null here.
     */
    public final String size;

    public final Date uploadedAt;

    public ReleaseInfo(String name, String code, String size, Date uploadedAt) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(uploadedAt, "uploadedAt");
        this.name = name;
        this.code = code;
        this.size = size;
        this.uploadedAt = uploadedAt;
    }

    /**
     * Compares the four fields in declaration order; Intrinsics.areEqual tolerates null, so two
     * instances with null size can still be equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReleaseInfo)) {
            return false;
        }
        ReleaseInfo releaseInfo = (ReleaseInfo) other;
        if (!Intrinsics.areEqual(this.name, releaseInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, releaseInfo.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, releaseInfo.size)) {
            return false;
        }
        return Intrinsics.areEqual(this.uploadedAt, releaseInfo.uploadedAt);
    }

    public int hashCode() {
        // Folds the name hash times 31 with code, then with size, through HashCombiner.combine
        // (factor 31 each time), and adds the uploadedAt hash last.
        return this.uploadedAt.hashCode() + HashCombiner.combine(this.size, HashCombiner.combine(this.code, this.name.hashCode() * 31, 31), 31);
    }

    public String toString() {
        // Produces text such as ReleaseInfo(name=a, code=b, size=null, uploadedAt=<date text>).
        StringBuilder builder = StringBuilders.create("ReleaseInfo(name=");
        builder.append(this.name);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", uploadedAt=");
        builder.append(this.uploadedAt);
        builder.append(')');
        return builder.toString();
    }
}
