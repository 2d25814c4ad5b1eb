package mapping;

import com.tordaria.zabava.ui.playback.vod.presenter.ChooseSeasonsAndEpisodesPresenter;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;

/**
 * Keeps the seasons that have episodes to choose from; with none left, the presenter's previous
 * selection stays. The first season kept becomes the presenter's selected season when it has none.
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
        }
        if (presenter.selectedSeason == null && !withEpisodes.isEmpty()) {
            presenter.selectedSeason = withEpisodes.get(0).getSeason();
        }
        return withEpisodes;
    }
}
