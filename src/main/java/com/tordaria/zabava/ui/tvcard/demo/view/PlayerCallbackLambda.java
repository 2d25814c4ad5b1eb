package com.tordaria.zabava.ui.tvcard.demo.view;

import intrinsics.Intrinsics;

import app.player.epg.PlayerView2;

import functions.Function1;

import lambdas.Lambda;

import unit.Unit;

/**
 * Wraps a PlayerView2 callback as an untyped Function1. It casts the argument, rejects null,
 * forwards it, and returns Unit.
 */
public final class PlayerCallbackLambda extends Lambda implements Function1 {
    public final Function1<PlayerView2, Unit> playerPlayingCallback;

    public PlayerCallbackLambda(final Function1<? super PlayerView2, Unit> function1) {
        super(1);
        this.playerPlayingCallback = (Function1<PlayerView2, Unit>) function1;
    }

    @Override
    public final Object invoke(final Object obj) {

        Intrinsics.checkNotNullParameter((PlayerView2) obj, "$this$null");
        this.playerPlayingCallback.invoke((PlayerView2) obj);
        return Unit.INSTANCE;
    }
}
