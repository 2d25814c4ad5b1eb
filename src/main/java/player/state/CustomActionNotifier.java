package player.state;

import a8.e_2;

import app.player.action.CustomAction;
import player.controls.StreamChangeListener;
import app.player.place.PlaceView;

import jm.l_2;

import km.k_2;

import yl.n_2;

/**
 * Per-listener step for notifyOf. It forwards the captured custom action and place view to each
 * StreamChangeListener through onTrackChanged.
 */
public final class CustomActionNotifier extends k_2 implements l_2 {
    public final CustomAction $customAction;
    public final PlaceView $placeView;

    public CustomActionNotifier(CustomAction customAction, PlaceView placeView) {
        super(1);
        this.$customAction = customAction;
        this.$placeView = placeView;
    }

    @Override
    public Object invoke(Object obj) {
        StreamChangeListener streamChangeListener = (StreamChangeListener) obj;
        e_2.k(streamChangeListener, "$this$notifyOf");
        streamChangeListener.onTrackChanged(this.$customAction, this.$placeView);
        return n_2.a;
    }
}
