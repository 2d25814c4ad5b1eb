package switcherpresenter;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;

import app.util4.Optional;
import io.reactivex.functions.Consumer;
import ru.rt.video.app.networkdata.data.Channel;
import timber.log.Timber;

/**
 * Results of the channel switcher's lookups, chosen by kind:
 * 0: the channel reached with channel up/down, shown and switched to after the switch delay;
 * 1: the optional channel with the typed number, the same when found, otherwise "not found" is
 *    shown until the delay ends;
 * 2: a failed number lookup, logged; the typed number is dropped and the switcher hidden.
 */
public final class ChannelSwitcherCallback implements Consumer<Object> {
    public final ChannelSwitcherPresenter presenter;
    public final int kind;

    public ChannelSwitcherCallback(ChannelSwitcherPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        ChannelSwitcherPresenter presenter = this.presenter;
        switch (this.kind) {
            case 0:
                presenter.selectChannel((Channel) obj, false);
                presenter.switchChannel((Channel) obj, false);
                return;
            case 1:
                Channel channel = (Channel) ((Optional<?>) obj).get();
                if (channel != null) {
                    presenter.selectChannel(channel, false);
                } else {
                    presenter.getViewState().showChannelNotFound(String.valueOf(presenter.pendingChannelNumber));
                }
                presenter.switchChannel(channel, false);
                return;
            default:
                Timber.e((Throwable) obj, "Error while looking up the channel by number");
                presenter.pendingChannelNumber = -1;
                presenter.getViewState().showSwitcher();
                return;
        }
    }
}
