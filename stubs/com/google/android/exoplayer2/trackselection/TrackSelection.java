// Stand-in for ExoPlayer's TrackSelection: selected tracks of one group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {
    TrackGroup getTrackGroup();
    int length();
    Format getFormat(int index);
    int getIndexInTrackGroup(int index);
}
