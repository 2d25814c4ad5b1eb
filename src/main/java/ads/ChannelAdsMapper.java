/*
 * Continues loadAliveAds once the current profile arrives. apply takes that Optional, requests
 * system info from the repository's systemInfoSource and maps it through AdRollStateMapper,
 * passing every value held here plus the profile. It returns that Single, which is why
 * loadAliveAds uses it with flatMap.
 */
package ads;

import app.util4.Optional;

import io.reactivex.functions.Function;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaPosition;

public final class ChannelAdsMapper implements Function {
    public final AdvertisingRepository repository;
    public final Channel channel;
    public final boolean isChannelSwitch;
    public final MediaPosition mediaPosition;
    public final String url;
    public final Epg epg;

    public ChannelAdsMapper(AdvertisingRepository repository, Channel channel, boolean isChannelSwitch, MediaPosition mediaPosition, String url, Epg epg) {
        this.repository = repository;
        this.channel = channel;
        this.isChannelSwitch = isChannelSwitch;
        this.mediaPosition = mediaPosition;
        this.url = url;
        this.epg = epg;
    }

    @Override
    public final Object apply(Object obj) {
        Optional currentProfile = (Optional) obj;
        return repository.systemInfoSource.loadSystemInfo()
                .map(new AdRollStateMapper(channel, isChannelSwitch, mediaPosition, repository, url, currentProfile, epg));
    }
}
