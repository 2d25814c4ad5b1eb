/*
 * Immutable settings for preparing playback: whether to start playing once ready, the start
 * position, the repeat mode and a force-update flag. Defaults come from a bitmask in the
 * constructor, and value equality covers these four fields.
 */
package ru.rt.video.player.service;

import kotlin.jvm.internal.Intrinsics;

public final class PrepareParams {
    public final boolean playWhenReady;
    public final boolean forceUpdate;
    public final RepeatMode repeatMode;
    public final long startPosition;

    public PrepareParams() {
        // 31 sets every default bit, giving playWhenReady true, startPosition 0, RepeatMode.NONE
        // and forceUpdate false.
        this(false, 0, null, false, 31);
    }

    public PrepareParams(boolean z, long j, RepeatMode repeatMode2, boolean z2, int i) {
        // bits of i select the default values
        z = (i & 1) != 0 ? true : z;
        // Bit 1 picks true, 2 picks 0, 4 picks NONE and 8 picks false; bit 16 changes nothing. So
        // i = 5 keeps only the passed start position and force flag.
        j = (i & 2) != 0 ? 0 : j;
        repeatMode2 = (i & 4) != 0 ? RepeatMode.NONE : repeatMode2;
        z2 = (i & 8) != 0 ? false : z2;
        Intrinsics.checkNotNullParameter(repeatMode2, "repeatMode");
        this.playWhenReady = z;
        this.startPosition = j;
        this.repeatMode = repeatMode2;
        this.forceUpdate = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrepareParams)) {
            return false;
        }
        PrepareParams prepareParams = (PrepareParams) obj;
        if (this.playWhenReady != prepareParams.playWhenReady || this.startPosition != prepareParams.startPosition || this.repeatMode != prepareParams.repeatMode || this.forceUpdate != prepareParams.forceUpdate || !Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = 1;
        boolean z = this.playWhenReady;
        int i2 = 0;
        if (z) {
            i2 = 1;
        }
        // Each boolean adds 1 or 0, chained with the usual 31 multiplier; the trailing + 0 and the
        // offlineTarget entry in toString are constant and never vary between instances.
        int hashCode = (this.repeatMode.hashCode() + ((Long.hashCode(this.startPosition) + i2 * 31) * 31)) * 31;
        boolean z2 = this.forceUpdate;
        if (!z2) {
            i = z2 ? 1 : 0;
        }
        return ((hashCode + i) * 31) + 0;
    }

    public final String toString() {
        StringBuilder a2 = text.StringBuilders.create("PrepareParams(playWhenReady=");
        a2.append(this.playWhenReady);
        a2.append(", startPosition=");
        a2.append(this.startPosition);
        a2.append(", repeatMode=");
        a2.append(this.repeatMode);
        a2.append(", forceUpdate=");
        a2.append(this.forceUpdate);
        a2.append(", offlineTarget=");
        a2.append((Object) null);
        a2.append(')');
        return a2.toString();
    }

    /**
     * NONE is the constructor's default.
     */
    public enum RepeatMode {
        INDEFINITE,
        NONE
    }
}
