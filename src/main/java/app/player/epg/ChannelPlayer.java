/*
 * Contract for a player of live channels that also reports position and playback state. A channel
 * is started together with its programme, a callback to run after prepare, ad data and a
 * start-from-beginning flag. Lifecycle hooks and access to the current channel complete it.
 */
package app.player.epg;

import ads.AliveAdsProvider;
import app.analytic.data.PlaybackStateProvider;
import app.analytic.data.PositionProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;

public interface ChannelPlayer extends PositionProvider, PlaybackStateProvider {

    boolean hasChannel();

    void startChannel(Channel channel, Epg epg,
                      Function1<? super ChannelPlayer, Unit> doAfterPrepared,
                      AliveAdsProvider.AliveAdsHolder adsData,
                      boolean startFromBeginning);

    String getChannelName();

    boolean canPlay();

    void onResume();

    void pause();

    void onPause();

    void onDestroy();

    void clearListener();

    void setOnPrepared(Function1<? super ChannelPlayer, Unit> callback);

    <R> void withChannel(Function1<? super Channel, ? extends R> action);

    String getSessionId();

    public static final class ChannelPlayerDefaults {

        /**
         * Fills omitted arguments from a bit mask: bit 4 swaps doAfterPrepare for
         * NoopPlayerViewAction, bit 8 swaps adsData for a new AliveAdsHolder(null, null, false,
         * 7), and bit 0x10 forces startFromBeginning to false. E.g. mask 0x0C uses both
         * replacements but keeps the caller's startFromBeginning. The last parameter is ignored.
         */
        public static void startChannelWithDefaults(
            ChannelPlayer view, Channel channel, Epg epg, Function1 doAfterPrepare,
            AliveAdsProvider.AliveAdsHolder adsData, boolean startFromBeginning,
            int mask, Object empty) {
            view.startChannel(
                channel, epg,
                ((mask & 4) != 0) ? NoopPlayerViewAction.INSTANCE : doAfterPrepare,
                ((mask & 8) != 0) ? new AliveAdsProvider.AliveAdsHolder(null, null, false, 7) : adsData,
                ((mask & 0x10) != 0) ? false : startFromBeginning
            );
        }
    }
}
