/*
 * Value holder pairing a non-null channel with a programme that may be null, with value equality,
 * hashing and toString over both fields.
 */
package app.epg;



import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelEpgPair {
    public final Channel channel;
    /**
     * Mutable and nullable, so changing it alters equals and hashCode for an object already stored
     * in a hash collection.
     */
    public Epg epg;

    public ChannelEpgPair(Channel channel, Epg epg) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
        this.epg = epg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelEpgPair)) {
            return false;
        }
        ChannelEpgPair channelEpgPair = (ChannelEpgPair) obj;
        if (!Intrinsics.areEqual(this.channel, channelEpgPair.channel) || !Intrinsics.areEqual(this.epg, channelEpgPair.epg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.channel.hashCode() * 31;
        Epg epg = this.epg;
        // Example: channel hash 2 and programme hash 7 give 2*31 + 7 = 69, and a null programme
        // gives 62.
        return hashCode + (epg == null ? 0 : epg.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChannelEpgPair(channel=");
        builder.append(this.channel);
        builder.append(", epg=");
        builder.append(this.epg);
        builder.append(')');
        return builder.toString();
    }
}
