/*
 * Lets a focus handler bind to one player and release it later.
 */
package app.audiofocus;

import ads.player.AbstractWinkPlayer;

public interface FocusAttachable {
	void attach(AbstractWinkPlayer player);

	void detach();
}
