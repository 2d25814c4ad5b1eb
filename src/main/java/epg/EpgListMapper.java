package epg;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import java.util.ArrayList;
import java.util.List;

import app.epg.ChannelEpgPair;
import app.epg2.EpgRepository;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.Triple;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.TvDictionary;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

/**
 * The TV guide's list mappings, chosen by kind:
 * 0: the dictionary and the channels with their current program to the guide's rows (every
 *    channel: the list shows those of its theme), the dictionary and the theme to select (the
 *    selected one; before any, the one that the guide's link names, else the "all" theme);
 * any other kind: a channel's programs to program rows with their genres, the one shown now
 *    selected.
 */
public final class EpgListMapper implements Function<Object, Object> {
    public final EpgPresenter presenter;
    public final int kind;

    public EpgListMapper(EpgPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object obj) {
        if (this.kind == 0) {
            Pair<TvDictionary, List<ChannelEpgPair>> pair = (Pair<TvDictionary, List<ChannelEpgPair>>) obj;
            ChannelTheme theme = presenter.channelTheme != null ? presenter.channelTheme : linkedTheme(pair.getFirst());
            ArrayList<ChannelEpgDataPair> rows = new ArrayList<>();
            for (ChannelEpgPair channelEpgPair : pair.getSecond()) {
                Epg epg = channelEpgPair.epg;
                if (epg == null) {
                    // No programme on air now: a placeholder for the next hour, which the card shows as live.
                    epg = EpgRepository.placeholder(channelEpgPair.channel.getId(), System.currentTimeMillis());
                }
                rows.add(new ChannelEpgDataPair(channelEpgPair.channel, toEpgData(epg)));
            }
            return new Triple<>(rows, pair.getFirst(), theme);
        }
        List<Epg> epgs = (List<Epg>) obj;
        List<EpgData> result = new ArrayList<>(epgs.size());
        for (Epg epg : epgs) {
            result.add(toEpgData(epg));
        }
        return result;
    }

    /** The dictionary's theme that the guide's link (a channel theme's) names; else the "all" theme. */
    private ChannelTheme linkedTheme(TvDictionary dictionary) {
        if (this.presenter.pendingTargetLink instanceof TargetLink.ChannelTheme) {
            int id = ((TargetLink.ChannelTheme) this.presenter.pendingTargetLink).getThemeId();
            for (ChannelTheme theme : dictionary.getChannelsThemes()) {
                if (theme.getId() == id) {
                    return theme;
                }
            }
        }
        return this.presenter.allChannelsTheme;
    }

    /** The program with its genre from the guide's genre list, selected when it is the one shown now. */
    private EpgData toEpgData(Epg epg) {
        EpgGenre genre = null;
        List<EpgGenre> genres = this.presenter.epgGenres;
        if (genres != null) {
            for (EpgGenre candidate : genres) {
                if (candidate.getId() == epg.getGenre()) {
                    genre = candidate;
                    break;
                }
            }
        }
        EpgData current = this.presenter.currentEpgData;
        boolean selected = current != null && current.getEpg().getId() == epg.getId();
        return new EpgData(epg, genre, selected);
    }
}
