/*
 * Records each EpisodesView call as a command in the Moxy command queue, then forwards it to every
 * attached view. A view that attaches later gets the latest episode and season updates replayed.
 * Each method builds its command and lets the strategy edit the queue. It returns early when no
 * view is attached.
 */
package app.mediaitem.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;

public class EpisodesViewState extends MvpViewState<EpisodesView> implements EpisodesView {

    /**
     * Holds the episode list for replay. Under AddToEndSingleStrategy a newer command of this
     * class replaces any queued one, so only the last list is kept.
     */
    public class UpdateEpisodesActionsCommand extends ViewCommand<EpisodesView> {
        public final List<Episode> episodes;

        public UpdateEpisodesActionsCommand(List<Episode> episodes) {
            super("updateEpisodesActions", AddToEndSingleStrategy.class);
            this.episodes = episodes;
        }

        @Override
        public void apply(EpisodesView view) {
            view.updateEpisodesActions(episodes);
        }
    }

    /**
     * Carries the season list and the season together, so a replay restores both in one call under
     * the same latest-only rule.
     */
    public class UpdateSeasonsActionsCommand extends ViewCommand<EpisodesView> {
        public final Season season;
        public final List<SeasonWithEpisodes> seasonsWithEpisodes;

        public UpdateSeasonsActionsCommand(List<SeasonWithEpisodes> seasonsWithEpisodes, Season season) {
            super("updateSeasonsActions", AddToEndSingleStrategy.class);
            this.seasonsWithEpisodes = seasonsWithEpisodes;
            this.season = season;
        }

        @Override
        public void apply(EpisodesView view) {
            view.updateSeasonsActions(seasonsWithEpisodes, season);
        }
    }

    @Override
    public void updateEpisodesActions(List<Episode> episodes) {
        UpdateEpisodesActionsCommand command = new UpdateEpisodesActionsCommand(episodes);
        viewCommands.beforeApply(command);

        // With no view attached the command stays queued and is applied when a view attaches.
        if (hasNotView()) return;


        for (EpisodesView v : views) {
            v.updateEpisodesActions(episodes);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void updateSeasonsActions(List<SeasonWithEpisodes> seasonsWithEpisodes, Season season) {
        UpdateSeasonsActionsCommand command = new UpdateSeasonsActionsCommand(seasonsWithEpisodes, season);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;


        for (EpisodesView v : views) {
            v.updateSeasonsActions(seasonsWithEpisodes, season);
        }
        viewCommands.afterApply(command);

    }
}
