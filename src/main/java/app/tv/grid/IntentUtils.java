/*
 * Builds an explicit Intent for activityClass in context after checking that sender is non-null;
 * action only names it in the error.
 */
package app.tv.grid;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class IntentUtils {
   public static Intent createIntent(Context sender, String action, Context context, Class activityClass) {
      Intrinsics.checkParameterIsNotNull(sender, action);
      return new Intent(context, activityClass);
   }
}
