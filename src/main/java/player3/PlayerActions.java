/*
 * Actions the gestures trigger; GestureController passes tapCount - 1 as accumulationLevel and the
 * raw scroll distance as dy.
 */
package player3;

public interface PlayerActions {
    public void togglePlayPause();
    public void seekForward(int accumulationLevel);

    public void seekBackward(int accumulationLevel);

    public void stepForward(int accumulationLevel);

    public void stepBack(int accumulationLevel);

    public void adjustBrightness(float dy);

    public void adjustVolume(float dy);
}
