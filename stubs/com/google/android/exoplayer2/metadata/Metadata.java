// Stand-in for ExoPlayer's Metadata: a list of entries.
package com.google.android.exoplayer2.metadata;

import java.util.Arrays;
import java.util.List;

/**
 * Not Parcelable here, unlike ExoPlayer's Metadata.
 */
public final class Metadata {
    public interface Entry {}

    private final Entry[] entries;

    public Metadata(Entry... entries) { this.entries = entries; }

    public Metadata(List<? extends Entry> entries) { this.entries = entries.toArray(new Entry[0]); }

    public int length() { return entries.length; }

    public Entry get(int index) { return entries[index]; }

    @Override public String toString() { return "entries=" + Arrays.toString(entries); }
}
