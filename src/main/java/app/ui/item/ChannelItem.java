/*
 * Wraps a Channel as a UI list item and exposes it through ItemHolder. The id is read once in the
 * constructor and cached, while equality, hashing and the string form all go through the wrapped
 * channel alone.
 */
package app.ui.item;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.mediaview.BaseItem;

public final class ChannelItem extends UiItem implements ItemHolder {
    public final Channel channel;
    public final int channelId;

    public ChannelItem(Channel channel) {
        this.channel = channel;
        // Dereferences the channel, so a null argument fails here, and the id stays the value
        // getId returned at construction.
        this.channelId = channel.getId();
    }

    @Override
    public int getId() {
        return this.channelId;
    }

    @Override
    public BaseItem getItem() {
        return this.channel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelItem)) {
            return false;
        }
        ChannelItem channelItem = (ChannelItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.channel, channelItem.channel);
    }

    public int hashCode() {
        return this.channel.hashCode();
    }

    public String toString() {
        return text.StringBuilders.create("ChannelItem(channel=").append(this.channel).append(')').toString();
    }
}
