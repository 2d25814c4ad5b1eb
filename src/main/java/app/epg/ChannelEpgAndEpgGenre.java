/*
 * Value holder that ties a channel to a programme and that programme's genre, with value equality,
 * hashing and a readable toString over all three fields. Only the channel must be non-null; the
 * other two may be null and can be reassigned.
 */
package app.epg;



import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelEpgAndEpgGenre {
    public final Channel channel;
    /**
     * Mutable, and equals and hashCode read its current value, so changing it while the object
     * sits in a hash set or map key changes its hash.
     */
    public Epg epg;
    public EpgGenre epgGenre;

    public ChannelEpgAndEpgGenre(Channel channel, Epg epg, EpgGenre epgGenre) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
        this.epg = epg;
        this.epgGenre = epgGenre;
    }

    /** The channel, first in a destructuring declaration. */
    public final Channel component1() {
        return channel;
    }

    /** Its current programme, second in a destructuring declaration. */
    public final Epg component2() {
        return epg;
    }

    /** The programme's genre, third in a destructuring declaration. */
    public final EpgGenre component3() {
        return epgGenre;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelEpgAndEpgGenre)) {
            return false;
        }
        ChannelEpgAndEpgGenre channelEpgAndEpgGenre = (ChannelEpgAndEpgGenre) obj;
        // Fields are compared null-safely, so two holders with null programmes are equal when the
        // rest matches.
        if (!Intrinsics.areEqual(this.channel, channelEpgAndEpgGenre.channel) || !Intrinsics.areEqual(this.epg, channelEpgAndEpgGenre.epg) || !Intrinsics.areEqual(this.epgGenre, channelEpgAndEpgGenre.epgGenre)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.channel.hashCode() * 31;
        Epg epg = this.epg;
        int genreHash = 0;
        // Null fields hash as 0. Example: channel hash 1, programme null and genre hash 5 give
        // (1*31 + 0)*31 + 5 = 966.
        int combinedHash = (hashCode + (epg == null ? 0 : epg.hashCode())) * 31;
        EpgGenre epgGenre = this.epgGenre;
        if (epgGenre != null) {
            genreHash = epgGenre.hashCode();
        }
        return combinedHash + genreHash;
    }

    @Override
    public String toString() {
        // Produces ChannelEpgAndEpgGenre(channel=..., epg=..., epgGenre=...), with null fields
        // printed as null.
        StringBuilder builder = new StringBuilder("ChannelEpgAndEpgGenre(channel=");
        builder.append(this.channel);
        builder.append(", epg=");
        builder.append(this.epg);
        builder.append(", epgGenre=");
        builder.append(this.epgGenre);
        builder.append(')');
        return builder.toString();
    }
}
