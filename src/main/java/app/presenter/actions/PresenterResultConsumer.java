package app.presenter.actions;

import app.util4.Optional;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;
import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment;

import ads.AliveAdsProvider;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.VelvaTiaDuration;

/**
 * Result consumer of a presenter's request, one constructor per presenter; kind selects what
 * accept does with the result.
 * Kind 0 (channel switcher): the delayed switch is due. The channel goes to the fragment's
 * selection listener with the prompt flag; an empty result or no listener does nothing.
 * Kind 1 (channel preview): the channel, its programme, the preview time and the ads are loaded.
 * A channel that is not blocked goes to the regular player when the flag asks for it; otherwise
 * the preview is shown with the channel's package and purchase info, and the countdown starts
 * while preview time is left (else the buy card opens).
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

    public PresenterResultConsumer(TvChannelDemoPresenter tvChannelDemoPresenter, boolean shouldShowIfPaid) {
        this.kind = 1;
        this.target = tvChannelDemoPresenter;
        this.flag = shouldShowIfPaid;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 1: {
                TvChannelDemoPresenter presenter = (TvChannelDemoPresenter) target;
                Pair<?, ?> pair = (Pair<?, ?>) result;
                TvChannelDemoPresenter.ChannelData data = (TvChannelDemoPresenter.ChannelData) pair.getFirst();
                AliveAdsProvider.AliveAdsHolder ads = (AliveAdsProvider.AliveAdsHolder) pair.getSecond();
                Channel channel = data.channel;
                EpgData epgData = data.epgData.getValue();
                Epg epg = epgData == null ? null : epgData.getEpg();
                VelvaTiaDuration duration = data.preview;
                presenter.currentChannel = channel;
                presenter.currentEpg = epg;
                presenter.previewDuration = duration;
                presenter.isInitialized = true;
                if (!channel.isBlocked() && flag) {
                    presenter.getViewState().changeFromDemoToRegular(channel, false);
                    return;
                }
                presenter.getViewState().showData(channel, epg, epgData == null ? null : epgData.getEpgGenre(), duration, ads);
                presenter.showAvailableInPackage(channel);
                presenter.showPurchaseOptions(channel);
                if (duration.getLeft() > 0) {
                    presenter.startCountdown();
                } else {
                    presenter.getViewState().stopPreviewAndShowBuyCard(channel, epg);
                }
                return;
            }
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
