package channelepgcallbacks;

import com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter.ChannelAndEpgSelectorPresenter;

import java.util.List;

import app.epg.ChannelEpgAndEpgGenre;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.Channel;

import timber.log.Timber;

/**
 * The channel and programme selector presenter's callbacks, one per kind: 2 shows the loaded
 * channels, 3 shows a failed load and closes the selector, 4 (the selection timer) refreshes the
 * current programme of the channel that kept the focus.
 */
public final class ChannelEpgCallbacks implements Consumer<Object> {
    public final ChannelAndEpgSelectorPresenter presenter;
    public final int kind;

    public ChannelEpgCallbacks(ChannelAndEpgSelectorPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        switch (kind) {
            case 2: {
                List<ChannelEpgAndEpgGenre> items = (List<ChannelEpgAndEpgGenre>) value;
                presenter.tvCardItems = items;
                presenter.getViewState().showLoadResult(items, presenter.lastFocusedChannel);
                break;
            }
            case 3: {
                Throwable throwable = (Throwable) value;
                Timber.e(throwable, "channels for the selector failed to load");
                presenter.getViewState().showErrorAndCloseFragment(presenter.router.getErrorMessage(throwable));
                break;
            }
            default: {
                Channel channel = presenter.lastFocusedChannel;
                if (channel != null) {
                    presenter.addDisposable(app.toast.RxUtils.observeOnMaybe(presenter.channelsInteractor.getCurrentEpg(channel.getId()), presenter.schedulers)
                            .subscribe(epg -> presenter.getViewState().updateEpgForChannel(epg), TimerCallbacksLog.INSTANCE));
                }
                break;
            }
        }
    }

    /** Logs a failed refresh; the row keeps its programme. */
    static final class TimerCallbacksLog implements Consumer<Throwable> {
        static final TimerCallbacksLog INSTANCE = new TimerCallbacksLog();

        @Override
        public void accept(Throwable throwable) {
            Timber.w(throwable, "current programme of the focused channel failed to load");
        }
    }
}
