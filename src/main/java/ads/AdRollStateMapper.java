/*
 * Turns the loaded SystemInfo into the live-channel ad holder. One AliveAdsVmapBuilder is built
 * from the system info and the stored repository, URL, profile, channel and EPG. It is then asked
 * for a start-roll VMAP and, on a channel switch, a switch-roll VMAP.
 */
package ads;

import java.util.List;

import app.util4.Optional;

import io.reactivex.functions.Function;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.SystemInfo;

public final class AdRollStateMapper implements Function {
    public final Channel channel;
    public final boolean isChannelSwitch;
    public final MediaPosition mediaPosition;
    public final AdvertisingRepository repository;
    public final String url;
    public final Optional currentProfile;
    public final Epg epg;

    public AdRollStateMapper(Channel channel, boolean isChannelSwitch, MediaPosition mediaPosition, AdvertisingRepository repository, String url, Optional currentProfile, Epg epg) {
        this.channel = channel;
        this.isChannelSwitch = isChannelSwitch;
        this.mediaPosition = mediaPosition;
        this.repository = repository;
        this.url = url;
        this.currentProfile = currentProfile;
        this.epg = epg;
    }

    @Override
    public final Object apply(Object obj) {
        SystemInfo systemInfo = (SystemInfo) obj;
        AliveAdsVmapBuilder aliveAdsVmapBuilder = new AliveAdsVmapBuilder(systemInfo, repository, url, currentProfile, channel, epg);
        List<String> advertisingPlaceType = channel.getAdvertisingPlaceType();
        // A start-roll that the channel does not list gives an empty string, but a missing
        // switch-roll gives null. For example, a startroll-only channel yields the built VMAP and
        // null.
        String startroll = advertisingPlaceType != null && advertisingPlaceType.contains("startroll")
                ? (String) aliveAdsVmapBuilder.invoke("startroll") : "";
        List<String> advertisingPlaceType2 = channel.getAdvertisingPlaceType();
        String switchroll = advertisingPlaceType2 != null && advertisingPlaceType2.contains("switchroll") && isChannelSwitch
                ? (String) aliveAdsVmapBuilder.invoke("switchroll") : null;
        // The last argument is true only when no media position was given.
        return new AliveAdsProvider.AliveAdsHolder(startroll, switchroll, mediaPosition == null);
    }
}
