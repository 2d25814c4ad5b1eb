package app.audiofocus;

import ads.player.AbstractVideoPlayer;

/**
 * Binds a focus policy to one player and unbinds it later.
 */
public interface FocusAttachable {
	void attach(AbstractVideoPlayer player);

	void detach();
}
