/*
 * Shared two-argument Kotlin function that ignores both arguments and returns Unit, usable
 * wherever a tab change callback is required.
 */
package app.tabs.card;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Tab change handler that does nothing.
public final class TabChangeNoOp extends Lambda implements Function2 {
   public static final TabChangeNoOp INSTANCE = new TabChangeNoOp();

   public TabChangeNoOp() {
      super(2);
   }

   @Override
   public Object invoke(Object item, Object index) {
      return Unit.INSTANCE;
   }
}
