package app.navigation;

import android.content.Context;
import android.content.Intent;

// Factory interface for creating Android intents with context
public interface IntentFactory {

    Intent createIntent(Context context);

    Intent createSettingsIntent(Context context);

    /**
     * What option switches on or off is decided by each implementation.
     */
    Intent createIntentWithOption(Context context, boolean option);

    /**
     * The app's launch intent on a fresh task, so the app starts again from its first screen.
     */
    default Intent getRestartIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
