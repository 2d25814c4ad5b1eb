/*
 * A leanback guided-action row for one TV channel: besides the usual id, title, description and
 * icon, it holds the channel, its programme and genre, and two flags that the row presenter reads.
 * Rows come from the full constructor or from Builder. Builder sets only the channel and
 * programme, so its rows have no genre and both flags false.
 */
package app.channelactions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.leanback.widget.GuidedAction;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;

public final class ChannelAction extends GuidedAction {

    /**
     * Left null by the empty constructor. getChannel throws instead of returning null, so set this
     * before the row is bound.
     */
    public Channel channel;
    public Epg epg;
    public EpgGenre epgGenre;
    /**
     * When true, the presenter shows the arrow on this row while the row is focused.
     */
    public boolean expandable;
    /**
     * When true, the presenter shows the current-channel indicator on this row.
     */
    public boolean current;

    public ChannelAction() {
    }

    /**
     * A channel row with all its values: chooseEpg makes it expandable into the channel's
     * programmes, isCurrentChannel marks the channel now playing.
     */
    public ChannelAction(long id, CharSequence title, CharSequence description, Drawable icon, Channel channel,
                         Epg epg, EpgGenre epgGenre, boolean chooseEpg, boolean isCurrentChannel) {
        setId(id);
        setTitle(title);
        setDescription(description);
        setIcon(icon);
        this.channel = channel;
        this.epg = epg;
        this.epgGenre = epgGenre;
        this.expandable = chooseEpg;
        this.current = isCurrentChannel;
    }

    public final Channel getChannel() {
        Channel channel = this.channel;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
        return channel;
    }

    /**
     * Builds a channel row: the usual guided-action values plus its channel and programme.
     */
    public static final class Builder extends GuidedAction.BuilderBase<Builder> {
        private Channel channel;
        private Epg epg;

        public Builder(Context context) {
            super(context);
        }

        public Builder channel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder epg(Epg epg) {
            this.epg = epg;
            return this;
        }

        public ChannelAction build() {
            ChannelAction action = new ChannelAction();
            // Copies the builder's standard values, such as id and title, before the channel
            // fields are set.
            applyValues(action);
            action.channel = channel;
            action.epg = epg;
            return action;
        }
    }
}
