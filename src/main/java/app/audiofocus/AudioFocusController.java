/*
 * Keeps audio focus in step with one attached player. Player state and volume callbacks run
 * updateFocus. It requests focus while the player should play audibly and is buffering or ready,
 * and releases it otherwise, unless a transient loss paused playback. AudioFocusChangeHandler
 * writes resumeAfterLoss and volume back here when the system changes focus. Without a host,
 * updateFocus does nothing.
 */
package app.audiofocus;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import ads.player.AbstractWinkPlayer;

import app.error3.VolumeListener;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class AudioFocusController implements Player.EventListener, FocusAttachable, VolumeListener {
	public final AudioManager audioManager;
	public AbstractWinkPlayer host;
	public boolean resumeAfterLoss;
	public AudioFocusRequest focusRequest;
	public boolean hasFocus;
	/**
	 * Last known player volume, saved on focus loss or volume change and reapplied when focus
	 * returns after a transient loss.
	 */
	public float volume;
	public final AudioManager.OnAudioFocusChangeListener focusListener;

	public AudioFocusController(AudioManager audioManager) {
		this.audioManager = audioManager;
		// Starts false, so a pause before any focus loss abandons the request instead of keeping
		// it.
		this.resumeAfterLoss = false;
		this.focusListener = new AudioFocusChangeHandler(this);
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		updateFocus();
	}

	public final void updateFocus() {
		AbstractWinkPlayer host = this.host;
		if (host != null) {
			if (host.getPlayWhenReady() && host.getVolume() > 0.0f) {
				int p = host.getPlaybackState();
				// 2 and 3 are ExoPlayer's buffering and ready states; idle or ended playback
				// releases focus.
				if (p == 2 || p == 3) {
					if (!this.hasFocus) {
						int e;
						// API 26 and later need an AudioFocusRequest, kept in focusRequest so
						// abandonFocus releases that same request; older versions request by
						// listener on the music stream.
						if (Build.VERSION.SDK_INT >= 26) {
							AudioAttributes build = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build();
							AudioFocusRequest build2 = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(build).setOnAudioFocusChangeListener(this.focusListener).build();
							this.focusRequest = build2;
							e = this.audioManager.requestAudioFocus(build2);
						} else {
							e = this.audioManager.requestAudioFocus(this.focusListener, 3, AudioManager.AUDIOFOCUS_GAIN);
						}
						if (e == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
							timber.log.Timber.Forest.w("Request audio focus return AUDIOFOCUS_REQUEST_FAILED!");
						}
						// hasFocus becomes true whatever the result, so a refused request is only
						// logged and is not repeated until abandonFocus clears the flag.
						this.hasFocus = true;
					}
				} else {
					abandonFocus();
				}
			} else if (!this.resumeAfterLoss) {
				// paused by a transient focus loss: keep the request so playback can resume on regain
				abandonFocus();
			}
		}
	}

	/**
	 * Releases focus by the same route it was requested and always clears hasFocus; on API 26+
	 * nothing is sent if no request was built.
	 */
	public final void abandonFocus() {
		if (Build.VERSION.SDK_INT >= 26) {
			AudioFocusRequest audioFocusRequest = this.focusRequest;
			if (audioFocusRequest != null) {
				this.audioManager.abandonAudioFocusRequest(audioFocusRequest);
			}
		} else {
			this.audioManager.abandonAudioFocus(this.focusListener);
		}
		this.hasFocus = false;
	}

	@Override
	public void onPlayerError(PlaybackException error) {
		Intrinsics.checkNotNullParameter(error, "error");
		abandonFocus();
	}

	// app.audiofocus.FocusAttachable
	@Override
	public void attach(AbstractWinkPlayer host) {
		this.host = host;
		host.addListener(this);
		host.getVolumeListeners().add(this);
	}

	// app.audiofocus.FocusAttachable
	@Override
	public void detach() {
		abandonFocus();
		AbstractWinkPlayer host = this.host;
		if (host != null) {
			host.removeListener(this);
			host.getVolumeListeners().remove(this);
		}
		this.host = null;
	}

	@Override
	public void onVolumeChanged(float value) {
		// updateFocus checks the player's own volume, so a change to 0 releases focus unless a
		// transient loss paused playback.
		this.volume = value;
		updateFocus();
	}
}
