/*
 * Rx consumer that routes channel-switcher results into the presenter, with kind choosing one of
 * three bodies. Kind 0 selects the emitted channel with the flag true. Kind 1 takes a channel that
 * may be null: it records and selects a channel with the flag false, and handles null as a lookup
 * miss. Any other kind takes a Throwable and handles it exactly like that miss.
 */
package app.rx.tvcard;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;

public final class ChannelSwitcherConsumer implements Consumer {
    public final ChannelSwitcherPresenter presenter;
    // Selects which callback body accept() runs.
    public final int kind;
    public ChannelSwitcherConsumer(ChannelSwitcherPresenter channelSwitcherPresenter, int i) {
        this.kind = i;
        this.presenter = channelSwitcherPresenter;
    }
    @Override
    public final void accept(Object obj) {
        switch(this.kind){
            case 0:
                ChannelSwitcherPresenter channelSwitcherPresenter = this.presenter;
                Channel channel = (Channel) obj;
                Intrinsics.checkNotNullParameter(channelSwitcherPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(channel, "channel");
                channelSwitcherPresenter.selectChannel(channel, true);
                return;
            case 1:
                ChannelSwitcherPresenter channelSwitcherPresenter2 = this.presenter;
                Channel channel2 = (Channel) obj;
                Intrinsics.checkNotNullParameter(channelSwitcherPresenter2, "this$0");
                Unit unit = null;
                if (channel2 != null){
                    // The number is stored before selectChannel runs, so anything that call reads
                    // from selectedChannelNumber is already current.
                    channelSwitcherPresenter2.selectedChannelNumber = channel2.getNumber();
                    channelSwitcherPresenter2.selectChannel(channel2, false);
                    unit = Unit.INSTANCE;
                }
                // unit stays null only when channel2 was null; for example, with
                // pendingChannelNumber 42 the view is told that channel "42" was not found, and
                // the switcher is reset with a null channel.
                if (unit == null){
                    int i2 = channelSwitcherPresenter2.pendingChannelNumber;
                    channelSwitcherPresenter2.getViewState().showChannelNotFound(String.valueOf(i2));
                    channelSwitcherPresenter2.switchChannel(null, false);
                    return;
                }
                return;
            default:
                // The error is not shown as an error; the pending number is reported as not found,
                // exactly as for a null channel.
                ChannelSwitcherPresenter channelSwitcherPresenter3 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(channelSwitcherPresenter3, "this$0");
                int i3 = channelSwitcherPresenter3.pendingChannelNumber;
                channelSwitcherPresenter3.getViewState().showChannelNotFound(String.valueOf(i3));
                channelSwitcherPresenter3.switchChannel(null, false);
                return;
        }
    }
}
