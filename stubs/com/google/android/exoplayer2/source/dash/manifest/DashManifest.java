// Stand-in for ExoPlayer's DashManifest (a parsed DASH manifest: its periods).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.ArrayList;
import java.util.List;

public class DashManifest {
    private final List<Period> periods;

    public DashManifest(List<Period> periods) {
        this.periods = periods == null ? new ArrayList<Period>() : periods;
    }

    public final int getPeriodCount() {
        return periods.size();
    }

    public final Period getPeriod(int index) {
        return periods.get(index);
    }
}
