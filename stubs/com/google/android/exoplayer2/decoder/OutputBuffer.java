// Stand-in for ExoPlayer's decoder OutputBuffer: only its Owner type, which nothing here calls.
package com.google.android.exoplayer2.decoder;

public abstract class OutputBuffer {
    /** Takes a buffer back once its user is done with it (no member is called here). */
    public interface Owner<S extends OutputBuffer> {
    }
}
