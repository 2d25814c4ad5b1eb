/*
 * Receives a submitted list of PlaybackConfig items through one method.
 */
package collection.callbacks;

import ads.player.PlaybackConfig;

import java.util.List;

public interface ItemsCallback {
    void submitItems(List<? extends PlaybackConfig> items);
}
