package app.mvp2;

import jm.Function0;
import ui.card2.ToggleSource;
import yl.Unit;

public interface BackPressHandler extends ToggleSource {
   Function0<Unit> getBackPressAction();

   public static final class Defaults {
      /**
       * Runs the handler's back action and always returns false.
       */
      public static boolean handleBack(BackPressHandler handler) {
         handler.getBackPressAction().invoke();
         return false;
      }
   }
}
