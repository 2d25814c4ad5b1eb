/*
 * Builds a player for a content item, failing with RecoverableException.
 */
package ads.player;

import app.error3.RecoverableException;

import content.AdsListener;

public interface PlayerFactory {
   AbstractWinkPlayer createPlayer(AdsListener contentInfo, boolean withLoader) throws RecoverableException;
}
