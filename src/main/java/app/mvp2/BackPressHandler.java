/*
 * Toggle source that exposes a back action. Defaults.handleBack invokes that action and always
 * returns false.
 */
package app.mvp2;

import kotlin.jvm.functions.Function0;
import ui.card2.ToggleSource;
import kotlin.Unit;

public interface BackPressHandler extends ToggleSource {
   Function0<Unit> getBackPressAction();

   public static final class Defaults {
      public static boolean handleBack(BackPressHandler handler) {
         handler.getBackPressAction().invoke();
         return false;
      }
   }
}
