/*
 * List item that carries a list of seasons with their episodes, storing the given reference and
 * defining no equality of its own.
 */
package app.mediaitem.ui;

import java.util.List;

import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;

import app.ui.item.UiItem;

public final class SeasonsUiItem extends UiItem {
    public final List<SeasonWithEpisodes> seasons;

    public SeasonsUiItem(List<SeasonWithEpisodes> seasons) {
        this.seasons = seasons;
    }
}
