/*
 * A callback with one method per kind of target link. Each method receives a TargetLink subtype, a
 * plain int id, a pair or triple of ints, or, for onFilter, a predicate over TargetLink.
 */
package app.targetlink;

import kotlin.jvm.functions.Function1;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public interface TargetLinkListener {
    void onCategory(int id);

    void onChannel(TargetLink.Channel channel);

    void onChannelTheme(TargetLink.ChannelTheme channelTheme);

    void onEpisode(int id);

    void onFilter(Function1<? super TargetLink, Boolean> filter);

    void onMediaView(TargetLink.MediaView mediaView);

    void onPosition(int first, int second);

    void onServiceItem(TargetLink.ServiceItem serviceItem);

    void onSize(int first, int second);

    void onTimeRange(int first, int second, int third);

    void onTvItem(TargetLink.TvItem tvItem);
}
