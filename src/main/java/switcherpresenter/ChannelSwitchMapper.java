package switcherpresenter;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;
import ru.rt.video.app.networkdata.data.Channel;

/**
 * Picks the channel next to the selected one in the list: direction 0 is up (the next channel),
 * 1 is down (the previous one); the list wraps around at both ends. With no channel selected yet,
 * up gives the first channel and down the last. An empty list gives nothing.
 */
public final class ChannelSwitchMapper implements Function<List<Channel>, MaybeSource<Channel>> {
    public final ChannelSwitcherPresenter presenter;
    public final int direction;

    public ChannelSwitchMapper(ChannelSwitcherPresenter presenter, int direction) {
        this.presenter = presenter;
        this.direction = direction;
    }

    @Override
    public MaybeSource<Channel> apply(List<Channel> channels) {
        int size = channels.size();
        if (size == 0) {
            return Maybe.empty();
        }
        int current = -1;
        for (int i = 0; i < size; i++) {
            if (channels.get(i).getNumber() == this.presenter.selectedChannelNumber) {
                current = i;
                break;
            }
        }
        int next;
        if (current == -1) {
            next = this.direction == 0 ? 0 : size - 1;
        } else {
            next = this.direction == 0 ? (current + 1) % size : (current - 1 + size) % size;
        }
        return Maybe.just(channels.get(next));
    }
}
