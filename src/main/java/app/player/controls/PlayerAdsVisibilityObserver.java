/*
 * Reacts to a Boolean observable property by showing or hiding the PlayerView's playback buttons
 * around ad playback. Each change first turns off show-controller-on-touch. When the new value is
 * true and the playerProgress view is GONE, it sets the play/pause button's visibility from the ad
 * state and asks PlayerView to refresh the skip, live and replay buttons. In every other case it
 * chooses play/pause visibility by different rules and makes the skip, live and replay buttons
 * INVISIBLE.
 */
package app.player.controls;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import ru.rt.video.app.tw.R;
import ru.rt.video.player.ui.views.PlayerView;

public final class PlayerAdsVisibilityObserver extends kotlin.properties.ObservableProperty {
    public final PlayerView playerView;

    /**
     * obj2 becomes the property's initial value; afterChange runs only on later assignments.
     */
    public PlayerAdsVisibilityObserver(Object obj, Object obj2, PlayerView playerView) {
        super(obj2);
        this.playerView = playerView;
    }

    @Override
    public void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        // Unboxing means a null new value throws NullPointerException.
        boolean z = (Boolean) newValue;
        ((Boolean) oldValue).booleanValue();
        // i holds the visibility passed to setVisibility: 0 is View.VISIBLE, 8 is View.GONE, 4 is
        // View.INVISIBLE.
        int i = 0;
        this.playerView.setShouldShowControllerOnTouch(false);
        // This branch runs only when the new value is true and the playerProgress
        // loader is gone.
        if (z && this.playerView.findViewById(R.id.playerProgress).getVisibility() == View.GONE) {
            ImageView playPauseButtonFor = PlayerView.getPlayPauseButtonFor(this.playerView);
            if (playPauseButtonFor != null) {
                com.google.android.exoplayer2.BasePlayer player = this.playerView.getPlayer();
                // The button becomes GONE only while an ad plays and the last ad event is neither
                // CONTENT_RESUME_REQUESTED nor SKIPPED. With no player, or with the ad type
                // SKIPPED, it stays VISIBLE.
                if (player != null && player.isPlayingAd()) {
                    AdEvent.AdEventType adEventType = this.playerView.adEventType;
                    if (!(adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED || adEventType == AdEvent.AdEventType.SKIPPED)) {
                        i = 8;
                    }
                }
                playPauseButtonFor.setVisibility(i);
            }
            PlayerView.updateSkipButtons(this.playerView);
            PlayerView.updateLiveButton(this.playerView);
            PlayerView.updateReplayButton(this.playerView);
            return;
        }
        ImageView playPauseButtonFor2 = PlayerView.getPlayPauseButtonFor(this.playerView);
        if (playPauseButtonFor2 != null) {
            com.google.android.exoplayer2.BasePlayer player2 = this.playerView.getPlayer();
            // The button is INVISIBLE when there is no player, when an ad is playing, or when
            // content plays after CONTENT_RESUME_REQUESTED or SKIPPED. It stays VISIBLE only for
            // content after any other ad event.
            if (player2 != null && !player2.isPlayingAd()) {
                AdEvent.AdEventType adEventType2 = this.playerView.adEventType;
                if (adEventType2 == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED || adEventType2 == AdEvent.AdEventType.SKIPPED) {
                    i = 4;
                }
            } else {
                i = 4;
            }
            playPauseButtonFor2.setVisibility(i);
        }
        // These four buttons are hidden with INVISIBLE, which keeps their layout space; a null
        // lookup is skipped.
        ImageButton skipPrevButtonFor = PlayerView.getSkipPrevButtonFor(this.playerView);
        if (skipPrevButtonFor != null) {
            skipPrevButtonFor.setVisibility(View.INVISIBLE);
        }
        ImageButton skipNextButtonFor = PlayerView.getSkipNextButtonFor(this.playerView);
        if (skipNextButtonFor != null) {
            skipNextButtonFor.setVisibility(View.INVISIBLE);
        }
        ImageView liveButtonFor = PlayerView.getLiveButtonFor(this.playerView);
        if (liveButtonFor != null) {
            liveButtonFor.setVisibility(View.INVISIBLE);
        }
        ImageView replayButtonFor = PlayerView.getReplayButtonFor(this.playerView);
        if (replayButtonFor != null) {
            replayButtonFor.setVisibility(View.INVISIBLE);
        }
    }
}
