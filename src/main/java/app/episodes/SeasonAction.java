package app.episodes;

import androidx.leanback.widget.GuidedAction;

import java.util.List;

import ru.rt.video.app.networkdata.data.Episode;

import kotlin.collections.EmptyList;

public final class SeasonAction extends GuidedAction {
    /**
     * The empty default makes a season without episodes show a count of 0.
     */
    public List<Episode> episodes = EmptyList.INSTANCE;
}
