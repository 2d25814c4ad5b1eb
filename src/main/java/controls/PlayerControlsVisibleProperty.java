package controls;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import ru.rt.video.player.ui.views.PlayerView;

/**
 * Whether the player controls are shown. When it changes, the subtitles move to the margin that
 * fits the controls' new state.
 */
public final class PlayerControlsVisibleProperty extends ObservableProperty<Boolean> {
    public final Object initialValue;
    public final PlayerView this$0;

    public PlayerControlsVisibleProperty(Object initialValue, Object initialValue2, PlayerView playerView) {
        super((Boolean) initialValue2);
        this.initialValue = initialValue;
        this.this$0 = playerView;
    }

    @Override
    protected void afterChange(KProperty<?> property, Boolean oldValue, Boolean newValue) {
        if (!oldValue.equals(newValue)) {
            this.this$0.updateSubtitleMargin();
        }
    }
}
