/*
 * Drives a leanback transport row for a player that switches between ads and content. It builds
 * the row and its presenter, fills the primary action slots for the current speed, and moves the
 * row's views between ad mode and content mode. The view methods reach row views through target
 * fields of the presenter, cast to listener objects that hold the row ViewHolder, and they skip
 * their view work while the matching target is null. Speed lives in playbackSpeed and changes
 * through onKey and handleActionClick; those changes re-apply the action row and queue a delayed
 * message on the shared static handler, whose handling re-reads the player's speed through
 * refreshPlaybackState. Subclasses supply title, duration, position, speed and enabled action ids,
 * and react through the empty hooks. initGlue must run before methods that dereference controller;
 * PlaybackPresenter.attachHost runs it when the row or its presenter is missing.
 */
package app.playback.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.leanback.widget.CustomSeekBar;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnActionClickedListener;
import androidx.leanback.widget.PlayingStatePlayPauseAction;
import androidx.leanback.widget.SparseArrayObjectAdapter;
import androidx.leanback.widget.PlaybackBarHook;
import androidx.leanback.widget.TransportControlsRow;
import androidx.leanback.widget.LiveStreamAction;
import androidx.leanback.widget.RestartStreamAction;
import androidx.leanback.widget.TransportControlsRunnable;
import androidx.leanback.widget.NextItemAction;
import androidx.leanback.widget.PreviousItemAction;
import androidx.leanback.widget.PlaybackTransportRowPresenter;
import androidx.leanback.widget.PlaybackTransportRowPresenter.b;
import androidx.leanback.widget.PlaybackTransportRowPresenter.d;
import androidx.leanback.widget.PlaybackTransportRowPresenter.e;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import compat.ResourceColors;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_ui.AdActionTvFrameLayout;
import task.ProgressHelper;
import app.ui.click.ViewExtensionsKt;

public abstract class AdPlaybackControls extends PlaybackHost implements OnActionClickedListener, View.OnKeyListener, PlaybackTransportRowPresenter.m_2, PlaybackTransportRowPresenter.ProgressCallback {

    /**
     * Messages with HIDE_MSG_ID carry an instance's selfRef. If that instance has been garbage
     * collected, get() returns null and the message is dropped; otherwise handling re-reads the
     * player state through refreshPlaybackState.
     */
    public static class HideControlsHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_MSG_ID) {
                WeakReference<AdPlaybackControls> controls = (WeakReference<AdPlaybackControls>) msg.obj;
                AdPlaybackControls callback = controls.get();
                if (callback != null) {
                    callback.refreshPlaybackState();
                }
            }
        }
    }

    /**
     * One static handler serves every instance. hasMessages and removeMessages are always called
     * with selfRef as the object, and Handler matches that object by identity, so one instance
     * does not cancel another's queued refresh.
     */
    public static final Handler hideHandler = new HideControlsHandler();

    /**
     * Must hold one to five entries, as the constructor checks. Only its length is read: it caps
     * how far handleActionClick steps playbackSpeed above 10.
     */
    public final int[] fastForwardSpeeds;
    public final int[] rewindSpeeds;

    /**
     * 0 after a pause, 1 at normal play, 10 upward for the fast-forward steps and -10 downward for
     * rewind. refreshPlaybackState overwrites it with getPlaybackSpeed(), and onKey resets any
     * value at or beyond plus or minus 10 back to 1.
     */
    public int playbackSpeed = 1;

    public boolean adVisible = true;
    /**
     * This flag and the next three are ANDed with isFastForwardEnabled() to set the selected state
     * of their matching actions each time applyPlaybackMode runs.
     */
    public boolean skipNextEnabled = true;
    public boolean fastForwardEnabledFlag = true;
    public boolean rewindEnabledFlag = true;
    public boolean skipPreviousEnabled = true;
    public boolean seekEnabled = false;
    /**
     * Created by initGlue, which stores a SparseArrayObjectAdapter keyed by action id in its f and
     * an ArrayObjectAdapter in its g. applyPlaybackMode and onKey cast f back to
     * SparseArrayObjectAdapter.
     */
    public TransportControlsRow playbackRowsAdapter;
    /**
     * Built by initGlue. Most view methods dereference it without a null check, so they need
     * initGlue to have run first; showMessage and setSubtitleVisible return early when it is null.
     */
    public PlaybackTransportRowPresenter controller;
    /**
     * restorePlaceholder hands this field and playbackBar to controller each time the row view
     * attaches to a window. A value assigned later therefore reaches controller at the next
     * attach.
     */
    public ProgressHelper progressHelper;
    public PlaybackBarHook playbackBar;
    public List<androidx.leanback.widget.Action> actionList = new ArrayList<>();
    /**
     * Any value other than CONTENT_RESUME_REQUESTED makes isActionEnabled false for every id, so
     * the next applyPlaybackMode clears all five primary action slots.
     */
    public AdEvent.AdEventType adEventType = AdEvent.AdEventType.CONTENT_RESUME_REQUESTED;
    /**
     * showMessage sets this even when no view can take it yet, and restorePlaceholder reapplies it
     * on each attach, so the placeholder survives a recreated row view.
     */
    public String placeholderImageUrl = null;

    /**
     * applyPlaybackMode replaces playPauseAction with a new instance on every call where id 100 is
     * enabled. The four actions below are created once and then reused. Each field is set to null
     * when its id is disabled, and handleActionClick compares clicked actions against these fields
     * by identity.
     */
    public PlayingStatePlayPauseAction playPauseAction;
    public PreviousItemAction fastForwardAction;
    public RestartStreamAction rewindAction;
    public NextItemAction skipNextAction;
    public LiveStreamAction skipPreviousAction;
    public boolean controlsVisible = false;

    /**
     * Throws IllegalStateException for an empty array or one with more than five entries.
     */
    public AdPlaybackControls(Context context, int[] fastForwardSpeeds) {
        super(context);

        if (fastForwardSpeeds.length == 0 || fastForwardSpeeds.length > 5) {
            throw new IllegalStateException("invalid fastForwardSpeeds array size");
        }
        this.fastForwardSpeeds = fastForwardSpeeds;

        if (fastForwardSpeeds.length == 0 || fastForwardSpeeds.length > 5) {
            throw new IllegalStateException("invalid rewindSpeeds array size");
        }
        this.rewindSpeeds = fastForwardSpeeds;
    }

    /**
     * Stores the URL before the null checks, so a call made before initGlue, or before the row
     * view exists, is not lost.
     */
    public void showMessage(String url) {
        placeholderImageUrl = url;
        if(controller == null) return;
        PlaybackTransportRowPresenter.AdViewsTarget focusListener = controller.E;
        if(focusListener != null) {
            ((PlaybackTransportRowPresenter.d) focusListener).val$a.Q.setPlaceHolderImage(url);
        }
    }

    /**
     * Switches the row into ad mode: the seek bar stops taking focus, and the ad layout shows its
     * count placeholder with the skip action hidden. holder.v shows ad_count text only when
     * adCount is above 1. For adIndex 2 and adCount 3 it formats ad_count with 2 and 3; for
     * adCount 1, holder.v is GONE whatever adIndex is. adCountVisible drives holder.R the same way
     * setAdCountVisible does.
     */
    public void showAdInfo(int adIndex, int adCount, boolean adCountVisible) {
        PlaybackTransportRowPresenter.AdViewsTarget focusListener = controller.E;
        if(focusListener != null) {
            PlaybackTransportRowPresenter.d callback = (PlaybackTransportRowPresenter.d) focusListener;
            PlaybackTransportRowPresenter.ViewHolder holder = callback.val$a;
            CustomSeekBar seekBar = holder.z;
            seekBar.r = true;
            seekBar.setFocusable(false);
            AdActionTvFrameLayout adLayout = holder.Q;
            ViewExtensionsKt.show(adLayout);
            View adCountView = adLayout.countPlaceHolder;
            ViewExtensionsKt.show(adCountView);
            View skipAdView = adLayout.skipAction;
            ViewExtensionsKt.hide(skipAdView);
            if (adCount > 1) {
                holder.v.setVisibility(View.VISIBLE);
                holder.v.setText(holder.view.getContext().getString(R.string.ad_count, Integer.valueOf(adIndex), Integer.valueOf(adCount)));
            } else {
                holder.v.setVisibility(View.GONE);
            }
            if (adCountVisible) {
                holder.R.setVisibility(View.VISIBLE);
            } else {
                holder.R.setVisibility(View.GONE);
            }
            callback.val$b.run();
        }
    }

    /**
     * Reverses showAdInfo. It first re-applies the action row for the stored playbackSpeed, and
     * that step runs even when no row view is bound.
     */
    public void showContent() {
        applyPlaybackMode(playbackSpeed);
        PlaybackTransportRowPresenter.AdViewsTarget focusListener = controller.E;
        if(focusListener != null) {
            PlaybackTransportRowPresenter.d callback = (PlaybackTransportRowPresenter.d) focusListener;
            PlaybackTransportRowPresenter.ViewHolder holder = callback.val$a;
            CustomSeekBar seekBar = holder.z;
            seekBar.r = false;
            seekBar.setFocusable(true);
            FrameLayout adLayout = holder.Q;
            ViewExtensionsKt.hide(adLayout);
            // focusSkipAction makes the ad layout focusable, so it is made unfocusable again here
            // to keep focus off the hidden layout.
            adLayout.setFocusable(false);
            adLayout.setFocusableInTouchMode(false);
            holder.R.setVisibility(View.GONE);
            holder.v.setVisibility(View.GONE);
            // View.post queues the runnable on the UI message loop, so it runs after the
            // visibility changes above rather than inline.
            holder.s.post(new TransportControlsRunnable(holder, 1));
            callback.val$b.run();
        }
    }

    public void setAdCountVisible(boolean isVisible) {
        PlaybackTransportRowPresenter.AdViewsTarget focusListener = controller.E;
        if(focusListener != null) {
            PlaybackTransportRowPresenter.ViewHolder holder = ((PlaybackTransportRowPresenter.d) focusListener).val$a;
            if (isVisible) {
                holder.R.setVisibility(View.VISIBLE);
            } else {
                holder.R.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hook called from onBindRowViewHolder right after the row's key listener is set to this
     * instance.
     */
    public void onEnterActive() {

    }

    /**
     * Formats ad_skip_after_count with the given number into the ad layout's countView.
     */
    public void setSkipCountdown(int skipCountdown) {
        PlaybackTransportRowPresenter.AdViewsTarget focusListener = controller.E;
        if(focusListener != null) {
            AdActionTvFrameLayout adLayout = ((PlaybackTransportRowPresenter.d) focusListener).val$a.Q;
            adLayout.countView.setText(adLayout.getContext().getString(R.string.ad_skip_after_count, Integer.valueOf(skipCountdown)));
        }
    }

    /**
     * Builds the row model and its presenter in a fixed order. Both action adapters are attached
     * before refreshProgressRow and refreshPlaybackState run, because applyPlaybackMode casts the
     * row's f adapter and updateProgress writes to the row. controller is still null during those
     * refreshes; setSubtitleVisible tolerates that by returning early. Calling initGlue again
     * replaces the row and presenter with fresh ones.
     */
    public void initGlue() {

        playbackRowsAdapter = new TransportControlsRow(this);

        androidx.leanback.widget.ControlButtonPresenterSelector classPresenterSelector = new androidx.leanback.widget.ControlButtonPresenterSelector();
        SparseArrayObjectAdapter controlsRow = new SparseArrayObjectAdapter(classPresenterSelector);
        playbackRowsAdapter.f = controlsRow;

        androidx.leanback.widget.ControlButtonPresenterSelector secondaryPresenterSelector = new androidx.leanback.widget.ControlButtonPresenterSelector();
        androidx.leanback.widget.ArrayObjectAdapter secondaryActionsAdapter = new androidx.leanback.widget.ArrayObjectAdapter(secondaryPresenterSelector);
        playbackRowsAdapter.g = secondaryActionsAdapter;

        refreshProgressRow();
        // Drops any refresh still queued for this instance before the mode is applied directly
        // below.
        hideHandler.removeMessages(HIDE_MSG_ID, selfRef);
        refreshPlaybackState();

        // The bound item is cast to AdPlaybackControls, so the description must be bound with this
        // glue object; any other item throws ClassCastException.
        androidx.leanback.widget.PlaybackDescriptionPresenter rowPresenterSelector = new androidx.leanback.widget.PlaybackDescriptionPresenter() {
            @Override
            protected void onBindDescription(androidx.leanback.widget.PlaybackDescriptionPresenter.ViewHolder vh, Object item) {
                AdPlaybackControls glue = (AdPlaybackControls) item;
                vh.getTitle().setText(glue.getTitle());
                vh.getSubtitle().setText(glue.getSubtitle());
                vh.getBody().setText(glue.getSecondaryText());
            }
        };

        controller = new PlaybackTransportRowPresenter(rowPresenterSelector) {
            @Override
            public void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {
                super.onUnbindRowViewHolder(vh);
                // Clears the listener on unbind so a recycled row view stops forwarding keys to
                // this instance.
                vh.setOnKeyListener(null);
            }

            @Override
            public void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
                super.onRowViewAttachedToWindow(vh);
                // Attaching restores state that a recreated row view would otherwise lack.
                AdPlaybackControls.this.restorePlaceholder();
            }

            @Override
            public void onRowViewDetachedFromWindow(RowPresenter.ViewHolder vh) {
                super.onRowViewDetachedFromWindow(vh);
                AdPlaybackControls.this.onGlueDetached();
            }

            @Override
            public void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object selectedItem) {
                super.onBindRowViewHolder(vh, selectedItem);
                AdPlaybackControls controls = AdPlaybackControls.this;
                vh.setOnKeyListener(controls);
                controls.onEnterActive();
            }
        };

        // PlaybackPresenter.attachHost sets these two fields back to null when this host is
        // replaced.
        controller.t = this;
        controller.u = this;
    }

    /**
     * Reapplies placeholderImageUrl when the ad views target exists. It pushes progressHelper and
     * playbackBar to controller whether or not that target exists.
     */
    public void restorePlaceholder() {
        PlaybackTransportRowPresenter.AdViewsTarget focusListener = controller.E;
        if (focusListener != null) {
            ((PlaybackTransportRowPresenter.d) focusListener).val$a.Q.setPlaceHolderImage(placeholderImageUrl);
        }

        controller.r = progressHelper;
        controller.s = playbackBar;
    }

    public void onGlueDetached() {

    }

    /**
     * Turns the ad layout into a focusable skip button: it gets the rounded dark selector
     * background, the count placeholder is swapped for the skip action, and focus moves to that
     * action.
     */
    public void focusSkipAction() {
        PlaybackTransportRowPresenter.AdViewsTarget focusListener = controller.E;
        if(focusListener != null) {
            PlaybackTransportRowPresenter.ViewHolder holder = ((PlaybackTransportRowPresenter.d) focusListener).val$a;
            AdActionTvFrameLayout adLayout = holder.Q;
            Context context = adLayout.getContext();
            Object lock = ResourceColors.lock;
            adLayout.setBackground(ResourceColors.ResourceLoader.getDrawable(context, R.drawable.uikit_button_selector_rounded_dark_tv));
            adLayout.setFocusable(true);
            View adCountView = adLayout.countPlaceHolder;
            ViewExtensionsKt.hide(adCountView);
            View skipAdView = adLayout.skipAction;
            ViewExtensionsKt.show(skipAdView);
            adLayout.skipAction.requestFocus();
            // holder.S is set here and not cleared in this class, so holder.R is hidden only on
            // the first call.
            if (!holder.S) {
                holder.S = true;
                holder.R.setVisibility(View.GONE);
            }
        }
    }

    /**
     * GONE takes the ad layout out of the layout pass, unlike INVISIBLE.
     */
    public void setLayoutVisible(boolean isVisible) {
        PlaybackTransportRowPresenter.AdViewsTarget focusListener = controller.E;
        if(focusListener != null) {
            PlaybackTransportRowPresenter.ViewHolder holder = ((PlaybackTransportRowPresenter.d) focusListener).val$a;
            if (isVisible) {
                holder.Q.setVisibility(View.VISIBLE);
            } else {
                holder.Q.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when a channel is present. With no refresh queued it refreshes at once. With one
     * queued it cancels it, then either re-queues it for HIDE_DELAY_MS when the player's speed
     * differs from the stored playbackSpeed, or refreshes now when they match. For example, a
     * stored speed of 10 with the player reporting 1 re-queues the refresh.
     */
    public void toggleControlsVisibility() {
        if (!hasChannel()) {
            return;
        }

        boolean schedule = !hideHandler.hasMessages(HIDE_MSG_ID, selfRef);

        if (!schedule) {
            hideHandler.removeMessages(HIDE_MSG_ID, selfRef);

            if (getPlaybackSpeed() != playbackSpeed) {
                hideHandler.sendMessageDelayed(hideHandler.obtainMessage(HIDE_MSG_ID, selfRef), HIDE_DELAY_MS);
            } else {
                refreshPlaybackState();
            }
        } else {
            refreshPlaybackState();
        }
    }

    public void onControlsUpdated() {

    }

    /**
     * Hook; returning false stops updateProgress from pushing the position into the row.
     */
    public boolean isRewindEnabled() {
        return true;
    }

    /**
     * Scales position by holder.A onto the seek bar's int range: 30000 over 60000 gives 0.5 times
     * 2147483647, about 1073741823. If holder.A is zero, a positive position gives infinity, which
     * the int cast clamps to Integer.MAX_VALUE; a zero position gives NaN, which casts to 0.
     */
    public void setBufferedPosition(long position) {
        PlaybackTransportRowPresenter.ProgressViewsTarget seekListener = controller.B;
        if (seekListener != null) {
            PlaybackTransportRowPresenter.ViewHolder holder = ((PlaybackTransportRowPresenter.b) seekListener).val$a;
            // the seek bar works on the whole int range
            double progress = (double) position / holder.A * 2.147483647E09;
            holder.z.setSecondaryProgress((int) progress);
        }
    }

    /**
     * Hook that receives each new playbackSpeed set by onKey and handleActionClick; resetSpeed
     * also calls it with 1.
     */
    public void onSpeedChanged(int speed) {

    }

    /**
     * Example of the clamp: holder.E is 100 wide (half 50) and the seek bar is 1000 wide. A knob
     * at 30 puts holder.E at x 0. A knob at 980 puts it at x 900, because 980 plus 50 reaches
     * 1000. A knob at 500 centres it at x 450.
     */
    public void setCurrentTime(String timeFormatted) {
        PlaybackTransportRowPresenter.ProgressViewsTarget seekListener = controller.B;
        if (seekListener != null) {
            PlaybackTransportRowPresenter.b callback = (PlaybackTransportRowPresenter.b) seekListener;
            callback.val$a.w.setText(timeFormatted);
            PlaybackTransportRowPresenter.ViewHolder holder = callback.val$a;
            int halfWidth = holder.E.getWidth() / 2;
            // keep the time label inside the seek bar bounds
            if (holder.z.getKnobPosition() <= halfWidth) {
                holder.E.setX(0.0F);
            } else if (holder.z.getKnobPosition() + halfWidth >= holder.z.getWidth()) {
                holder.E.setX(holder.z.getWidth() - holder.E.getWidth());
            } else {
                holder.E.setX(holder.z.getKnobPosition() - halfWidth);
            }
        }
    }

    /**
     * Sets the bitmap as holder.K's background through target D, and does nothing while that
     * target is null.
     */
    public void setBackgroundImage(BitmapDrawable bitmapDrawable) {
        PlaybackTransportRowPresenter.ThumbPreviewImageTarget previewImageTarget = controller.D;
        if (previewImageTarget != null) {
            ((androidx.leanback.widget.TransportHolderListener) previewImageTarget).a.K.setBackground(bitmapDrawable);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps holder.y's space in the layout while the badge is hidden.
     */
    public void setBadgeText(String timeToLive, boolean isBadgeTimeToLiveVisible) {
        PlaybackTransportRowPresenter.TimeToLiveBadgeTarget badgeTarget = controller.y;
        if (badgeTarget != null) {
            PlaybackTransportRowPresenter.ViewHolder holder = ((androidx.leanback.widget.TransportHolderListener) badgeTarget).a;
            holder.y.setVisibility(isBadgeTimeToLiveVisible ? View.VISIBLE : View.INVISIBLE);
            holder.y.setText(timeToLive);
        }
    }

    /**
     * Clicks and onActionSelected both reach handleActionClick with a null event, which counts as
     * both a play key and a pause key.
     */
    @Override
    public void onActionClicked(androidx.leanback.widget.Action action) {
        onActionSelected(action);
    }

    public void onActionSelected(androidx.leanback.widget.Action action) {
        handleActionClick(action, null);
    }

    public void setDescription(String description) {
        PlaybackTransportRowPresenter.ProgressViewsTarget seekListener = controller.B;
        if (seekListener != null) {
            ((PlaybackTransportRowPresenter.b) seekListener).val$a.u.setText(description);
        }
    }

    public abstract CharSequence getSecondaryText();

    /**
     * Sets the icon, and starts the zoom-in animation only when holder.F is INVISIBLE. It then
     * re-posts the hide runnable to fire 2000 ms after the latest call, so repeated calls keep
     * pushing the hide back.
     */
    public void showPlayPauseIcon(Drawable iconDrawable) {
        PlaybackTransportRowPresenter.PlayPauseIconTarget handlerCallback = controller.w;
        if(handlerCallback != null) {
            androidx.leanback.widget.SharedArgsCallback callback = (androidx.leanback.widget.SharedArgsCallback) handlerCallback;
            PlaybackTransportRowPresenter.ViewHolder holder = (PlaybackTransportRowPresenter.ViewHolder) callback.c;
            Handler handler = (Handler) callback.d;
            Runnable hideRunnable = (Runnable) callback.e;
            holder.G.setImageDrawable(iconDrawable);
            if (holder.F.getVisibility() == View.INVISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(holder.view.getContext(),
                        R.anim.button_play_pause_zoom_in_animation);
                holder.F.startAnimation(animation);
            }
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 2000L);
        }
    }

    /**
     * Without a channel, the stored speed and the action row are left as they are.
     */
    public void refreshPlaybackState() {
        if (hasChannel()) {
            playbackSpeed = getPlaybackSpeed();

            applyPlaybackMode(playbackSpeed);
        }
    }

    /**
     * Rebuilds the five primary action slots, keyed by id: fastForwardAction at 101,
     * playPauseAction at 100, rewindAction at 102, skipNextAction at 103 and skipPreviousAction at
     * 104. Each slot is set or cleared by isActionEnabled. Mode 0 pushes the current position and
     * reports controls hidden; any other mode reports them shown.
     */
    public final void applyPlaybackMode(int playbackMode) {
        // controlsVisible is cleared before the adapter check, so it updates even before initGlue
        // has built the row.
        if (playbackMode <= 1) {
            controlsVisible = false;
        }

        if (playbackRowsAdapter == null) {
            return;
        }

        // Relies on initGlue having stored a SparseArrayObjectAdapter in f; any other adapter type
        // throws ClassCastException here.
        SparseArrayObjectAdapter controlsRow = (SparseArrayObjectAdapter) playbackRowsAdapter.f;

        if (isActionEnabled(101)) {
            if (fastForwardAction == null) {
                fastForwardAction = new PreviousItemAction(context);
            }
            // The selected state is recomputed on every call, even for a reused action.
            fastForwardAction.selected = fastForwardEnabledFlag && isFastForwardEnabled();
            controlsRow.set(101, fastForwardAction);
        } else {
            controlsRow.clear(101);
            fastForwardAction = null;
        }

        if (isActionEnabled(100)) {
            playPauseAction = new PlayingStatePlayPauseAction(context, false);
            controlsRow.set(100, playPauseAction);
        } else {
            controlsRow.clear(100);
            playPauseAction = null;
        }

        if (isActionEnabled(102)) {
            if (rewindAction == null) {
                rewindAction = new RestartStreamAction(context);
            }
            rewindAction.selected = rewindEnabledFlag && isFastForwardEnabled();
            controlsRow.set(102, rewindAction);
        } else {
            controlsRow.clear(102);
            rewindAction = null;
        }

        if (isActionEnabled(103)) {
            if (skipNextAction == null) {
                skipNextAction = new NextItemAction(context);
            }
            skipNextAction.selected = skipNextEnabled && isFastForwardEnabled();
            controlsRow.set(103, skipNextAction);
        } else {
            controlsRow.clear(103);
            skipNextAction = null;
        }

        if (isActionEnabled(104)) {
            if (skipPreviousAction == null) {
                skipPreviousAction = new LiveStreamAction(context);
            }
            skipPreviousAction.selected = skipPreviousEnabled && isFastForwardEnabled();
            controlsRow.set(104, skipPreviousAction);
        } else {
            controlsRow.clear(104);
            skipPreviousAction = null;
        }

        // controls visibility
        if (playbackMode == 0) {
            updateProgress();
            onControlsVisibilityChanged(false);
        } else {
            onControlsVisibilityChanged(true);
        }
        // Called on every mode change, so holder.E is left INVISIBLE after each one.
        setSubtitleVisible(false);

        // refresh button status
        androidx.leanback.widget.PlaybackControlsRow.MultiAction playPause = playPauseAction;
        if (playPause != null) {
            // Mode 0 selects index 0 and any other mode selects index 1. At speed 10, a play/pause
            // action showing index 0 is moved to 1 and the adapter is notified; an unchanged index
            // sends no notification.
            int index = playbackMode == 0 ? 0 : 1;
            if (playPause.getIndex() != index) {
                playPause.setIndex(index);
                // removeActionByValue only notifies a change at the action's slot, so the row
                // redraws the button with its new index.
                removeActionByValue(controlsRow, playPauseAction);
            }
        }

        // Hook called last, after all slots and the play/pause index are settled.
        onControlsUpdated();
    }

    public void onControlsVisibilityChanged(boolean isControlsVisible) {

    }

    /**
     * Hook ANDed into the selected state of the four actions other than play/pause.
     */
    public boolean isFastForwardEnabled() {
        return true;
    }

    /**
     * Calls getEnabledActionIds on each check, so applyPlaybackMode asks for the list five times.
     * A duplicated id is harmless because the loop returns on the first match.
     */
    public final boolean isActionEnabled(int actionId) {
        List<Integer> actions = Collections.emptyList();

        // actions are offered only while content is playing
        if (adEventType == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
            actions = getEnabledActionIds();
        }

        for (int action : actions) {
            if (actionId == action) {
                return true;
            }
        }

        return false;
    }


    /**
     * indexOf gives -1 when value is absent, and then nothing is notified. Nothing is removed from
     * the adapter in either case.
     */
    public static void removeActionByValue(SparseArrayObjectAdapter controlsRow, Object value) {
        int index = controlsRow.indexOf(value);
        if (index >= 0) {
            controlsRow.notifyArrayItemRangeChanged(index, 1);
        }
    }

    /**
     * Forwards the row presenter's b callback to onSeekPreview; c and e below forward likewise to
     * onSeekCompleted and onDurationChanged.
     */
    @Override
    public void b(long position) {
        onSeekPreview(position);
    }

    @Override
    public void c(long position) {
        onSeekCompleted(position);
    }

    /**
     * Gated by isRewindEnabled. Passes getDisplayedPosition() to the row's e method, as
     * refreshProgressRow does.
     */
    public void updateProgress() {
        if (isRewindEnabled()) {
            int position = getDisplayedPosition();
            playbackRowsAdapter.e(position);
        }
    }

    public abstract int getDisplayedPosition();

    public void setCurrentTitle(String title) {
        controller.I(title, -1);
    }

    /**
     * With no channel, the row's position and duration are set to zero and its poster is cleared;
     * otherwise poster, duration and position come from the subclass. The presenter is told to
     * update only once one is attached through attachPresenter.
     */
    public void refreshProgressRow() {
        if (playbackRowsAdapter == null) {
            return;
        }

        if (!hasChannel()) {
            playbackRowsAdapter.e = null;
            playbackRowsAdapter.f(0L);
            playbackRowsAdapter.e(0L);
        } else {
            playbackRowsAdapter.e = getPosterDrawable();
            playbackRowsAdapter.f(getDisplayedDuration());
            playbackRowsAdapter.e(getDisplayedPosition());
        }

        if (presenter != null) {
            presenter.onUpdate();
        }
    }

    public abstract CharSequence getTitle();
    public abstract CharSequence getSubtitle();
    public abstract Drawable getPosterDrawable();
    public abstract int getDisplayedDuration();
    public abstract int getPlaybackSpeed();
    public abstract boolean hasChannel();

    /** Seek preview at position (ms); subclasses show it. */
    public void onSeekPreview(long position) {}

    /** A seek ended at position (ms). */
    public void onSeekCompleted(long position) {}

    /** The row reports a new duration or position (ms). */
    public void onDurationChanged(long position) {}

    /** True when the glue draws its own controls instead of the default ones. */
    public boolean hasCustomControls() {
        return false;
    }

    @Override
    public void e(long position) {
        onDurationChanged(position);
    }

    /**
     * Reports speed 1 to onSpeedChanged but leaves playbackSpeed unchanged.
     */
    public final void resetSpeed() {
        onSpeedChanged(1);
    }

    /**
     * Hides holder.L. When engineImg is non-null it shows holder.O with distributorName and the
     * bitmap; when it is null it hides holder.O.
     */
    public void setNextItemInfo(String distributorName, Bitmap engineImg, int poinIcon) {
        PlaybackTransportRowPresenter.TypedDispatcher unbindListener = controller.x;
        if (unbindListener != null) {
            PlaybackTransportRowPresenter.e callback = (PlaybackTransportRowPresenter.e) unbindListener;
            callback.val$a.L.setVisibility(View.GONE);
            if (engineImg != null) {
                callback.val$a.O.setVisibility(View.VISIBLE);
                callback.val$a.M.setText(distributorName);
                callback.val$a.N.setImageBitmap(engineImg);
            } else {
                callback.val$a.O.setVisibility(View.GONE);
            }
            // -1 means no icon, so G is not called.
            if (poinIcon != -1) {
                PlaybackTransportRowPresenter presenter = callback.this_0;
                PlaybackTransportRowPresenter.ViewHolder holder = callback.val$a;
                PlaybackTransportRowPresenter.G(presenter, holder.O, holder.H, poinIcon, true);
            }
        }
    }

    /**
     * Returned ids are matched against the slot ids 100 to 104, and are consulted only while
     * adEventType is CONTENT_RESUME_REQUESTED.
     */
    public abstract List<Integer> getEnabledActionIds();

    /**
     * Back, Escape and the four D-pad keys skip the action lookup and go to the speed reset below.
     * Any other key is matched against the primary actions, and returns true only when it hits one
     * of the allowed slots.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The break leaves the switch, not the method, so D-pad keys also reach the
                    // speed reset below.
                    break;
                default: {
                    TransportControlsRow row = playbackRowsAdapter;
                    ObjectAdapter primaryActions = row.f;
                    SparseArrayObjectAdapter controlsRow = (SparseArrayObjectAdapter) primaryActions;
                    if (controlsRow != primaryActions && controlsRow != row.g) {
                        throw new IllegalArgumentException("Invalid adapter");
                    }
                    androidx.leanback.widget.Action action = null;
                    // Takes the first action in adapter order whose respondsToKeyCode accepts the
                    // key.
                    for (int index = 0; index < controlsRow.size(); index++) {
                        androidx.leanback.widget.Action candidate = (androidx.leanback.widget.Action) controlsRow.get(index);
                        if (candidate.respondsToKeyCode(keyCode)) {
                            action = candidate;
                            break;
                        }
                    }
                    if (action != null && (action == controlsRow.lookup(100) || action == controlsRow.lookup(32)
                            || action == controlsRow.lookup(128) || action == controlsRow.lookup(101)
                            || action == controlsRow.lookup(103))) {
                        // Handles the press only on ACTION_DOWN but returns true for the matching
                        // ACTION_UP too, so neither half of the key reaches other handlers.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            handleActionClick(action, event);
                        }
                        return true;
                    }
                    return false;
                }
            }
        }

        // leaving fast forward or rewind returns to normal speed
        if (playbackSpeed >= 10 || playbackSpeed <= -10) {
            // Example: at speed 12, Back sets speed 1, reports it, restarts the timer and returns
            // true, so Back is consumed. A D-pad key does the same reset but returns false,
            // letting focus move. At normal speed nothing here runs and false is returned.
            playbackSpeed = 1;
            onSpeedChanged(1);
            resetHideTimer();
            return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
        }
        return false;
    }

    /**
     * Re-applies the action row for the stored speed, then replaces any queued refresh with one
     * due HIDE_DELAY_MS from now.
     */
    public final void resetHideTimer() {
        applyPlaybackMode(playbackSpeed);
        hideHandler.removeMessages(HIDE_MSG_ID, selfRef);
        hideHandler.sendMessageDelayed(hideHandler.obtainMessage(HIDE_MSG_ID, selfRef), HIDE_DELAY_MS);
    }

    /**
     * Dispatches by identity against the current action fields, and a null action steps
     * fast-forward. Returns true for every handled case, including a fast-forward request already
     * at the top step.
     */
    public boolean handleActionClick(androidx.leanback.widget.Action action, KeyEvent event) {
        if (action == playPauseAction) {
            boolean isPlayKey = event == null
                    || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY;
            boolean isPauseKey = event == null
                    || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE;
            // A null event counts as both keys, so a click pauses at speed 1 and resumes at any
            // other speed: from speed 10, a click goes back to 1, not to pause. MEDIA_PLAY resumes
            // only when speed is not 1, and MEDIA_PAUSE pauses whenever speed is not already 0.
            // Any other key code changes nothing but still restarts the timer.
            if (isPauseKey && (isPlayKey ? playbackSpeed == 1 : playbackSpeed != 0)) {
                playbackSpeed = 0;
                pause();
            } else if (isPlayKey && playbackSpeed != 1) {
                playbackSpeed = 1;
                onSpeedChanged(playbackSpeed);
            }
            resetHideTimer();
        } else if (action == skipNextAction) {
            // skipNextAction calls onSkipNext and fastForwardAction calls onSkipPrevious; neither
            // branch touches speed or the timer.
            onSkipNext();
        } else if (action == fastForwardAction) {
            onSkipPrevious();
        } else if (action == null) {
            // Steps playbackSpeed up to fastForwardSpeeds.length plus 9. With three speeds the
            // limit is 12: 1 goes to 10, then 11, then 12, and a further request leaves 12
            // unchanged. Any speed outside 10 to 13, including a rewind speed, jumps straight to
            // 10.
            if (playbackSpeed < fastForwardSpeeds.length - 1 + 10) {
                switch (playbackSpeed) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        playbackSpeed++;
                        break;
                    default:
                        playbackSpeed = 10;
                        break;
                }

                onSpeedChanged(playbackSpeed);
                resetHideTimer();
            }
        } else {
            // Any other non-null action is left unhandled and reported with false.
            if (action != null) {
                return false;
            }
            if (playbackSpeed > -(rewindSpeeds.length - 1 + 10)) {
                switch (playbackSpeed) {
                    case -13:
                    case -12:
                    case -11:
                    case -10:
                        playbackSpeed--;
                        break;
                    default:
                        playbackSpeed = -10;
                        break;
                }

                onSpeedChanged(playbackSpeed);
                resetHideTimer();
            }
        }

        return true;
    }

    /**
     * Replaces everything inside holder.I with container as its only child.
     */
    public void attachView(View container) {
        PlaybackTransportRowPresenter.ImageContainerTarget imageContainerTarget = controller.A;
        if (imageContainerTarget != null) {
            PlaybackTransportRowPresenter.ViewHolder holder = ((androidx.leanback.widget.TransportHolderListener) imageContainerTarget).a;
            holder.I.removeAllViews();
            holder.I.addView(container, 0);
        }
    }

    public int getDefaultSpeed() {
        return -1;
    }

    public void resetView() {
        controller.J();
    }

    /**
     * Delay in milliseconds before a queued refresh runs; showPlayPauseIcon uses its own 2000 ms
     * literal.
     */
    public static final int HIDE_DELAY_MS = 2000;
    public static final int HIDE_MSG_ID = 100;

    /**
     * Identity key for this instance's messages on the static handler. As a weak reference, it
     * lets the instance be collected while a message is still queued.
     */
    public final WeakReference<AdPlaybackControls> selfRef = new WeakReference<>(this);

    /**
     * Toggles holder.E between VISIBLE and INVISIBLE, so its layout space is kept. Returns early
     * while controller is null, as happens during initGlue.
     */
    public void setSubtitleVisible(boolean isVisible) {
        if(controller == null) return;
        PlaybackTransportRowPresenter.ThumbPreviewTarget thumbPreviewTarget = controller.v;
        if (thumbPreviewTarget != null) {
            PlaybackTransportRowPresenter.ViewHolder holder = ((androidx.leanback.widget.TransportHolderListener) thumbPreviewTarget).a;
            if (isVisible) {
                holder.E.setVisibility(View.VISIBLE);
            } else {
                holder.E.setVisibility(View.INVISIBLE);
            }
        }
    }
}
