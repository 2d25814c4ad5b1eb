// Stand-in for ExoPlayer's DASH manifest Representation (format and base URL).
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.Format;

public class Representation {
    public final long revisionId;
    public final Format format;
    public final String baseUrl;

    public Representation(long revisionId, Format format, String baseUrl) {
        this.revisionId = revisionId;
        this.format = format;
        this.baseUrl = baseUrl;
    }
}
