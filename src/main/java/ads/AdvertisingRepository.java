/*
 * Supplies advertising data for playback. loadAliveAds builds start-roll and switch-roll VMAPs for
 * live channels, getStartRollVmap builds the VMAP for AVOD items, and getAdsConfig fetches the
 * remote ad settings and stores them. The live and AVOD paths both begin with the ads API URL from
 * settingsStore and the current profile from userInteractor, then hand off to mapper objects. The
 * mappers read settingsStore, systemInfoSource and deviceInfo straight from the public fields.
 * Unsupported cases resolve to a Single of an empty holder or an empty string, not an error.
 */
package ads;

import tv.ConfigProvider;

import kotlin.Unit;

import extensions.EpgExtensions;

import extensions.CommonExtensions;

import hashing.HashCombiner;

import java.util.Collection;
import java.util.Objects;

import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleResumeNext;

import profile.ProfileApi;

import io.reactivex.Single;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.UsageModel;

import text.StringBuilders;

import systeminfo.SystemInfoLoader;

public final class AdvertisingRepository implements AliveAdsProvider {
    public final IRemoteApi remoteApi;
    public final AdsRequestConfig settingsStore;
    public final ProfileApi userInteractor;
    public final SystemInfoLoader systemInfoSource;
    public final ConfigProvider deviceInfo;

    public AdvertisingRepository(IRemoteApi remoteApi, AdsRequestConfig settingsStore, ProfileApi userInteractor, SystemInfoLoader systemInfoSource, ConfigProvider deviceInfo) {
        this.remoteApi = remoteApi;
        this.settingsStore = settingsStore;
        this.userInteractor = userInteractor;
        this.systemInfoSource = systemInfoSource;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public Single<AliveAdsProvider.AliveAdsHolder> loadAliveAds(Channel channel, Epg epg, boolean isChannelSwitch, MediaPosition mediaPosition) {
        // The value from getAdsApiUrl is used as the ad base URL. An empty value turns off both
        // live and on-demand ads.
        String url = settingsStore.getAdsApiUrl();
        // Live ads need four conditions: the channel's advertising flag, a non-empty URL, at least
        // one place type, and a current programme in the EPG. Failing any of them gives the empty
        // holder below.
        if (CommonExtensions.orFalse(channel.isAdvertising())) {
            if (url.length() != 0) {
                Collection advertisingPlaceType = channel.getAdvertisingPlaceType();
                if (advertisingPlaceType != null && !advertisingPlaceType.isEmpty() && EpgExtensions.hasCurrentProgram(epg)) {
                    // The profile result feeds ChannelAdsMapper, which then loads system info, so
                    // those requests are made only when ads apply.
                    return userInteractor.getCurrentProfile().flatMap(new ChannelAdsMapper(this, channel, isChannelSwitch, mediaPosition, url, epg));
                }
            }
        }
        // Neither a start-roll nor a switch-roll VMAP is produced on this path.
        AliveAdsProvider.AliveAdsHolder emptyHolder = new AliveAdsProvider.AliveAdsHolder(null, null, false, 7);
        return new SingleJust<>(emptyHolder);
    }

    @Override
    public Single<String> getStartRollVmap(MediaItemFullInfo mediaItem) {
        String url = settingsStore.getAdsApiUrl();
        Single vmapSource;
        // Only AVOD items with a non-empty URL get a VMAP built from the current profile. Every
        // other item gets an empty string.
        if (mediaItem.getUsageModel() == UsageModel.AVOD && url.length() != 0) {
            Single currentProfile = userInteractor.getCurrentProfile();
            ProfileFunction profileFunction = new ProfileFunction(this, mediaItem, url);
            vmapSource = new SingleFlatMap<>(currentProfile, profileFunction);
        } else {
            vmapSource = new SingleJust<>("");
        }
        // ErrorConsumer.LOG_STRING is attached to every result, including the empty-string one.
        return new SingleDoOnSuccess<>(vmapSource, ErrorConsumer.LOG_STRING);
    }

    @Override
    public Single<Unit> getAdsConfig() {
        Single advertisingSettings = remoteApi.getAdvertisingSettings();
        // On success type 0 writes the fetched settings into settingsStore. On a fetch error type
        // 1 clears them and resumes with Unit, so a failed fetch ends with blank settings instead
        // of an error.
        AdvertisingSettingsMapper saveSettings = new AdvertisingSettingsMapper(this, 0);
        SingleMap savedSettings = new SingleMap<>(advertisingSettings, saveSettings);
        AdvertisingSettingsMapper resetSettings = new AdvertisingSettingsMapper(this, 1);
        return new SingleResumeNext<>(savedSettings, resetSettings);
    }

    /**
     * Value holder for one VMAP ad break, built by AdRequestMapper: the ad_place_type value, the
     * timeOffset attribute, the break id and the AdSource id.
     */
    public static final class AdTypePart {
        public final String adType;
        public final String timeOffset;
        public final String breakId;
        public final String adSourceId;

        public AdTypePart(String adType, String timeOffset, String breakId, String adSourceId) {
            this.adType = adType;
            this.timeOffset = timeOffset;
            this.breakId = breakId;
            this.adSourceId = adSourceId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AdTypePart)) {
                return false;
            }
            AdTypePart adTypePart = (AdTypePart) obj;
            if (!Objects.equals(adType, adTypePart.adType)) {
                return false;
            }
            if (!Objects.equals(timeOffset, adTypePart.timeOffset)) {
                return false;
            }
            if (!Objects.equals(breakId, adTypePart.breakId)) {
                return false;
            }
            if (!Objects.equals(adSourceId, adTypePart.adSourceId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, so equal parts hash
            // equally. Unlike equals, it calls hashCode on adType and adSourceId directly, so
            // those two must be non-null.
            int result = adType.hashCode() * 31;
            int withTimeOffset = HashCombiner.combine(timeOffset, result, 31);
            int withBreakId = HashCombiner.combine(breakId, withTimeOffset, 31);
            return adSourceId.hashCode() + withBreakId;
        }

        @Override
        public String toString() {
            return StringBuilders.finish(text.StringBuilders.create("AdTypePart(adType=").append(adType).append(", timeOffset=")
                    .append(timeOffset).append(", breakId=").append(breakId).append(", adSourceId="), adSourceId, ')');
        }
    }
}
