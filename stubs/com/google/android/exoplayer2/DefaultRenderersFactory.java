// Stand-in for ExoPlayer's DefaultRenderersFactory (keeps its settings; the stand-in player renders nothing).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;
    private final Context context;
    private int extensionRendererMode = EXTENSION_RENDERER_MODE_OFF;

    public DefaultRenderersFactory(Context context) { this.context = context; }

    /**
     * Only stores the mode, while ExoPlayer reads it when building renderers.
     */
    public DefaultRenderersFactory setExtensionRendererMode(int mode) { this.extensionRendererMode = mode; return this; }
}
