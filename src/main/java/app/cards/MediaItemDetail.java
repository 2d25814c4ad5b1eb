/*
 * Holds a text, an optional filter item, a background colour and a payload, and only the text and
 * colour have getters. equals, hashCode and toString each cover all four fields, so two details
 * are interchangeable when every field matches.
 */
package app.cards;



import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import app.mediaitem.filter.FilterDataItem;
import hashing.HashUtils;

public final class MediaItemDetail implements Serializable {
    private int backgroundColor;
    private FilterDataItem filterItem;
    private Object payload;
    private String text;

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaItemDetail)) {
            return false;
        }
        MediaItemDetail mediaItemDetail = (MediaItemDetail) other;
        // Intrinsics.areEqual treats two nulls as equal, so details with no filter item and no
        // payload match on text and colour alone.
        return Intrinsics.areEqual(this.text, mediaItemDetail.text) && Intrinsics.areEqual(this.filterItem, mediaItemDetail.filterItem) && this.backgroundColor == mediaItemDetail.backgroundColor && Intrinsics.areEqual(this.payload, mediaItemDetail.payload);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times (31 times the text hash plus the filter hash), mixed with the
        // colour through HashUtils.combine, plus the payload hash. A null filter item or payload
        // adds 0, so equal details keep equal hashes.
        int hashCode = this.text.hashCode() * 31;
        FilterDataItem filterDataItem = this.filterItem;
        int payloadHash = 0;
        int hashCode2 = (hashCode + (filterDataItem == null ? 0 : filterDataItem.hashCode())) * 31;
        int combined = HashUtils.combine(this.backgroundColor, hashCode2, 31);
        Object obj = this.payload;
        if (obj != null) {
            payloadHash = obj.hashCode();
        }
        return combined + payloadHash;
    }

    @Override
    public String toString() {
        // The output lists the fields in the order equals compares them, as in
        // MediaItemDetail(text=…, filterItem=…, backgroundColor=…, payload=…).
        StringBuilder builder = new StringBuilder("MediaItemDetail(text=");
        builder.append(this.text);
        builder.append(", filterItem=");
        builder.append(this.filterItem);
        builder.append(", backgroundColor=");
        builder.append(this.backgroundColor);
        builder.append(", payload=");
        builder.append(this.payload);
        builder.append(')');
        return builder.toString();
    }
}
