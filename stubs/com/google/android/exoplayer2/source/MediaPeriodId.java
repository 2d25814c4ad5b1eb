// Stand-in for ExoPlayer's MediaPeriodId: which period of a timeline, and which ad in it if any.
package com.google.android.exoplayer2.source;

import java.util.Objects;

public final class MediaPeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public MediaPeriodId(Object periodUid) {
        this(periodUid, -1, -1);
    }

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaPeriodId)) return false;
        MediaPeriodId other = (MediaPeriodId) o;
        // Ignores window sequence number and next ad group index, which ExoPlayer's MediaPeriodId
        // also compares.
        return Objects.equals(periodUid, other.periodUid) && adGroupIndex == other.adGroupIndex && adIndexInAdGroup == other.adIndexInAdGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup);
    }
}
