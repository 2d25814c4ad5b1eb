package com.tordaria.zabava.ui.tvcard.demo.view;

import kotlin.jvm.internal.Intrinsics;

import app.player.epg.ChannelPlayer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Wraps a ChannelPlayer callback as an untyped Function1. It casts the argument, rejects null,
 * forwards it, and returns Unit.
 */
public final class PlayerCallbackLambda extends Lambda implements Function1 {
    public final Function1<ChannelPlayer, Unit> playerPlayingCallback;

    public PlayerCallbackLambda(final Function1<? super ChannelPlayer, Unit> function1) {
        super(1);
        this.playerPlayingCallback = (Function1<ChannelPlayer, Unit>) function1;
    }

    @Override
    public final Object invoke(final Object obj) {

        Intrinsics.checkNotNullParameter((ChannelPlayer) obj, "$this$null");
        this.playerPlayingCallback.invoke((ChannelPlayer) obj);
        return Unit.INSTANCE;
    }
}
