// Stand-in for ExoPlayer's DashManifest (a parsed DASH manifest: its periods).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.ArrayList;
import java.util.List;

public class DashManifest {
    private final List<Period> periods;
    /** The presentation's length (ms); C.TIME_UNSET (live or unknown) when the manifest gives none. */
    public final long durationMs;

    public DashManifest(List<Period> periods) {
        this(periods, -9223372036854775807L);
    }

    public DashManifest(List<Period> periods, long durationMs) {
        this.periods = periods == null ? new ArrayList<Period>() : periods;
        this.durationMs = durationMs;
    }

    public final int getPeriodCount() {
        return periods.size();
    }

    public final Period getPeriod(int index) {
        return periods.get(index);
    }
}
