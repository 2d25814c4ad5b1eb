// Stand-in for ExoPlayer's DASH manifest AdaptationSet (track type and representations).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Collections;
import java.util.List;

public class AdaptationSet {
    public final int id;
    /** One of the C.TRACK_TYPE_* values. */
    public final int type;
    public final List<Representation> representations;

    public AdaptationSet(int id, int type, List<Representation> representations) {
        this.id = id;
        this.type = type;
        this.representations = Collections.unmodifiableList(representations);
    }
}
