/*
 * Receives Android Intents passed to it through onIntent.
 */
package push;

import android.content.Intent;

public interface IntentListener {
    void onIntent(Intent intent);
}
