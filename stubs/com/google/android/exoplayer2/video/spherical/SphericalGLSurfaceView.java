// Stand-in for ExoPlayer's SphericalGLSurfaceView: the surface it hands to video surface listeners.
package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SphericalGLSurfaceView extends View {
    /** Told when the view's video surface changes. */
    public interface VideoSurfaceListener {
        void onSurfaceChanged(Surface surface);
    }

    public final CopyOnWriteArrayList<VideoSurfaceListener> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public SphericalGLSurfaceView(Context context) {
        super(context);
    }

    public void addVideoSurfaceListener(VideoSurfaceListener listener) {
        listeners.add(listener);
    }

    public void removeVideoSurfaceListener(VideoSurfaceListener listener) {
        listeners.remove(listener);
    }
}
