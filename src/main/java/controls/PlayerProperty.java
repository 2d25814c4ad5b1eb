package controls;

import ads.player.AbstractWinkPlayer;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import ru.rt.video.player.ui.views.PlayerProgressView;
import ru.rt.video.player.ui.views.PlayerView;

/**
 * The player shown by a player view. When it is replaced, the view's listener and surface move
 * from the old player to the new one, and the controls follow the new player.
 */
public final class PlayerProperty extends ObservableProperty<AbstractWinkPlayer> {
    public final Object initialValue;
    public final PlayerView this$0;

    public PlayerProperty(Object initialValue, Object initialValue2, PlayerView playerView) {
        super((AbstractWinkPlayer) initialValue2);
        this.initialValue = initialValue;
        this.this$0 = playerView;
    }

    @Override
    protected void afterChange(KProperty<?> property, AbstractWinkPlayer oldValue, AbstractWinkPlayer newValue) {
        if (oldValue == newValue) {
            return;
        }
        PlayerView view = this.this$0;
        if (oldValue != null) {
            if (view.playerListener != null) {
                oldValue.removeListener(view.playerListener);
            }
            if (view.surface != null) {
                oldValue.clearVideoSurface(view.surface);
            }
        }
        if (newValue != null) {
            if (view.playerListener != null) {
                newValue.addListener(view.playerListener);
            }
            if (view.surface != null) {
                newValue.setVideoSurface(view.surface);
            }
        }
        PlayerProgressView controls = view.customPlayerControlView;
        if (controls != null) {
            controls.setPlayer(newValue);
        }
    }
}
