/*
 * Reacts to system audio focus changes on behalf of an AudioFocusController, reading and writing
 * its host, volume, hasFocus and resumeAfterLoss fields directly.
 */
package app.audiofocus;

import kotlin.jvm.internal.Intrinsics;

import android.media.AudioManager;

import ads.player.AbstractWinkPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class AudioFocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {
	public final AudioFocusController owner;

	public AudioFocusChangeHandler(AudioFocusController audioFocusController) {
		this.owner = audioFocusController;
	}

	@Override // android.media.AudioManager.OnAudioFocusChangeListener
	public final void onAudioFocusChange(int i) {
		AudioFocusController this_ = this.owner;
		Intrinsics.checkNotNullParameter(this_, "this$0");
		// A transient loss pauses the player but keeps focus. It records in resumeAfterLoss
		// whether the player was playing, so a later gain can restart it.
		if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			SimpleExoPlayer player = this_.host;
			if (player != null) {
				this_.resumeAfterLoss = player.getPlayWhenReady();
				this_.volume = player.getVolume();
				player.setPlayWhenReady(false);
			}
		} else if (i == AudioManager.AUDIOFOCUS_LOSS) {
			// A permanent loss never resumes. It clears the resume flag, pauses, and gives focus
			// up, which also clears hasFocus.
			this_.resumeAfterLoss = false;
			SimpleExoPlayer player2 = this_.host;
			if (player2 != null) {
				this_.volume = player2.getVolume();
				player2.setPlayWhenReady(false);
			}
			this_.abandonFocus();
		} else if (i == AudioManager.AUDIOFOCUS_GAIN && this_.hasFocus && this_.resumeAfterLoss) {
			// Regaining focus resumes only after a transient loss that interrupted playback, and
			// it restores the stored volume; any other change code does nothing.
			this_.resumeAfterLoss = false;
			AbstractWinkPlayer host = this_.host;
			if (host != null) {
				host.setPlayWhenReady(true);
				host.setVolume(this_.volume);
			}
		}
	}
}
