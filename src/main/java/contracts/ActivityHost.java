package contracts;

import android.content.Intent;

/**
 * A screen that can start an activity for a result (a fragment or an activity).
 */
public interface ActivityHost {
    void startActivityForResult(Intent intent, int requestCode);
}
