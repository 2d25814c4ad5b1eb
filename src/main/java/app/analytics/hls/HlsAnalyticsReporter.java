/*
 * Turns HLS playback start, status and stop notifications into analytics events. Each method packs
 * the master and media playlist URLs into an HlsAddress and adds a fresh network description from
 * DeviceNetworkInfo. It then builds the event through the sender's own analyticEventHelper and
 * hands it to sendEvent. The stop and status methods also attach a BufferingConfig holding an
 * event count and a total buffering time.
 */
package app.analytics.hls;

import app.analytic.AnalyticEventSender;
import app.analytics.BufferingConfig;
import app.analytics.HlsAddress;
import app.analytics.HlsStartAnalyticData;
import app.analytics.HlsStatusAnalyticData;
import app.analytics.HlsStopAnalyticData;

public final class HlsAnalyticsReporter {

    public final AnalyticEventSender analyticsSender;

    public final DeviceNetworkInfo networkInfo;

    public HlsAnalyticsReporter(AnalyticEventSender analyticsSender, DeviceNetworkInfo networkInfo) {
        this.analyticsSender = analyticsSender;
        this.networkInfo = networkInfo;
    }

    // Stop video (HlsStopAnalyticData)
    public final void sendHlsStop(int bufferingEventsCount, String hlsMasterPlayList, String hlsMediaPlaylist) {
        AnalyticEventSender sender = analyticsSender;
        // Stop events carry the buffering count but a fixed total buffering time of 0, so only
        // status events report buffering duration.
        HlsStopAnalyticData data = new HlsStopAnalyticData(
                new BufferingConfig(
                        bufferingEventsCount, 0L),
                new HlsAddress(
                        hlsMasterPlayList,
                        hlsMediaPlaylist),
                networkInfo.getDeviceInfo()
        );
        sender.sendEvent(
                sender.analyticEventHelper.createHlsStopEvent(data)
        );
    }

    // Start video (HlsStartAnalyticData)
    public final void sendHlsStart(String hlsMasterPlaylist, String hlsMediaPlaylist) {
        AnalyticEventSender sender = analyticsSender;
        // Start events carry no buffering data at all.
        HlsStartAnalyticData data = new HlsStartAnalyticData(new HlsAddress(hlsMasterPlaylist, hlsMediaPlaylist), networkInfo.getDeviceInfo());
        sender.sendEvent(sender.analyticEventHelper.createHlsStartEvent(data));
    }

    // Playback status (HlsStatusAnalyticData)
    public final void sendHlsStatus(int bufferingEventsCount, long totalBufferingSec, String hlsMasterPlaylist, String hlsMediaPlaylist) {
        AnalyticEventSender sender = analyticsSender;
        // Both buffering values come straight from the caller, and nothing here accumulates or
        // resets them between status reports.
        HlsStatusAnalyticData data = new HlsStatusAnalyticData(
                new BufferingConfig(
                        bufferingEventsCount,
                        totalBufferingSec),
                new HlsAddress(
                        hlsMasterPlaylist,
                        hlsMediaPlaylist),
                networkInfo.getDeviceInfo());

        sender.sendEvent(sender.analyticEventHelper.createHlsStatusEvent(data));

    }
}
