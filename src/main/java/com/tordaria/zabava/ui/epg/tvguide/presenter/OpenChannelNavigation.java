/*
 * Navigation callback passed to ChannelListView.applyUpdate. When invoked with a ScreenRouter, it
 * opens media content for the captured channel, putting the channel id in the first slot of
 * TargetLink.MediaContent and -1 in the other numeric slots.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;



import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public final class OpenChannelNavigation extends Lambda implements Function1 {
    public final Channel channel;

    public OpenChannelNavigation(Channel channel) {
        super(1);
        this.channel = channel;
    }

    @Override
    public Object invoke(Object o) {
        ScreenRouter screenRouter = (ScreenRouter) o;
        // The argument must be a non-null ScreenRouter; any other type fails the cast, and null
        // fails this check.
        Intrinsics.checkNotNullParameter(screenRouter, "$this$navigate");
        screenRouter.showTarget(new TargetLink.MediaContent(channel.getId(), -1, null, -1, null), false);
        return Unit.INSTANCE;
    }
}
