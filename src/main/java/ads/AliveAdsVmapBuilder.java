/*
 * Builds, for one ad place type, a VMAP XML document with a single preroll ad break whose tag URL
 * asks the alive ads endpoint for a VAST ad. The query string is filled from system location,
 * repository settings and device info, the current profile's age limit, server time, and the
 * channel and programme captured at construction. Implemented as a Kotlin one-argument function,
 * so callers pass the ad type to invoke.
 */
package ads;

import android.net.Uri;

import app.contenttype.StringConstants;
import time.ServerTimeState;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.SystemInfo;

import app.util4.Optional;

public final class AliveAdsVmapBuilder
extends Lambda
implements Function1 {
    public final AdvertisingRepository advertisingRepository;
    public final Optional<Profile> currentProfile;
    public final Channel channel;
    public final Epg epg;
    public final String url;
    public final SystemInfo systemInfo;

    public AliveAdsVmapBuilder(SystemInfo systemInfo, AdvertisingRepository advertisingRepository, String url, Optional<Profile> currentProfile, Channel channel, Epg epg) {
        super(1);
        this.systemInfo = systemInfo;
        this.advertisingRepository = advertisingRepository;
        this.url = url;
        this.currentProfile = currentProfile;
        this.channel = channel;
        this.epg = epg;
    }

    // Builds a VMAP document with a single preroll ad break for the given ad place type.
    @Override
    public Object invoke(Object object) {
        // The argument must be a non-null String; another type fails the cast and null fails the
        // check below.
        String adType = (String) object;
        Intrinsics.checkNotNullParameter(adType, "adType");
        // The sub-location wins when non-zero: sub 0 and location 5 gives 5, sub 12 gives 12.
        int location = this.systemInfo.getCurSubLocation() != 0 ? this.systemInfo.getCurSubLocation() : this.systemInfo.getCurLocation();
        StringBuilder vmap = new StringBuilder();
        vmap.append("<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">");
        vmap.append("\n");
        // The endpoint path is appended to the base url before parsing, and Uri.Builder encodes
        // each query value added below.
        Uri.Builder uriBuilder = Uri.parse(Intrinsics.stringPlus(url, "/alive/vast")).buildUpon();
        Intrinsics.checkNotNullExpressionValue(uriBuilder, "parse(\"$url$ALIVE_REQUEST\")\n                            .buildUpon()");
        Profile profile = currentProfile.valueOrNull();
        // Without a profile this stays null, and the age_value parameter then carries the text
        // "null".
        Integer ageLimit = profile == null ? null : Integer.valueOf(profile.getMaxAgeLimitId());
        uriBuilder.appendQueryParameter("location", String.valueOf(location));
        uriBuilder.appendQueryParameter("client_id", advertisingRepository.settingsStore.getUserAgent());
        uriBuilder.appendQueryParameter("san", advertisingRepository.settingsStore.getAudioLanguage());
        uriBuilder.appendQueryParameter("client_version", String.valueOf(advertisingRepository.deviceInfo.getVersionName()));
        uriBuilder.appendQueryParameter("broadcast_type", "ott");
        String deviceType = StringConstants.primaryKey;
        // An unset device type throws instead of sending the parameter; the following throw is
        // never reached.
        if (deviceType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceType");
            throw null;
        }
        uriBuilder.appendQueryParameter("device_type", deviceType);
        uriBuilder.appendQueryParameter("key", advertisingRepository.settingsStore.getApiKey());
        uriBuilder.appendQueryParameter("age_value", String.valueOf(ageLimit));
        uriBuilder.appendQueryParameter("ad_place_type", adType);
        ServerTimeState serverTimeState = ServerTimeState.INSTANCE;
        // Client time is read from the shared ServerTimeState singleton.
        uriBuilder.appendQueryParameter("client_time", String.valueOf(ServerTimeState.getTime()));
        uriBuilder.appendQueryParameter("channel_id", String.valueOf(channel.getId()));
        uriBuilder.appendQueryParameter("channel_name", channel.getName());
        uriBuilder.appendQueryParameter("channel_number", String.valueOf(channel.getNumber()));
        uriBuilder.appendQueryParameter("epg_id", String.valueOf(epg.getOriginalId()));
        uriBuilder.appendQueryParameter("epg_name", epg.getName());
        // Fills the break template in order: time offset "start", break id "preroll", a source id
        // from FormatHelper with pattern "%s-ad-1", and the built URI inside CDATA so its
        // ampersands need no XML escaping.
        String adBreak = String.format("<vmap:AdBreak timeOffset=\"%s\" breakType=\"linear\" breakId=\"%s\">\n        <vmap:AdSource id=\"%s\" allowMultipleAds=\"false\" followRedirects=\"true\">\n            <vmap:AdTagURI templateType=\"vast3\">\n                <![CDATA[ %s ]]>\n            </vmap:AdTagURI>\n        </vmap:AdSource>\n</vmap:AdBreak>", Arrays.copyOf(new Object[]{"start", "preroll", FormatHelper.format(new Object[]{"preroll"}, 1, "%s-ad-1", "java.lang.String.format(format, *args)"), String.valueOf(uriBuilder.build())}, 4));
        Intrinsics.checkNotNullExpressionValue(adBreak, "java.lang.String.format(format, *args)");
        // Closes the document: opening tag, the break, then the closing tag, each followed by a
        // newline.
        String result = vmap.append(adBreak).append("\n").append("</vmap:VMAP>").append("\n").toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }
}
