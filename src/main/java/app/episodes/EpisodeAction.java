package app.episodes;

import androidx.leanback.widget.GuidedAction;

import ru.rt.video.app.networkdata.data.Episode;

/**
 * The episode must be set before the row is bound, because the presenter throws when it is null.
 */
public final class EpisodeAction extends GuidedAction {
    public Episode episode;
}
