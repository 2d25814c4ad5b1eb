/*
 * A one-argument Kotlin function object that holds a channel: when invoked with a ScreenPresenter,
 * it casts the argument, rejects null, passes the channel's id to selectSeason and returns Unit.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Channel;

import app.auth.ScreenPresenter;

import kotlin.Unit;

public final class AuthorizeChannelLambda extends Lambda implements Function1 {
    public final Channel channel;

    public AuthorizeChannelLambda(final Channel channel) {
        super(1);
        this.channel = channel;
    }

    @Override
    public final Object invoke(final Object authorizationManagerArg) {
        final ScreenPresenter c = (ScreenPresenter) authorizationManagerArg;
        Intrinsics.checkNotNullParameter(c, "authorizationManager");
        int channelId = channel.getId();
        c.selectSeason(channelId);
        return Unit.INSTANCE;
    }
}
