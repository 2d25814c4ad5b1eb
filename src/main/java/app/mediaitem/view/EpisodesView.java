/*
 * Declares the two updates a presenter pushes to an episodes screen: the episode list, and the
 * season list together with one season. Each is kept as latest-only view state.
 */
package app.mediaitem.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;

public interface EpisodesView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateEpisodesActions(List<Episode> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateSeasonsActions(List<SeasonWithEpisodes> list, Season season);
}
