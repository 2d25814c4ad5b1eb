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
}
