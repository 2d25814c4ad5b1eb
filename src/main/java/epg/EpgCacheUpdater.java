package epg;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import java.util.List;

import io.reactivex.functions.Consumer;
import ru.rt.video.app.networkdata.data.Epg;

/**
 * Stores a channel's freshly loaded program list in the TV guide's cache under the channel id.
 */
public final class EpgCacheUpdater implements Consumer<Object> {
    public final EpgPresenter presenter;
    public final int channelId;

    public EpgCacheUpdater(EpgPresenter presenter, int channelId) {
        this.presenter = presenter;
        this.channelId = channelId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object epgs) {
        this.presenter.epgCache.put(this.channelId, (List<Epg>) epgs);
    }
}
