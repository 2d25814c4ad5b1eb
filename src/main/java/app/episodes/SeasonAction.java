/*
 * A guided action for one season that holds its list of episodes, whose size the presenter shows
 * as the row's episode count. The action and its builder both start from an empty list, so a
 * season built without episodes shows a count of zero.
 */
package app.episodes;

import android.content.Context;

import androidx.leanback.widget.GuidedAction;

import java.util.List;

import ru.rt.video.app.networkdata.data.Episode;

import kotlin.collections.EmptyList;

public final class SeasonAction extends GuidedAction {
    public List<Episode> episodes = EmptyList.INSTANCE;

    /** Builds a season row: the common action values plus the season's episodes. */
    public static final class Builder extends GuidedAction.BuilderBase<Builder> {
        private List<Episode> episodes = EmptyList.INSTANCE;

        public Builder(Context context) {
            super(context);
        }

        public Builder episodes(List<Episode> episodes) {
            this.episodes = episodes;
            return this;
        }

        public SeasonAction build() {
            SeasonAction action = new SeasonAction();
            applyValues(action);
            action.episodes = episodes;
            return action;
        }
    }
}
