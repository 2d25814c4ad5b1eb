// Stand-in for ExoPlayer's AdPlaybackState (ad groups and their play states, as values).
package com.google.android.exoplayer2.source.ads;

public final class AdPlaybackState {
    public static final AdPlaybackState NONE = new AdPlaybackState();
    public final int adGroupCount;
    private final AdGroup[] adGroups;

    public AdPlaybackState(long... adGroupTimesUs) {
        adGroupCount = adGroupTimesUs.length;
        adGroups = new AdGroup[adGroupCount];
        for (int i = 0; i < adGroupCount; i++) adGroups[i] = new AdGroup(adGroupTimesUs[i]);
    }

    public AdGroup getAdGroup(int adGroupIndex) { return adGroups[adGroupIndex]; }

    public static final class AdGroup {
        public final long timeUs;
        public int count = -1;
        public int playedCount;

        AdGroup(long timeUs) { this.timeUs = timeUs; }

        public boolean hasUnplayedAds() { return count == -1 || playedCount < count; }
    }
}
