package com.tordaria.zabava.ui.tvcard.epgselect.presenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;

/**
 * Joins a channel's schedule with the genre list: each programme gets the genre whose id is its
 * genre id (none when the id is unknown). The programme at the presenter's selected index is
 * marked selected.
 */
public final class EpgsWithGenresZipper<T> implements BiFunction<List<Epg>, List<EpgGenre>, List<EpgData>> {
    public final EpgSelectorPresenter presenter;

    public EpgsWithGenresZipper(EpgSelectorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<EpgData> apply(List<Epg> epgs, List<EpgGenre> genres) {
        List<EpgData> result = new ArrayList<>(epgs.size());
        for (int i = 0; i < epgs.size(); i++) {
            Epg epg = epgs.get(i);
            EpgGenre genre = null;
            for (EpgGenre candidate : genres) {
                if (candidate.getId() == epg.getGenre()) {
                    genre = candidate;
                    break;
                }
            }
            result.add(new EpgData(epg, genre, i == presenter.selectedEpgIndex));
        }
        return result;
    }
}
