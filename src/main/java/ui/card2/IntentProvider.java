/*
 * Supplies an Android Intent that the implementer creates on demand.
 */
package ui.card2;

import android.content.Intent;

public interface IntentProvider {
    Intent createIntent();
}
