/*
 * Interface for objects that may hold a VideoPlayer, plus static helpers that run code against it
 * only when it is ready. runIfReady returns doIfReady's result for the player's PlayerApi, or
 * otherwise doIfNot's result. runIfStateReady runs its action on the current PlayerDelegateHost,
 * or does nothing when there is none.
 */
package ru.rt.video.player.service;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.player.core.PlayerApi;

import app.playerview.PlayerDelegateHost;

import kotlin.Unit;

public interface PlayerHolder {

    final class DefaultImpls {
        public static <R> R runIfReady(PlayerHolder playerHolder, Function1<? super PlayerApi, ? extends R> function1, Function0<? extends R> function0) {
            PlayerApi player;
            Intrinsics.checkNotNullParameter(function1, "doIfReady");
            Intrinsics.checkNotNullParameter(function0, "doIfNot");
            VideoPlayer videoPlayer = playerHolder.getVideoPlayer();
            // A null holder player and a player without a PlayerApi both count as not ready and
            // fall through to doIfNot.
            if (videoPlayer == null) {
                player = null;
            } else {
                player = videoPlayer.getPlayer();
            }
            if (player != null) {
                return function1.invoke(player);
            }
            return function0.invoke();
        }

        public static void runIfStateReady(PlayerHolder playerHolder, Function1<? super PlayerDelegateHost, Unit> function1) {
            PlayerDelegateHost playerDelegateHost;
            Intrinsics.checkNotNullParameter(function1, "doIfReady");
            VideoPlayer videoPlayer = playerHolder.getVideoPlayer();
            if (videoPlayer == null) {
                playerDelegateHost = null;
            } else {
                playerDelegateHost = videoPlayer.getCurrentState();
            }
            // Unlike runIfReady, there is no fallback and no result.
            if (playerDelegateHost != null) {
                function1.invoke(playerDelegateHost);
            }
        }
    }

    VideoPlayer getVideoPlayer();
}
