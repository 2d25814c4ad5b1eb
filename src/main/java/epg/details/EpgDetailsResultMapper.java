/*
 * RxJava Function for the details screen's streams, with behaviour chosen by kind. Kind 0 turns a
 * programme into a Single that loads its channel from ChannelEpgRepository and binds the two
 * through EpgToChannelBinder. Kind 1 reloads the presenter's current channel on the IO scheduler
 * and falls back to the stored channel on error. Kind 2 finds the programme's genre in a TV
 * dictionary and wraps it as an optional. Any other kind returns the stored channel and serves as
 * that fallback.
 */
package epg.details;

import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import app.epg.ChannelEpgRepository;
import app.mapper.EpgToChannelBinder;
import app.toast.RxUtils;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.TvDictionary;

public final class EpgDetailsResultMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final EpgDetailsPresenter presenter;

    public EpgDetailsResultMapper(EpgDetailsPresenter epgDetailsPresenter, int i) {
        this.kind = i;
        this.presenter = epgDetailsPresenter;
    }

    public final Object apply(Object obj) {
        // This stays null when no genre matches, which kind 2 turns into an empty optional.
        Object orNull = null;
        String str = "this$0";
        switch (this.kind) {
            case 0:
                EpgDetailsPresenter epgDetailsPresenter = this.presenter;
                Epg epg = (Epg) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter, str);
                Intrinsics.checkNotNullParameter(epg, "epg");
                // The channel is looked up by the programme's own channel id, not the presenter's
                // channel field, so this step does not need that field to be set.
                io.reactivex.Single channel = epgDetailsPresenter.channelEpgRepository.getChannel(epg.getChannelId());
                EpgToChannelBinder epgToChannelBinder = new EpgToChannelBinder(epg, 1);
                // SingleMap applies the binder to the loaded channel, pairing it with the
                // programme captured above.
                return new io.reactivex.internal.operators.single.SingleMap<>(channel, epgToChannelBinder);
            case 1:
                final EpgDetailsPresenter epgDetailsPresenter2 = this.presenter;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter2, str);
                // The incoming list is only null-checked, and its contents do not affect the
                // reload.
                Intrinsics.checkNotNullParameter(arrayList, "it");
                ChannelEpgRepository channelEpgRepository = epgDetailsPresenter2.channelEpgRepository;
                Channel channel2 = epgDetailsPresenter2.channel;
                // The presenter's channel must already be set, because its id drives the reload.
                if (channel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                io.reactivex.Single channel3 = channelEpgRepository.getChannel(channel2.getId());
                // Reload errors are replaced by kind 3 of this class, which emits the stored
                // channel, so downstream receives the old channel instead of an error. subscribeOn
                // moves the repository call onto the IO scheduler.
                return channel3.onErrorReturn(new EpgDetailsResultMapper(epgDetailsPresenter2, 3)).subscribeOn(epgDetailsPresenter2.schedulers.io());
            case 2:
                EpgDetailsPresenter epgDetailsPresenter3 = this.presenter;
                TvDictionary tvDictionary = (TvDictionary) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter3, str);
                Intrinsics.checkNotNullParameter(tvDictionary, "dict");
                // This is a linear scan for the first genre whose id equals the programme's genre.
                // For example, with genre ids 1, 4 and 9 and a programme genre of 4, the second
                // entry is returned.
                Iterator<EpgGenre> it = tvDictionary.getEpgGenres().iterator();
                while (it.hasNext()) {
                    EpgGenre epgGenre = it.next();
                    // The programme is read on every iteration, so epg must be set when the
                    // dictionary has genres. An empty genre list returns an empty optional without
                    // reading it.
                    Epg epg2 = epgDetailsPresenter3.epg;
                    if (epg2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epg");
                        throw null;
                    }
                    if (epgGenre.getId() == epg2.getGenre()) {
                        orNull = epgGenre;
                        break;
                    }
                }
                return RxUtils.toOptional(orNull);
            default:
                EpgDetailsPresenter epgDetailsPresenter4 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(epgDetailsPresenter4, str);
                Intrinsics.checkNotNullParameter(th, "it");
                // This is the onErrorReturn fallback for kind 1, handing back whatever channel the
                // presenter already holds.
                Channel channel4 = epgDetailsPresenter4.channel;
                if (channel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                return channel4;
        }
    }
}
