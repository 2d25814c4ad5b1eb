// Stand-in for ExoPlayer's DashUtil: loading a DASH manifest; the stand-in parses none and yields one without periods.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.util.ArrayList;

public final class DashUtil {
    private DashUtil() {}

    public static DashManifest loadManifest(DataSource dataSource, Uri uri) throws IOException {
        if (dataSource == null || uri == null) {
            throw new IOException("No data source or uri for the manifest");
        }
        return new DashManifest(new ArrayList<>());
    }
}
