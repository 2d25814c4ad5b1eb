// Stand-in for ExoPlayer's TrackSelectionOverrides: forced track selections per track group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TrackSelectionOverrides implements Bundleable {
    public static final TrackSelectionOverrides EMPTY = new TrackSelectionOverrides(Collections.emptyMap());

    private final Map<TrackGroup, TrackSelectionOverride> overrides;

    public TrackSelectionOverrides(Map<TrackGroup, TrackSelectionOverride> overrides) {
        this.overrides = overrides;
    }

    public TrackSelectionOverride getOverride(TrackGroup trackGroup) {
        return overrides.get(trackGroup);
    }

    /** The tracks forced for one track group. */
    public static final class TrackSelectionOverride implements Bundleable {
        /** Rebuilds an override from its group (field 0) and track indices (field 1). */
        public static final Creator<TrackSelectionOverride> CREATOR = bundle -> {
            // A missing group or track array gives an empty one here, where ExoPlayer's creator
            // throws.
            android.os.Bundle group = bundle.getBundle(Integer.toString(0, 36));
            TrackGroup trackGroup = TrackGroup.CREATOR.fromBundle(group == null ? new android.os.Bundle() : group);
            int[] tracks = bundle.getIntArray(Integer.toString(1, 36));
            java.util.ArrayList<Integer> trackIndices = new java.util.ArrayList<>();
            if (tracks != null) for (int track : tracks) trackIndices.add(track);
            return new TrackSelectionOverride(trackGroup, trackIndices);
        };

        public final TrackGroup trackGroup;
        public final List<Integer> trackIndices;

        /** Overrides the group with all its tracks. */
        public TrackSelectionOverride(TrackGroup trackGroup) {
            this(trackGroup, allTracks(trackGroup));
        }

        private static List<Integer> allTracks(TrackGroup trackGroup) {
            java.util.ArrayList<Integer> tracks = new java.util.ArrayList<>();
            for (int i = 0; i < trackGroup.length; i++) tracks.add(i);
            return tracks;
        }

        /** Bundle key of a field: its number in base 36. */
        public static String keyForField(int field) { return Integer.toString(field, 36); }

        public TrackSelectionOverride(TrackGroup trackGroup, List<Integer> trackIndices) {
            this.trackGroup = trackGroup;
            // Wraps the indices without copying or range-checking them, unlike ExoPlayer, which
            // copies them and rejects out-of-range indices.
            this.trackIndices = Collections.unmodifiableList(trackIndices);
        }
    }
}
