/*
 * Completion callback used when switching to the previous program. If it was built with true, it
 * sends a skip request to the presenter's playback tracker; otherwise it does nothing, and either
 * way it returns Unit.
 */
package com.tordaria.zabava.ui.tvcard.presenter;

import app.ui.support.PlaybackPositionTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayStartPositionAction extends Lambda implements Function0 {

   public final TvChannelPresenter this$0;
   public final boolean $isPlayingWithStartPosition;

   public PlayStartPositionAction(boolean isPlayingWithStartPosition, TvChannelPresenter presenter) {
      super(0);
      this.$isPlayingWithStartPosition = isPlayingWithStartPosition;
      this.this$0 = presenter;
   }

   @Override
   public Object invoke() {
      if (this.$isPlayingWithStartPosition) {
         this.this$0.tvRouter.handleEvent(PlaybackPositionTracker.PlaybackEvent.SkipRequested.INSTANCE);
      }

      return Unit.INSTANCE;
   }
}
