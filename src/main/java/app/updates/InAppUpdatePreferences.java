/*
 * Opens a private SharedPreferences file named in_app_update_preferences through the application
 * context, and keeps only that preferences object, not the passed Context.
 */
package app.updates;

import android.content.Context;
import android.content.SharedPreferences;

public final class InAppUpdatePreferences implements InAppUpdateSource {
    public final SharedPreferences preferences;
    public InAppUpdatePreferences(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("in_app_update_preferences", Context.MODE_PRIVATE);
    }
}
