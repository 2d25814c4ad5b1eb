/*
 * Router action the TV channel presenter uses to open the TV card. It is invoked with a
 * ScreenRouter as receiver, calls MediaItemView's default navigate and returns Unit, and one
 * shared INSTANCE serves every call.
 */
package com.tordaria.zabava.ui.tvcard.presenter;

import app.mediadetails.MediaItemView;
import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavigateToTvCardAction extends Lambda implements Function1 {

   public static final NavigateToTvCardAction INSTANCE = new NavigateToTvCardAction();


   public NavigateToTvCardAction() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      ScreenRouter router = (ScreenRouter) receiver;
      Intrinsics.checkNotNullParameter(router, "$this$navigate");
      MediaItemView.MediaItemViewDefaults.navigate(router, 0, 1, null);
      return Unit.INSTANCE;
   }
}
