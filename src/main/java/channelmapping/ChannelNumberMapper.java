package channelmapping;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;

import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.functions.Function;
import ru.rt.video.app.networkdata.data.Channel;

/**
 * Finds the channel with the number typed so far (the presenter's pending number) in the channel
 * list. When no channel has that number the mapping fails, so the subscriber's error path shows
 * the number as not found.
 */
public final class ChannelNumberMapper implements Function<List<Channel>, Channel> {
    public final ChannelSwitcherPresenter presenter;

    public ChannelNumberMapper(ChannelSwitcherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Channel apply(List<Channel> channels) {
        Channel channel = this.presenter.findChannelByNumber(channels, this.presenter.pendingChannelNumber);
        if (channel == null) {
            throw new NoSuchElementException("No channel with number " + this.presenter.pendingChannelNumber);
        }
        return channel;
    }
}
