/*
 * Predicate that is true only for a ChannelEpgDataPair whose channel id equals the id of the
 * channel captured at construction.
 */
package app.channels.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;

public final class ChannelIdMatcher extends Lambda implements Function1 {
    public final Channel $channel;

    public ChannelIdMatcher(Channel channel) {
        super(1);
        this.$channel = channel;
    }

    public Object invoke(Object obj) {
        // Any other object type, or null, yields false rather than a cast failure.
        return Boolean.valueOf((obj instanceof ChannelEpgDataPair) && ((ChannelEpgDataPair) obj).getChannel().getId() == this.$channel.getId());
    }
}
