package app.presenter.actions;

import app.util4.Optional;

import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;
import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.Channel;

/**
 * Result consumer of a presenter's request, one constructor per presenter; kind selects what
 * accept does with the result.
 * Kind 0 (channel switcher): the delayed switch is due. The channel goes to the fragment's
 * selection listener with the prompt flag; an empty result or no listener does nothing.
 */
public final class PresenterResultConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public PresenterResultConsumer(ChannelSwitcherPresenter channelSwitcherPresenter, boolean showPrompt) {
        this.kind = 0;
        this.target = channelSwitcherPresenter;
        this.flag = showPrompt;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            default: {
                ChannelSwitcherPresenter presenter = (ChannelSwitcherPresenter) target;
                Channel channel = (Channel) ((Optional<?>) result).getValue();
                ChannelSwitcherFragment.ChannelSelectionListener listener = presenter.fragmentCallback;
                if (channel != null && listener != null) {
                    listener.onChannelSelected(channel, flag);
                }
            }
        }
    }
}
