// Stand-in for ExoPlayer's AdPlaybackState (ad groups and their play states, as values).
package com.google.android.exoplayer2.source.ads;

public final class AdPlaybackState implements com.google.android.exoplayer2.Bundleable {
    /** Bundle key of a field: its number in base 36. */
    public static String keyForField(int field) { return Integer.toString(field, 36); }

    public final Object adsId;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int removedAdGroupCount;

    public static final AdPlaybackState NONE = new AdPlaybackState();
    public final int adGroupCount;
    private final AdGroup[] adGroups;

    public AdPlaybackState(Object adsId, AdGroup[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adsId = adsId;
        this.adGroups = adGroups;
        this.adGroupCount = adGroups.length;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /**
     * Takes no ads id; ExoPlayer's constructor takes it before the group times.
     */
    public AdPlaybackState(long... adGroupTimesUs) {
        adsId = null;
        adResumePositionUs = 0;
        contentDurationUs = com.google.android.exoplayer2.C.TIME_UNSET;
        removedAdGroupCount = 0;
        adGroupCount = adGroupTimesUs.length;
        adGroups = new AdGroup[adGroupCount];
        for (int i = 0; i < adGroupCount; i++) adGroups[i] = new AdGroup(adGroupTimesUs[i]);
    }

    public AdGroup getAdGroup(int adGroupIndex) { return adGroups[adGroupIndex]; }

    /**
     * Ad count and played count are mutable here; ExoPlayer's AdGroup is immutable, changed
     * through copying with-methods.
     */
    public static final class AdGroup implements com.google.android.exoplayer2.Bundleable {
        /** Rebuilds an ad group from its time (field 0) and ad count (field 1). */
        public static final Creator<AdGroup> CREATOR = bundle -> {
            AdGroup group = new AdGroup(bundle.getLong(Integer.toString(0, 36)));
            group.count = bundle.getInt(Integer.toString(1, 36), -1);
            return group;
        };

        public final long timeUs;
        public int count = -1;
        public int playedCount;

        AdGroup(long timeUs) { this.timeUs = timeUs; }

        public boolean hasUnplayedAds() { return count == -1 || playedCount < count; }
    }
}
