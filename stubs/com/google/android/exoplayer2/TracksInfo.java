// Stand-in for ExoPlayer's TracksInfo: the track groups of the current item.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TracksInfo implements Bundleable {
    public static final TracksInfo EMPTY = new TracksInfo(Collections.emptyList());

    private final List<TrackGroupInfo> trackGroupInfos;

    public TracksInfo(List<TrackGroupInfo> trackGroupInfos) {
        this.trackGroupInfos = Collections.unmodifiableList(new ArrayList<>(trackGroupInfos));
    }

    public List<TrackGroupInfo> getTrackGroupInfos() {
        return trackGroupInfos;
    }

    /** One track group with the support and selection state of its tracks. */
    public static final class TrackGroupInfo implements Bundleable {
        /** Bundle key of a field: its number in base 36. */
        public static String keyForField(int field) { return Integer.toString(field, 36); }

        public static final Creator<TrackGroupInfo> CREATOR = bundle -> {
            android.os.Bundle group = bundle.getBundle(Integer.toString(0, 36));
            // A missing group bundle gives a null trackGroup here, where ExoPlayer's creator
            // throws; missing arrays become empty, not group-sized.
            TrackGroup trackGroup = group == null ? null : TrackGroup.CREATOR.fromBundle(group);
            int[] support = bundle.getIntArray(Integer.toString(1, 36));
            boolean[] selected = bundle.getBooleanArray(Integer.toString(3, 36));
            return new TrackGroupInfo(trackGroup, support == null ? new int[0] : support, bundle.getInt(Integer.toString(2, 36), -1), selected == null ? new boolean[0] : selected);
        };

        public final TrackGroup trackGroup;
        private final int[] trackSupport;
        private final boolean[] trackSelected;

        public final int trackType;

        /**
         * No check that both arrays match the group's length, which ExoPlayer's constructor
         * enforces.
         */
        public TrackGroupInfo(TrackGroup trackGroup, int[] trackSupport, int trackType, boolean[] trackSelected) {
            this(trackGroup, trackSupport, trackSelected, trackType);
        }

        private TrackGroupInfo(TrackGroup trackGroup, int[] trackSupport, boolean[] trackSelected, int trackType) {
            this.trackType = trackType;
            this.trackGroup = trackGroup;
            this.trackSupport = trackSupport.clone();
            this.trackSelected = trackSelected.clone();
        }

        public boolean isSelected() {
            for (boolean selected : trackSelected) {
                if (selected) {
                    return true;
                }
            }
            return false;
        }
    }
}
