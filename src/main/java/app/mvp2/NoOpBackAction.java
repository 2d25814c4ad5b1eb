/*
 * Zero-argument function that does nothing and returns Unit. Its shared INSTANCE is the default
 * back action.
 */
package app.mvp2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpBackAction extends Lambda implements Function0 {
   public static final NoOpBackAction INSTANCE;

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }

   static {
      NoOpBackAction instance = new NoOpBackAction();
      INSTANCE = instance;
   }

   public NoOpBackAction() {
      super(0);
   }
}
