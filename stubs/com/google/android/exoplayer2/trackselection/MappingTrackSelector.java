// Stand-in for ExoPlayer's MappingTrackSelector: keeps the tracks mapped to each renderer.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector extends TrackSelector {
    private MappedTrackInfo currentMappedTrackInfo;

    /** Null until tracks have been mapped. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() { return currentMappedTrackInfo; }

    protected final void setCurrentMappedTrackInfo(MappedTrackInfo info) { this.currentMappedTrackInfo = info; }

    /** The player maps the tracks of its prepared media to its renderers (the stand-in's selectTracks). */
    public final void mapTracks(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
        setCurrentMappedTrackInfo(new MappedTrackInfo(rendererTrackTypes, rendererTrackGroups));
    }

    public static final class MappedTrackInfo {
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;
        public final int length;

        public MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
            this.length = rendererTrackTypes.length;
        }

        public int getRendererCount() { return length; }
        public int getRendererType(int rendererIndex) { return rendererTrackTypes[rendererIndex]; }
        public TrackGroupArray getTrackGroups(int rendererIndex) { return rendererTrackGroups[rendererIndex]; }
    }
}
