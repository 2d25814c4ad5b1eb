/*
 * Plays one channel on top of AdAwarePlaybackGlue. startPlayback builds a stream source from the
 * channel field and an offset, prepares it on the VideoPlayer service and attaches the player
 * view. It also registers a lazily made ad listener and, for a non-empty vmap, installs a
 * TypedDispatcher on the controls row. channel, epg and pendingCallback are shared state set from
 * outside; a callback given to setOnPrepared runs once at the next showContent and is then
 * cleared. Ad events reach handleAdEvent through PlayerEventListener and are then passed on to
 * dispatchAdEvent.
 */
package app.player.epg;

import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.PlaybackSupportFragmentGlueHost;
import androidx.leanback.widget.TypedDispatcher;
import androidx.leanback.widget.PlaybackTransportRowPresenter;
import app.analytic.data.TvWatchingTracker;
import app.error3.RecoverableException;
import logging.Logger2;
import content.AdsListener;
import app.player.core.PlayerApi;
import app.playback.AdAwarePlaybackGlue;
import app.playback.PlayerHost;
import app.playerview.PlayerDelegateHost;
import app.ui.support.AppSettings;
import app.util3.SharedUtilsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.player.service.AttachParams;
import ru.rt.video.player.service.PlayerUiMode;
import ru.rt.video.player.service.VideoPlayer;

public abstract class ChannelPlayerPresenter extends AdAwarePlaybackGlue implements ChannelPlayer {

    public static final int DEFAULT_STATE = 0;

    /**
     * The same host is handed to the superclass and returned by getViewMediator.
     */
    public final PlayerHost controller2;
    public Channel channel;
    public boolean autoPlay;
    public Function1<? super ChannelPlayer, Unit> pendingCallback;
    public Epg epg;
    /**
     * Built on the first getValue and then reused, so every player started by this presenter gets
     * the same listener instance.
     */
    public final Lazy adListener;
    /** Dispatcher of the ad markers on the controls row; set when a vmap is played. */
    public TypedDispatcher adsLoader2;

    public ChannelPlayerPresenter(final AppSettings appSettings, final PlaybackSupportFragment fragment, final PlaybackSupportFragmentGlueHost helper,
                                  final TvWatchingTracker tracker, final PlayerHost host) {
        super(fragment, host, appSettings);
        this.controller2 = host;
        this.setHost(helper);
        // The tracker is kept in the inherited playerControls field.
        this.playerControls = tracker;
        this.autoPlay = true;
        this.adListener = SharedUtilsKt.lazyUnsafe(
            new Function0() {
                public Object invoke() {
                    return new PlayerEventListener(ChannelPlayerPresenter.this);
                }
            }
        );
    }

    /**
     * Runs after the superclass has shown content. The field is cleared afterwards, so one
     * setOnPrepared call yields at most one invocation.
     */
    @Override
    public void showContent() {
        super.showContent();
        final Function1<? super ChannelPlayer, Unit> callback = pendingCallback;
        if (callback != null) {
            callback.invoke(this);
        }
        pendingCallback = null;
    }

    @Override
    public boolean hasChannel() {
        return channel != null;
    }

    @Override
    public <R> void withChannel(final Function1<? super Channel, ? extends R> action) {
        // The action runs only when a channel is set; its result is discarded either way.
        final Channel current = channel;
        if (current != null) {
            action.invoke(current);
        }
    }


    /**
     * True only when a service is bound and it returns a player.
     */
    public final boolean isServiceBound() {
        final VideoPlayer service = this.service;
        Object player;
        if (service == null) {
            player = null;
        } else {
            player = service.getPlayer();
        }
        return player != null;
    }

    /**
     * Requires a non-null service and vmap. The player is prepared, then the view attached, then
     * the ad listener added, and attachPlayer runs before the playback state is updated. Errors
     * are caught and logged, so the caller never sees them; a RecoverableException is also passed
     * to the view mediator.
     */
    public final void startPlayback(final VideoPlayer service, final long offset, final String vmap) {
        Intrinsics.checkNotNullParameter(service, "videoService");
        Intrinsics.checkNotNullParameter(vmap, "vmap");

        try {
            final PlayerApi player =
                VideoPlayer.DefaultImpls.prepareDefault$default(service, createMediaSource(channel, offset, vmap), null, true, 2, null);
            final PlayerDelegateHost attach = service.attach(
                new AttachParams(
                    this.getViewMediator().getPlayerContainer(),
                    PlayerUiMode.NONE, null,null,null,null, 60
                )
            );
            // The presenter receives this player's ad events through the shared listener.
            player.getEvents().adsListeners.add((PlayerEventListener) this.adListener.getValue());
            this.attachPlayer(player, attach);
            this.updatePlaybackState();
            // A registered adEventListener is told ads have finished once the new player is
            // attached.
            if (this.adEventListener != null) {
                adEventListener.onAdsFinished();
            }
            // An empty vmap installs no dispatcher and leaves adsLoader2 and the controls row as
            // they were.
            if (vmap.length() > 0) {
                final TypedDispatcher dispatcher = new TypedDispatcher((ChannelPlayerPresenter) this);
                adsLoader2 = dispatcher;
                final PlaybackTransportRowPresenter controlsPresenter = this.controller;
                // Without a controls presenter the dispatcher is still kept in adsLoader2.
                if (controlsPresenter != null) {
                    controlsPresenter.s = dispatcher;
                }
            }
        } catch (RecoverableException recoverableException) {
            Logger2.instance.error(recoverableException);
            this.getViewMediator().onAspectRatioChanged(recoverableException);
        } catch (Exception exception) {
            Logger2.instance.error(exception);
        }
    }

    /**
     * Throws a NullPointerException naming the channel and epg fields when the channel argument is
     * null. The offset in milliseconds becomes whole seconds rounded up and is appended as
     * ?offset=. E.g. 1500 ms gives ?offset=2, while 0 or -500 (which rounds to 0) leaves the
     * stream uri unchanged.
     */
    public final AdsListener createMediaSource(Channel channel, long offset, String vmap) {
        Intrinsics.checkNotNullParameter(vmap, "vmap");
        if (channel == null) {
            final StringBuilder sb = new StringBuilder("Cannot create media source uri for null data! Channel: ");
            sb.append(this.channel);
            sb.append(", epg: ");
            sb.append(epg);
            throw new NullPointerException(sb.toString());
        } else {
            final String streamUri = channel.getStreamUri();
            final int seconds = (int) Math.ceil((double)offset / 1000.0);
            final String uri;
            if (seconds != 0) {
                final StringBuilder sb = new StringBuilder();
                sb.append(streamUri);
                sb.append("?offset=");
                sb.append(seconds);
                uri = sb.toString();
            } else {
                uri = streamUri;
            }
            Logger2.instance.log("Preparing player for uri: " + uri + " offset = " + offset);
            return new AdsListener(
                uri,
                "channel", channel.getId(), null, null,
                channel.getName(), null, vmap,
                false
            );
        }
    }

    @Override
    public void onResume() {}

    @Override
    public boolean canPlay() {
        return isPlayingContent();
    }

    @Override
    public void setOnPrepared(Function1<? super ChannelPlayer, Unit> callback) {
        // Replaces any earlier pending callback, so only the latest one runs at the next
        // showContent.
        pendingCallback = callback;
    }

    @Override
    public void clearListener() {
        // Later startPlayback calls then skip the onAdsFinished notice.
        adEventListener = null;
    }

    @Override
    public PlayerHost getViewMediator() {
        return controller2;
    }

    /** Name of the channel being played; empty without one. */
    @Override
    public String getChannelName() { return channel != null ? channel.getName() : ""; }

    /** Master playlist of the played stream; HLS analytics send it beside the media playlist. */
    @Override
    public String getSessionId() { return getStreamUrl(); }

    /** Position in milliseconds of the played stream. */
    public void seekToPosition(int position) { seekPlayerTo(position); }

    /** Every ad event that reaches the glue, after it has been handled. */
    public void dispatchAdEvent(com.google.ads.interactivemedia.v3.api.AdEvent adEvent) {}

    /**
     * The superclass handles the event first; subclasses then see it through dispatchAdEvent.
     */
    @Override
    public void handleAdEvent(com.google.ads.interactivemedia.v3.api.AdEvent adEvent) { super.handleAdEvent(adEvent); dispatchAdEvent(adEvent); }
}
