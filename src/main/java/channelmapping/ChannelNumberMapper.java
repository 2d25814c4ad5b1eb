package channelmapping;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;

import java.util.List;

import app.toast.RxUtils;
import io.reactivex.functions.Function;
import ru.rt.video.app.networkdata.data.Channel;

/**
 * Finds the channel with the number typed so far (the presenter's pending number) in the channel
 * list; the result is optional, empty when no channel has that number.
 */
public final class ChannelNumberMapper implements Function<List<Channel>, Object> {
    public final ChannelSwitcherPresenter presenter;

    public ChannelNumberMapper(ChannelSwitcherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(List<Channel> channels) {
        return RxUtils.toOptional(this.presenter.findChannelByNumber(channels, this.presenter.pendingChannelNumber));
    }
}
