/*
 * Takes an Epg fetched for the focused channel and stores it in that channel's tvCardItems entry,
 * then asks the view to show it through updateEpgForChannel. The channel is looked up when the
 * result arrives, by the presenter's last focused channel id at that moment.
 */
package app.tvcard.epg;

import kotlin.jvm.internal.Intrinsics;

import app.epg.ChannelEpgAndEpgGenre;

import com.tordaria.zabava.ui.tvcard.channelandepgselect.presenter.ChannelAndEpgSelectorPresenter;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Epg;

import kotlin.Unit;

public final class EpgUpdateHandler extends Lambda implements Function1 {
    public final ChannelAndEpgSelectorPresenter presenter;

    public EpgUpdateHandler(ChannelAndEpgSelectorPresenter channelAndEpgSelectorPresenter) {
        super(1);
        this.presenter = channelAndEpgSelectorPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Epg epg = (Epg) obj;
        Intrinsics.checkNotNullParameter(epg, "it");
        ChannelAndEpgSelectorPresenter channelAndEpgSelectorPresenter = this.presenter;
        ChannelEpgAndEpgGenre channelEpgAndEpgGenre = null;
        // The first entry whose channel id matches the focused channel wins; later duplicates are
        // never reached.
        Iterator<ChannelEpgAndEpgGenre> it = channelAndEpgSelectorPresenter.tvCardItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ChannelEpgAndEpgGenre next = it.next();
            if (next.channel.getId() == channelAndEpgSelectorPresenter.getLastFocusedChannel().getId()) {
                channelEpgAndEpgGenre = next;
                break;
            }
        }
        // With no matching entry the list stays as it was, but the view is still told about the
        // new program.
        if (channelEpgAndEpgGenre != null) {
            channelEpgAndEpgGenre.epg = epg;
        }
        this.presenter.getViewState().updateEpgForChannel(epg);
        // Returns Unit because Function1 needs a result, even though the caller only consumes the
        // side effects.
        return Unit.INSTANCE;
    }
}
