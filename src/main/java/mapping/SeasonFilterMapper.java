package mapping;

import com.tordaria.zabava.ui.playback.vod.presenter.ChooseSeasonsAndEpisodesPresenter;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;

/**
 * Keeps the seasons that have episodes to choose from, and remembers on the presenter the
 * season it asked for when that season is among them.
 */
public final class SeasonFilterMapper implements Function<List<SeasonWithEpisodes>, List<SeasonWithEpisodes>> {
    public final ChooseSeasonsAndEpisodesPresenter presenter;

    public SeasonFilterMapper(ChooseSeasonsAndEpisodesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<SeasonWithEpisodes> apply(List<SeasonWithEpisodes> seasons) {
        List<SeasonWithEpisodes> withEpisodes = new ArrayList<>();
        for (SeasonWithEpisodes item : seasons) {
            if (!item.getEpisodes().isEmpty()) {
                withEpisodes.add(item);
            }
            if (item.getSeason().getId() == presenter.selectedSeasonId) {
                presenter.selectedSeason = item.getSeason();
            }
        }
        return withEpisodes;
    }
}
