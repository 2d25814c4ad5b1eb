package styles;

import ru.rt.video.app.tw.R;

/**
 * Attribute arrays read from theme styles.
 */
public final class Styleables {
    /** The playback control icons of the theme's playbackControlsActionIcons style. */
    public static final int[] PLAYBACK_CONTROLS_ACTION_ICONS = R.styleable.lbPlaybackControlsActionIcons;

    private Styleables() {
    }
}
