package player.controls;

import actions.CustomAction;

import places.PlaceView;

public interface StreamChangeListener {

    void onTrackChanged(CustomAction customAction, PlaceView playbackStreamSettings);
}
