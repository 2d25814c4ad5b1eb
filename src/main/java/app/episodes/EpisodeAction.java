/*
 * A leanback guided action that carries one Episode, so a row in the guided list can be bound to
 * that episode's data. The builder fills in the usual action values and then attaches the episode
 * it was given.
 */
package app.episodes;

import android.content.Context;

import androidx.leanback.widget.GuidedAction;

import ru.rt.video.app.networkdata.data.Episode;

public final class EpisodeAction extends GuidedAction {
    /**
     * Stays null unless the builder sets it, and the presenter throws when it binds an episode row
     * whose action has no episode.
     */
    public Episode episode;

    /** Builds an episode row: the common action values plus the episode it stands for. */
    public static final class Builder extends GuidedAction.BuilderBase<Builder> {
        private Episode episode;

        public Builder(Context context) {
            super(context);
        }

        public Builder episode(Episode episode) {
            this.episode = episode;
            return this;
        }

        public EpisodeAction build() {
            EpisodeAction action = new EpisodeAction();
            applyValues(action);
            action.episode = episode;
            return action;
        }
    }
}
