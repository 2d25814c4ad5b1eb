/*
 * Contract for a host that exposes the main and ad listener groups and runs a caller's block
 * against either a player view delegate or a control view delegate.
 */
package app.playerview;

import kotlin.jvm.functions.Function1;

import player.controls.PlayerControlListeners;
import player.controls.PlayerViewControl;
import player.controls.SecondaryListeners;
import player.controls.SubtitleListener;

import kotlin.Unit;

public interface PlayerDelegateHost {
    PlayerControlListeners getListeners();

    SecondaryListeners getAdListeners();

    void withPlayerViewDelegate(Function1<? super PlayerViewControl, Unit> block);

    void withPlayerControlViewDelegate(Function1<? super SubtitleListener, Unit> block);
}
