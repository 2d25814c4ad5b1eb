/*
 * One-shot layout listener that, on the first layout pass, gives a GestureController the laid-out
 * view's width and the controls actions, then makes a GestureTouchListener built on that
 * controller the touch listener of the player view found by id.
 */
package player.state;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import player3.GestureController;
import player3.GestureTouchListener;

import ru.rt.video.app.tw.R;
import ru.rt.video.player.view.WinkPlayerView;

public final class PlayerViewLayoutListener implements View.OnLayoutChangeListener {
    public final PlayerControlsActions controlsActions;
    public final WinkPlayerView playerView;
    public final GestureController tabsHost;

    public PlayerViewLayoutListener(GestureController gestureController, WinkPlayerView winkPlayerView, PlayerControlsActions playerControlsActions) {
        this.tabsHost = gestureController;
        this.playerView = winkPlayerView;
        this.controlsActions = playerControlsActions;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing itself first makes this run only once, since later layout changes would
        // otherwise set the width and install the touch listener again.
        view.removeOnLayoutChangeListener(this);
        GestureController gestureController = this.tabsHost;
        PlayerControlsActions playerControlsActions = this.controlsActions;
        WinkPlayerView winkPlayerView = (WinkPlayerView) this.playerView.findViewById(R.id.winkPlayerView);
        // Throws if the id is not found inside the stored player view.
        Intrinsics.checkNotNullExpressionValue(winkPlayerView, "winkPlayerView");
        float width = (float) view.getWidth();
        Intrinsics.checkNotNullParameter(playerControlsActions, "playerControlsActions");
        gestureController.viewWidth = width;
        gestureController.playerActions = playerControlsActions;
        winkPlayerView.setOnTouchListener(new GestureTouchListener(gestureController));
    }
}
