/*
 * Subtitle toggle built on CheckableAction. Mask 96 clears both checked and the alternate title,
 * so it starts with the unchecked icon and shows the same subtitles label in either state.
 */
package app.player;

import android.content.Context;

import ru.rt.video.app.tw.R;

public final class SubtitlesLanguageAction extends CheckableAction {


    public SubtitlesLanguageAction(Context context) {
        super(context,
                R.id.action_change_subtitles_language,
                R.drawable.ic_subtitle_active,
                R.drawable.ic_subtitle,
                R.string.player_subtitles,
                null,
                false,
                96);
    }
}
