/*
 * Callback that receives a custom action and a place view; the custom-actions listener set holds
 * these.
 */
package player.controls;

import playeractions.CustomAction;

import places.PlaceView;

public interface StreamChangeListener {

    void onTrackChanged(CustomAction customAction, PlaceView playbackStreamSettings);
}
