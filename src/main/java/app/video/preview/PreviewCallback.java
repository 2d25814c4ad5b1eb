/*
 * Receives a requested preview frame, as a BitmapDrawable, when ready.
 */
package app.video.preview;

import android.graphics.drawable.BitmapDrawable;

public interface PreviewCallback {
    void onPreviewReady(BitmapDrawable bitmapDrawable);
}
